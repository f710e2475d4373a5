package com.galrera.listening.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.galrera.listening.databinding.DocumentBinding
import androidx.fragment.app.Fragment

const val ASSET_HTML_PATH = "file:///android_asset/html/"

/**
 * A main-screen page showing one document under a toolbar with its title and a back button.
 */
abstract class DocumentFragment : Fragment() {

    /** Address of the document to show. */
    abstract fun getDocumentPath(): String

    abstract fun getTitle(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DocumentBinding.inflate(inflater, container, false)
        binding.appBar.toolbarText.text = getTitle()
        binding.appBar.backBtnAbout.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(getDocumentPath())
        return binding.root
    }
}
