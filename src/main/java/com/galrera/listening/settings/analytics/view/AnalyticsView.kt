/*
 * The one view callback the analytics presenter needs: show the privacy error dialog.
 */
package com.galrera.listening.settings.analytics.view

interface AnalyticsView {

    fun showErrorDialog()
}
