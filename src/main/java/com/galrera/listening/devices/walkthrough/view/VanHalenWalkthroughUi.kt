/*
 * Supplies the four walkthrough screens to BaseWalkthroughUi from the denali images and strings,
 * matched by position across the three lists. setupSubtitleLink adds a user-guide link or a
 * Bluetooth-settings link on the middle two screens. Unlike TelstarWalkthroughUi, this class is
 * final.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.walkthrough.presenter.LinkType

class VanHalenWalkthroughUi constructor(context: Context) : BaseWalkthroughUi(context) {

    /**
     * Position i here must match position i in getTitles and getSubtitles. A new screen needs
     * entries in all three lists.
     */
    override fun getImageResources(): ArrayList<Int> {
        return arrayListOf(ResourceIds.drawable.ic_denali_walkthrough1,
            ResourceIds.drawable.ic_denali_walkthrough2, ResourceIds.drawable.ic_denali_walkthrough3,
            ResourceIds.drawable.ic_denali_walkthrough4)
    }

    override fun getTitles(): Array<String> {

        return arrayOf(context.getString(ResourceIds.string.denali_walkthrough1_title),
            context.getString(ResourceIds.string.denali_walkthrough2_title),
            context.getString(ResourceIds.string.denali_walkthrough3_title),
            context.getString(ResourceIds.string.denali_walkthrough4_title))
    }

    override fun getSubtitles(): Array<String> {

        return arrayOf(context.getString(ResourceIds.string.denali_walkthrough1_subtitle),
            context.getString(ResourceIds.string.denali_walkthrough2_subtitle),
            context.getString(ResourceIds.string.denali_walkthrough3_subtitle),
            context.getString(ResourceIds.string.denali_walkthrough4_subtitle))
    }

    override fun setupSubtitleLink(index: Int) {
        // The zero-based index 1 is the screen that shows the walkthrough2 strings. Its link text
        // is the learn_more string, while index 2 uses open_settings.
        when (index) {
            1 -> {
                //Open user guide
                val linkText =
                    context.getString(ResourceIds.string.denali_walkthrough2_learn_more)
                setSubtitleLinkText(linkText, LinkType.USERGUIDE)
                showSubtitleLink()
            }
            2 -> {
                //Open bluetooth settings
                val linkText =
                    context.getString(ResourceIds.string.denali_walkthrough3_open_settings)
                setSubtitleLinkText(linkText, LinkType.BT_SETTINGS)
                showSubtitleLink()
            }
            else -> {
                // Every index except 1 and 2 hides the link, so one set for an earlier screen is
                // not carried over.
                hideSubtitleLink()
            }
        }
    }
}
