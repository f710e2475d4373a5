/*
 * Shows a full-screen WebView under a back-arrow toolbar. It loads the URL passed in the launching
 * intent and answers HTTP auth challenges with the intent's credentials. onCreate sets initialUrl
 * before configuring and loading, because the client's callbacks compare against it. Links that
 * differ from that URL are sent to other apps instead of loading in place. After each page
 * finishes, an injected script connects the page's close button to WebAppInterface, which finishes
 * the activity; the toolbar's up arrow finishes it too.
 */
package com.galrera.inappmessaginglib.privateimpl.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrera.inappmessaginglib.R
import com.galrera.inappmessaginglib.privateimpl.utils.WebViewCloseHandler
import com.galrera.inappmessaginglib.privateimpl.utils.setInsets

internal class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var toolbar: Toolbar
    /**
     * When this is null, nothing is loaded, no link is sent to another app and every auth
     * challenge is cancelled.
     */
    private var initialUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(
        serverUserName: String?,
        serverPassword: String?,
    ) {
        // JavaScript must be on for the injected close-button script and the Android interface to
        // run.
        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            blockNetworkImage = false
            loadsImagesAutomatically = true // Ensure images are loaded
        }

        webView.apply {
            fitsSystemWindows = true
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        webView.webViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A null request gives the string "null", which differs from any real initial
                    // URL and so goes to ACTION_VIEW.
                    val url = request?.url.toString()
                    return handleUrlLoading(url)
                }

                private fun handleUrlLoading(url: String): Boolean {
                    initialUrl?.let {
                        return if (url != it) {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                                // No installed app handles this link; the navigation is dropped.
                            }
                            true
                        } else {
                            false
                        }
                    }
                    // With no initial URL, WebView handles every navigation itself.
                    return false
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String,
                ) {
                    // Runs after every page load, so each new page gets its own listener; the ?.
                    // in the script leaves pages without btnClose untouched.
                    webView.evaluateJavascript(WebViewCloseHandler.getCloseButtonClickScript(), null)
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler,
                    host: String?,
                    realm: String?,
                ) {
                    // Credentials are supplied only to the host of the initial URL, and only when
                    // both the username and the password extras are present.
                    val serverHost = initialUrl?.let { Uri.parse(it).host }
                    // The host comparison ignores letter case only, so a host differing just in
                    // case passes while a subdomain of the initial host is cancelled.
                    if (host == null || !host.equals(serverHost, ignoreCase = true)) {
                        handler.cancel()
                        return
                    }
                    // If either credential is missing, the handler is neither proceeded nor
                    // cancelled.
                    serverUserName?.let { userName ->
                        serverPassword?.let { password ->
                            handler.proceed(userName, password)
                        }
                    }
                }
            }

        // The name must equal JS_INTERFACE_NAME used in the injected script, or the page's click
        // call cannot reach this object.
        webView.addJavascriptInterface(WebAppInterface(), "Android")
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
        }
        // supportActionBar is read only after setSupportActionBar, since it reflects this toolbar
        // only once it is installed.
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view)

        // Initialize views
        webView = findViewById(R.id.webView)
        toolbar = findViewById(R.id.toolbar)

        setUpToolbar(toolbar)

        // Get URL and credentials from intent
        initialUrl = intent.getStringExtra(SERVER_URL)
        val userName = intent.getStringExtra(SERVER_USERNAME)
        val password = intent.getStringExtra(SERVER_PWD)

        // Credentials are passed as parameters and captured by the auth callback rather than kept
        // in fields.
        configureWebView(userName, password)

        // Load the URL if it's not null
        initialUrl?.let { url: String ->
            webView.loadUrl(url)
        }

        val mainContentView: View =
            findViewById(R.id.iamViewContainer)
        setInsets(mainContentView)
    }

    // Handle toolbar back button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in setUpToolbar.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Declared inner so its method can call the activity's runOnUiThread and finish.
     */
    inner class WebAppInterface {
        @JavascriptInterface
        fun onCloseButtonClicked() {
            // JavaScript interface methods are called on a WebView background thread, so finish is
            // posted to the UI thread.
            runOnUiThread {
                finish()
            }
        }
    }
}
