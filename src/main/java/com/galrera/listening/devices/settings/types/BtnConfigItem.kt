/*
 * Describes one row of a button-config list, either a header or a content row, each made by its
 * own factory that fixes isHeader.
 */
package com.galrera.listening.devices.settings.types

class BtnConfigItem private constructor(var key: String, var value: String, var isHeader: Boolean) {

    companion object {
        fun createHeader(key: String, value: String): BtnConfigItem {
            return BtnConfigItem(
                key,
                value,
                true
            )
        }

        fun createContent(key: String, value: String): BtnConfigItem {
            return BtnConfigItem(
                key,
                value,
                false
            )
        }
    }

    /**
     * Hash and equality ignore value, so a header and a content row with the same key differ, but
     * two rows that differ only in value count as equal.
     */
    override fun hashCode(): Int {
        return key.hashCode() + isHeader.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if(other is BtnConfigItem){
            other.key == key && other.isHeader == isHeader
        }else false
    }
}
