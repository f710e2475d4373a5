/*
 * Opens a URL in WebViewActivity by packing it, together with the constructor's credentials, into
 * an intent and starting that activity from the given context.
 */
package com.galrera.inappmessaginglib.privateimpl.view

import android.content.Context
import android.content.Intent

/**
 * Extra keys shared with WebViewActivity, which reads these same three names in onCreate.
 */
internal const val SERVER_URL = "serverUrl"
internal const val SERVER_USERNAME = "serverUserName"
internal const val SERVER_PWD = "serverPassword"

internal class IamViewImpl(
    private val context: Context,
    private val userName: String,
    private val passWord: String,
) : IamView {
    override fun displayTheWebView(url:String) {
        val intent =
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(SERVER_URL, url)
                putExtra(SERVER_USERNAME, userName)
                putExtra(SERVER_PWD, passWord)
            }
        context.startActivity(intent)
    }
}
