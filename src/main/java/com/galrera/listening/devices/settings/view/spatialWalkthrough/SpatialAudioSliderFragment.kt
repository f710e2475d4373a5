/*
 * Shows a full-screen bottom sheet that pages through three spatial audio slides with a row of dot
 * indicators, and closes itself when the device manager reports no devices. onAttach runs first:
 * it takes the device manager from the hosting MainCommunicator and registers one listener, which
 * onDestroy removes. onCreateDialog inflates the sheet and connects the pager to
 * SpatialSlideViewPagerAdapter and the page-change listener. That listener redraws the dots on
 * each page selection. The pager and dots are only set up when arguments exist, and the companion
 * factory supplies an empty Bundle for that.
 */
package com.galrera.listening.devices.settings.view.spatialWalkthrough

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.listening.R
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.utils.BottomSheetHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class SpatialAudioSliderFragment : BottomSheetDialogFragment() {
  private lateinit var viewPager: ViewPager

  private lateinit var dotsLayout: LinearLayout

  private lateinit var layouts: IntArray

  private lateinit var dots: Array<TextView?>

  private lateinit var bottomSheetDialog: BottomSheetDialog

  private lateinit var sheetView: View
  private lateinit var deviceManager: DeviceManager
  private lateinit var mainCommunicator: MainCommunicator

  private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    // Page selection is the only event used; it recolours the dots so the highlighted one follows
    // the visible slide.
    override fun onPageSelected(position: Int) { updateDots(position) }


    override fun onPageScrollStateChanged(state: Int) {}
  }

  @SuppressLint("InflateParams")
  override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    setHasOptionsMenu(true)

    // bottomSheetDialog is only assigned here, and the lines after it rely on the superclass
    // having returned a BottomSheetDialog.
    if (dialog is BottomSheetDialog) {
      bottomSheetDialog = dialog
    }


    // Inflated with a null parent because setContentView attaches it to the dialog; the same view
    // is passed to BottomSheetHelper in onStart.
    sheetView = LayoutInflater.from(context).inflate(R.layout.fragment_spatial_audio_slider, null)
    bottomSheetDialog.setContentView(sheetView)
    DialogHelper.removeDimBgDialog(bottomSheetDialog)

    if (arguments != null) {
      viewPager = sheetView.findViewById(R.id.spatialAudioViewPager)
      dotsLayout = sheetView.findViewById(R.id.layoutDots)

      layouts = intArrayOf(
          R.layout.slide_spatial_audio_music,
          R.layout.slide_spatial_audio_cinema,
          R.layout.slide_spatial_audio_podcast
      )

      // Draws the dots for page 0 before the adapter is attached, so the indicator is correct
      // before any page change is reported.
      updateDots(0)

      val sliderAdapter = SpatialSlideViewPagerAdapter(context, layouts)
      viewPager.adapter = sliderAdapter
      viewPager.addOnPageChangeListener(pageChangeListener)

      val closeButton = sheetView.findViewById<View>(R.id.closeButton) as ImageView
      closeButton.setOnClickListener { dismissDialog() }
    }

    return bottomSheetDialog
  }

  /**
   * Does nothing if the dialog was never built or is already hidden, so both the close button and
   * the device listener can call it.
   */
  fun dismissDialog() {
    if (::bottomSheetDialog.isInitialized) {
      if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
    }
  }

  // Pops this screen off the activity's back stack unless its state is already saved
  private fun exitScreen() {
    val fragmentManager = activity?.supportFragmentManager
    if (fragmentManager != null && !fragmentManager.isStateSaved) {
      activity?.supportFragmentManager?.popBackStack()
    }
  }

  /**
   * Rebuilds the whole dot row on every call: one bullet TextView per layout in color_white_30,
   * then the dot at currentPage is recoloured with colorAccent. For example, with three layouts
   * and currentPage 2, three dots are added and only the third is highlighted. currentPage must be
   * below layouts.size.
   */
  private fun updateDots(currentPage: Int) {
    dots = arrayOfNulls(layouts.size)

    dotsLayout.removeAllViews()

    dots.indices.map {
      dots[it] = TextView(context)
      dots[it]?.text = Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY)
      dots[it]?.textSize = 35f
      context?.let { ctx ->
        val colorRes = R.color.color_white_30
        val colorActive = ContextCompat.getColor(ctx, colorRes)
        dots[it]?.setTextColor(colorActive)
      }

      dotsLayout.addView(dots[it])
    }

    // Guards the index lookup when there are no layouts; without a context, neither colour is
    // applied.
    if (dots.isNotEmpty()) {
      context?.let { ctx ->
        val colorRes = R.color.colorAccent
        val colorsActive = ContextCompat.getColor(ctx, colorRes)
        dots[currentPage]?.setTextColor(colorsActive)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // mainCommunicator is only assigned when the host implements MainCommunicator, yet the next
    // line reads it in every case.
    if (context is MainCommunicator) {
      mainCommunicator = context
    }

    deviceManager = mainCommunicator.deviceManager

    // The same listener is registered for discovery and for general device events; onDestroy
    // removes both registrations.
    deviceManager.registerDiscoveryListener(deviceListener)
    deviceManager.registerListener(deviceListener)
  }

  /**
   * Only onNoDevicesFound is overridden; it hides the sheet and also pops the back stack, so the
   * walkthrough does not remain open without a device.
   */
  private val deviceListener: DeviceManagerImpl.EmptyListener = object : DeviceManagerImpl.EmptyListener() {
    override fun onNoDevicesFound() {
      dismissDialog()
      exitScreen()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Together with setHasOptionsMenu(true), clearing the menu hides the host's action items while
    // the sheet is shown.
    menu.clear()
  }

  override fun onDestroy() {
    deviceManager.removeDiscoveryListener(deviceListener)
    deviceManager.removeListener(deviceListener)
    super.onDestroy()
  }

  companion object {

    /**
     * The empty Bundle matters, because onCreateDialog only sets up the pager when arguments are
     * non-null.
     */
    fun createButtonControlsScreen(): SpatialAudioSliderFragment {
      val fragment = SpatialAudioSliderFragment()
      fragment.arguments = Bundle()
      return fragment
    }

  }

  override fun onStart() {
    super.onStart()
    // Runs after onCreateDialog, so sheetView is already inflated.
    BottomSheetHelper.setFullScreen(dialog, sheetView)
  }
}
