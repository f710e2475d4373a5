/*
 * Holds one bottom-sheet option, its text and selected flag, made only through createItem;
 * equality and hashing use both fields, so changing either var while the item sits in a hashed set
 * or map hides it from lookup.
 */
package com.galrera.listening.devices.settings.types

class BtnConfigBottomSheetItem private constructor(var itemValue: String, var isSelectedValue: Boolean) {

    companion object {
        fun createItem(itemValue: String, isSelectedValue: Boolean): BtnConfigBottomSheetItem {
            return BtnConfigBottomSheetItem(
                itemValue,
                isSelectedValue
            )
        }
    }

    override fun hashCode(): Int {
        return itemValue.hashCode() + isSelectedValue.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if(other is BtnConfigBottomSheetItem){
            other.itemValue == itemValue && other.isSelectedValue == isSelectedValue
        }else false
    }
}
