/*
 * Supplies a four-screen walkthrough: images, titles and subtitles in screen order for indexes 0
 * to 3, and a subtitle link shown on the second screen, tagged USERGUIDE, and the third, tagged
 * BT_SETTINGS.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context

import com.galrera.listening.R
import com.galrera.listening.devices.walkthrough.presenter.LinkType

/**
 * UI class for the Syveren walkthrough, extends [BaseWalkthroughUi]
 */
class SyverenWalkthroughUi(context: Context): BaseWalkthroughUi(context) {
    override fun getImageResources(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.ic_syveren_walkthrough1,
            R.drawable.ic_syveren_walkthrough2,
            R.drawable.ic_syveren_walkthrough3,
            R.drawable.ic_syveren_walkthrough4
        )
    }

    /**
     * Each title must sit at the same index as its image and subtitle, because setupUi reads all
     * three with one screen number.
     */
    override fun getTitles(): Array<String>{
        return arrayOf(
            context.getString(R.string.telstar_walkthrough1_title),
            context.getString(R.string.syveren_walkthrough2_title),
            context.getString(R.string.syveren_walkthrough3_title),
            context.getString(R.string.syveren_walkthrough4_title)
        )
    }

    override fun getSubtitles(): Array<String> {
        return arrayOf(
            context.getString(R.string.syveren_walkthrough1_subtitle),
            context.getString(R.string.syveren_walkthrough2_subtitle),
            context.getString(R.string.syveren_walkthrough3_subtitle),
            context.getString(R.string.syveren_walkthrough4_subtitle)
        )
    }

    override fun setupSubtitleLink(screenNumber: Int) {
        // screenNumber counts from 0, so 1 and 2 are the second and third screens; the first and
        // the last fall to else and hide the link.
        when(screenNumber) {
            1 -> {
                val text = context.getString(R.string.telstar_walkthrough2_open_settings)
                // The tag, not the text, decides where a click goes, since onClick passes only the
                // LinkType to the presenter.
                setSubtitleLinkText(text, LinkType.USERGUIDE)
                showSubtitleLink()
            }
            2 -> {
                val text = context.getString(R.string.telstar_walkthrough3_open_settings)
                setSubtitleLinkText(text, LinkType.BT_SETTINGS)
                showSubtitleLink()
            }
            else -> {
                hideSubtitleLink()
            }
        }
    }
}
