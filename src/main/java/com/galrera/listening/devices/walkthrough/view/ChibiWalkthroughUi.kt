/*
 * Supplies a four-screen walkthrough: images, titles and subtitles listed in screen order for
 * indexes 0 to 3, plus a subtitle link that appears only on the second and third screens.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context

import com.galrera.listening.R
import com.galrera.listening.devices.walkthrough.presenter.LinkType

/**
 * UI class for the Chibi walkthrough, extends [BaseWalkthroughUi]
 */
class ChibiWalkthroughUi(context: Context): BaseWalkthroughUi(context) {
    /**
     * Called on every setupUi and indexed by the zero-based screen number, so the order here is
     * the screen order.
     */
    override fun getImageResources(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.ic_denali_walkthrough1,
            R.drawable.ic_denali_walkthrough2,
            R.drawable.ic_denali_walkthrough3,
            R.drawable.ic_denali_walkthrough4
        )
    }

    override fun getTitles(): Array<String>{
        return arrayOf(
            context.getString(R.string.denali_walkthrough1_title),
            context.getString(R.string.denali_walkthrough2_title),
            context.getString(R.string.denali_walkthrough3_title),
            context.getString(R.string.denali_walkthrough4_title)
        )
    }

    override fun getSubtitles(): Array<String> {
        return arrayOf(
            context.getString(R.string.denali_walkthrough1_subtitle),
            context.getString(R.string.denali_walkthrough2_subtitle),
            context.getString(R.string.denali_walkthrough3_subtitle),
            context.getString(R.string.denali_walkthrough4_subtitle)
        )
    }
    override fun setupSubtitleLink(screenNumber: Int) {
        // screenNumber is zero-based, so 1 is the second screen and 2 the third; every other
        // screen, including the first and the last, hides the link.
        when(screenNumber) {
            1 -> {
                val text = context.getString(R.string.denali_walkthrough2_learn_more)
                // Text and tag are set before the link is shown, so the link made visible here
                // carries the LinkType that onClick reads.
                setSubtitleLinkText(text, LinkType.USERGUIDE)
                showSubtitleLink()
            }
            2 -> {
                val text = context.getString(R.string.denali_walkthrough3_open_settings)
                setSubtitleLinkText(text, LinkType.BT_SETTINGS)
                showSubtitleLink()
            }
            else -> {
                hideSubtitleLink()
            }
        }
    }
}
