/*
 * Names event types, each carrying the alternate spellings listed for it.
 */
package com.galrera.inappmessaginglib.privateimpl.presenter

internal enum class EventType(val aliases: List<String>) {
    ON_APP_START(listOf("OnAppStart", "on_app_start")),
    NONE(listOf("None", "none")),

}
