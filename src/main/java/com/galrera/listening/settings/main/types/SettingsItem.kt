package com.galrera.listening.settings.main.types

class SettingsItem private constructor(var title: String,
                         var isHeader: Boolean,
                         var data: String = "",
                         var actionId : String="",
                         var isMarginRequired:Boolean)  {

    companion object {
        fun createHeader(title: String, isMarginRequired:Boolean): SettingsItem {
            return SettingsItem(title, true,"","",isMarginRequired)
        }
        fun createContent(title: String, data: String, id:String): SettingsItem {
            return SettingsItem(title, false, data, id,false)
        }
    }

    /**
     * Title, isHeader and data decide equality; actionId and isMarginRequired are ignored, so the
     * adapter rebinds a row whose data alone changed.
     */
    override fun equals(other: Any?): Boolean {
        (other as? SettingsItem)?.let {
            if (it.title == this.title && it.isHeader == this.isHeader && it.data == this.data) {
                return true
            }
        }
        return false
    }

    /**
     * Uses two of the fields equals compares, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return title.hashCode()+isHeader.hashCode()
    }
}
