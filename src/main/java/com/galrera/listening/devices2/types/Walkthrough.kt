/*
 * Title, subtitle and image, with optional link text and a UrlId link type.
 */
package com.galrera.listening.devices2.types

data class Walkthrough(val title: String, val subtitle: String, val image: Int,
                       val linkText: String = "", val linkType: UrlId = UrlId.NONE )
