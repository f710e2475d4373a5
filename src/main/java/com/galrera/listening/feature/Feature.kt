package com.galrera.listening.feature

/**
 * A switchable feature: its preference key, the title and subtitle shown in the feature list, and
 * its state when never set.
 */
interface Feature {
    val key: String
    val title: String
    val subtitle: String
    val defaultValue: Boolean
}
