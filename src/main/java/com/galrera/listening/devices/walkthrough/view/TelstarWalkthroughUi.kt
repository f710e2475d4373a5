/*
 * Supplies the screens of a four-step walkthrough to BaseWalkthroughUi: an image list, a title
 * list and a subtitle list, all read through the inherited context, plus an optional subtitle link
 * for each screen. The three lists are matched by position, so entry i of each describes screen i.
 * setupSubtitleLink gets that same zero-based index.
 */
package com.galrera.listening.devices.walkthrough.view

import android.content.Context
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.walkthrough.presenter.LinkType

open class TelstarWalkthroughUi constructor(context: Context) : BaseWalkthroughUi(context) {

    /**
     * Keep the order in step with getTitles and getSubtitles. A new screen needs an entry in all
     * three lists, and a branch in setupSubtitleLink if it has a link.
     */
    override fun getImageResources(): ArrayList<Int> {
        return arrayListOf(ResourceIds.drawable.ic_telstar_walkthrough1,
            ResourceIds.drawable.ic_telstar_walkthrough2, ResourceIds.drawable.ic_telstar_walkthrough3,
            ResourceIds.drawable.ic_telstar_walkthrough4)
    }

    override fun getTitles(): Array<String> {

        return arrayOf(context.getString(ResourceIds.string.telstar_walkthrough1_title),
            context.getString(ResourceIds.string.telstar_walkthrough2_title),
            context.getString(ResourceIds.string.telstar_walkthrough3_title),
            context.getString(ResourceIds.string.telstar_walkthrough4_title))
    }

    override fun getSubtitles(): Array<String> {

        return arrayOf(context.getString(ResourceIds.string.telstar_walkthrough1_subtitle),
            context.getString(ResourceIds.string.telstar_walkthrough2_subtitle),
            context.getString(ResourceIds.string.telstar_walkthrough3_subtitle),
            context.getString(ResourceIds.string.telstar_walkthrough4_subtitle))
    }

    override fun setupSubtitleLink(index: Int) {
        // Index 1 is the second screen, the one that shows the walkthrough2 strings. The text and
        // LinkType are set before the link is shown, so it points at the right target.
        when (index) {
            1 -> {
                //Open user guide
                val linkText =
                    context.getString(ResourceIds.string.telstar_walkthrough2_open_settings)
                setSubtitleLinkText(linkText, LinkType.USERGUIDE)
                showSubtitleLink()
            }
            2 -> {
                //Open bluetooth settings
                val linkText =
                    context.getString(ResourceIds.string.telstar_walkthrough3_open_settings)
                setSubtitleLinkText(linkText, LinkType.BT_SETTINGS)
                showSubtitleLink()
            }
            else -> {
                // Indexes 0, 3 and any other value hide the link, so a link set for an earlier
                // screen does not stay visible.
                hideSubtitleLink()
            }
        }
    }
}
