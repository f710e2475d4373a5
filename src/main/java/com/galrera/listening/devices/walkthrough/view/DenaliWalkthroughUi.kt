/*
 * Supplies a four-screen walkthrough whose images, titles and subtitles are listed in screen order
 * for indexes 0 to 3, with a subtitle link only on the second and third screens.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context

import com.galrera.listening.R
import com.galrera.listening.devices.walkthrough.presenter.LinkType

/**
 * UI class for the Denali walkthrough, extends [BaseWalkthroughUi]
 */
class DenaliWalkthroughUi(context: Context): BaseWalkthroughUi(context) {
    /**
     * The position in this list is the zero-based screen index that setupUi uses to pick the
     * image.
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
        // Index 1 is the second screen and index 2 the third; any other index, including 0 and 3,
        // hides the link.
        when(screenNumber) {
            1 -> {
                val text = context.getString(R.string.denali_walkthrough2_learn_more)
                // Setting the text and tag before showing keeps the visible link tagged with the
                // LinkType that onClick casts, here sending the click to the user guide.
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
