/*
 * Contract for showing a message page, given its URL, in a web view.
 */
package com.galrera.inappmessaginglib.privateimpl.view

interface IamView {
    fun displayTheWebView(url:String)
}
