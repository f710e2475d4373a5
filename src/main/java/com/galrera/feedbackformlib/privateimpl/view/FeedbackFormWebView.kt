/*
 * Hosts a feedback web page inside the activity's WebView and manages navigation, back presses, a
 * progress dialog and file uploads around it. Construction casts the context to AppCompatActivity,
 * finds the view, configures it, hooks the back dispatcher, shows the progress dialog and
 * registers a chooser launcher. FeedbackWebViewClient dismisses the dialog when a page finishes or
 * fails, and routes every link back through loadUrl. For uploads, the chrome client stores the
 * page's callback and launches the chooser, and onFileChooseResult later answers that stored
 * callback.
 */
package com.galrera.feedbackformlib.privateimpl.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

private const val TAG = "FeedbackFormLib:FeedbackFormWebView"

@SuppressLint("SetJavaScriptEnabled")
class FeedbackFormWebView(private val context: Context) {
    private lateinit var webView: WebView
    private var resultCallback: ValueCallback<Array<Uri>>? = null
    private var homePageUrl: String? = null
    private var progressDialog: AlertDialog? = null
    private val fileChooseLauncher: ActivityResultLauncher<Intent>

    init {
        (context as AppCompatActivity).apply {
            webView = findViewById(com.galrera.feedbackformlib.R.id.webview)
        }
        setupWebView()
        registerBackPressedCallback()
        displayProgress()
        // registerForActivityResult must run before the activity reaches STARTED, so this object
        // has to be built early, such as in onCreate.
        fileChooseLauncher = context.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onFileChooseResult(it)
        }
        // Closing the dialog when the activity is destroyed keeps its window from outliving the
        // activity.
        context.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismissProgress()
            }
        })
    }

    private fun dismissProgress() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "Exception dismiss progress: ${e.message}")
        }
    }

    private fun displayProgress() {
        try {
            // The dialog is built once and reused by later calls.
            if (progressDialog == null) {
                progressDialog = context.let {
                    AlertDialog.Builder(it)
                        .setView(ProgressBar(it))
                        .setCancelable(false)
                        .create()
                }.apply {
                    // This call runs after the builder's setCancelable(false), so the created
                    // dialog ends up cancelable.
                    setCancelable(true)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            progressDialog?.show()
        } catch (e: Exception) {
            Log.e(TAG, "Exception display progress: ${e.message}")
        }
    }

    private fun registerBackPressedCallback() {
        val activity = context as AppCompatActivity
        activity.onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses step through the page history first.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // Disabling this callback before dispatching again lets the next handler or
                    // the activity's default act; left enabled, the dispatch would land back here.
                    // It stays disabled afterwards.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun setupWebView() {
        with(webView) {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            // Passing true also clears cached files on disk, so each session loads pages fresh.
            clearCache(true)
            webViewClient = FeedbackWebViewClient(this@FeedbackFormWebView)
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // The callback is kept for onFileChooseResult, and returning true tells the
                    // WebView that the app will answer it.
                    resultCallback = filePathCallback
                    fileChooseLauncher.launch(fileChooserParams.createIntent())
                    return true
                }
            }
        }
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun setHomepageUrl(url: String) {
        homePageUrl = url
    }

    inner class FeedbackWebViewClient(private val webViewHelper: FeedbackFormWebView) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            webViewHelper.dismissProgress()
        }
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            webViewHelper.dismissProgress()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Loading the link here and returning true keeps every navigation inside this WebView
            // rather than handing it to another app.
            val urlString = request?.url.toString()
            webViewHelper.loadUrl(urlString)
            return true
        }
    }

    /**
     * Passes the file chosen by the user to the web page, or an empty result if none was chosen.
     */
    private fun onFileChooseResult(result: ActivityResult) {
        // When nothing is picked, the page still gets an empty array, because its chooser waits
        // for the callback to be answered.
        if (result.data?.data != null) {
            resultCallback?.let { filePathCallback ->
                val uri = result.data?.data
                val results: Array<Uri> = arrayOf(Uri.parse(uri.toString()))
                filePathCallback.onReceiveValue(results)
            }
        } else {
            resultCallback?.onReceiveValue(arrayOf())
        }
    }
}
