/*
 * Lists app identifiers, each paired with a lowercase, hyphenated path string.
 */
package com.galrera.inappmessaginglib.publicapi

enum class AppId(val path: String) {
  // Used for appId
  PLAY("play"),
  CHANNELS("channels"),
  MOTIV_VIDEO("motiv-video"),
  MOTIV_AUDIO("motiv-audio"),
}
