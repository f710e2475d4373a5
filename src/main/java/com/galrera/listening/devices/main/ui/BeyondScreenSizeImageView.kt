package com.galrera.listening.devices.main.ui

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The animation view the device screens play their connection animation in.
 */
class BeyondScreenSizeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs)
