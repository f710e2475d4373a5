/*
 * Supplies a fixed tutorial video link from a private constant.
 */
package com.galrera.listening.devices2.helper

private const val LINK_TUTORIAL_VID = "https://youtu.be/vD2_qSSP5fE"

object HowToVideoHelper {
    fun getHowToVideoLink(): String {
        return LINK_TUTORIAL_VID
    }
}
