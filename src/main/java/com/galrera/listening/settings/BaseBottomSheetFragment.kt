package com.galrera.listening.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.galrera.listening.R
import com.galrera.listening.databinding.UserGuideBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A full-height bottom sheet showing one document (a web page or an HTML asset) under a toolbar
 * with its title; the toolbar's navigation icon closes it.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var bottomSheetDialog: BottomSheetDialog

    /** Address of the document to show. */
    abstract fun getDocumentPath(): String

    abstract fun getTitle(): String

    /** True to show the sheet in the dark sheet theme. */
    abstract fun shouldApplyDarkTheme(): Boolean

    /** True to keep the sheet from being dragged down. */
    abstract fun shouldDisableDrag(): Boolean

    override fun getTheme(): Int =
        if (shouldApplyDarkTheme()) R.style.AppBottomSheetDialogTheme else super.getTheme()

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.isDraggable = !shouldDisableDrag()
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserGuideBinding.inflate(inflater, container, false)
        binding.appBar.toolbar.title = getTitle()
        binding.appBar.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.appBar.toolbar.setNavigationOnClickListener { bottomSheetDialog.dismiss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(getDocumentPath())
        return binding.root
    }
}
