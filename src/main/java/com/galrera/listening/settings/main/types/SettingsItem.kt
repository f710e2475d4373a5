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
     * Only title and isHeader decide equality; data, actionId and isMarginRequired are ignored, so
     * the adapter treats an item whose data alone changed as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        (other as? SettingsItem)?.let {
            if (it.title == this.title && it.isHeader == this.isHeader) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same two fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return title.hashCode()+isHeader.hashCode()
    }
}
