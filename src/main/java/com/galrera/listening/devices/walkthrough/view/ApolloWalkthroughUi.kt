/*
 * Reuses the Telstar walkthrough unchanged except for the subtitle of the second of its four
 * screens.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context
import com.galrera.listening.R

class ApolloWalkthroughUi(context: Context) : TelstarWalkthroughUi(context) {

    override fun getSubtitles(): Array<String>{
        // One subtitle per screen, in screen order 0 to 3.
        return arrayOf(
            context.getString(R.string.telstar_walkthrough1_subtitle),
            context.getString(R.string.apollo_walkthrough2_subtitle),
            context.getString(R.string.telstar_walkthrough3_subtitle),
            context.getString(R.string.telstar_walkthrough4_subtitle)
        )
    }

}
