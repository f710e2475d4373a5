package com.galrera.inappmessaginglib.privateimpl.utils

object WebViewCloseHandler {
    const val BUTTON_ID_CLOSE = "btnClose"
    const val JS_METHOD_ON_CLOSE_CLICKED = "onCloseButtonClicked"
    /**
     * Must match the name passed to addJavascriptInterface in WebViewActivity.
     */
    const val JS_INTERFACE_NAME = "Android"

    // Wires the page's close button to the native JavaScript interface
    fun getCloseButtonClickScript(): String =
        "document.getElementById('$BUTTON_ID_CLOSE')?.addEventListener('click', function() { $JS_INTERFACE_NAME.$JS_METHOD_ON_CLOSE_CLICKED(); });"
}
