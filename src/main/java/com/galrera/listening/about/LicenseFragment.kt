/*
 * Shows the bundled licenses HTML page from the app's assets by giving DocumentFragment its asset
 * URL and a localized title.
 */
package com.galrera.listening.about

import com.galrera.listening.R
import com.galrera.listening.settings.DocumentFragment

private const val FILE_PATH = "file:///android_asset/html/"
private const val LICENSES_PATH = "licenses.html"

class LicenseFragment : DocumentFragment() {
    override fun getDocumentPath(): String = FILE_PATH + LICENSES_PATH
    override fun getTitle(): String = getString(R.string.licenses)
}
