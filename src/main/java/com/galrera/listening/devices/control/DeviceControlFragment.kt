/*
 * Shows a control guide for a listening device in a bottom sheet: a layout chosen by device type,
 * a toolbar whose navigation icon closes the sheet, and a list of control names paired with their
 * actions. createDeviceControlScreen stores the type, dcid and both lists in arguments, and
 * onCreateDialog reads them back, inflates the layout into the dialog and calls setupViews.
 * setupViews finds the optional image and mask views and attaches scrollListener, which swaps the
 * device images and toggles the masks based on the first and last visible list positions. onStart
 * makes the sheet full screen using sheetView, so onCreateDialog must already have run.
 */
package com.galrera.listening.devices.control

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.utils.BottomSheetHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

/**
 * The constructor lists are only a fallback when arguments lack the list keys; the default empty
 * lists leave the guide with no rows.
 */
class DeviceControlFragment constructor(private val controlGuideList: ArrayList<String> = ArrayList(), private val controlGuideActionList: ArrayList<String> = ArrayList()) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog; setupViews, onStart and onViewCreated all read it, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sheetView: View
    /**
     * Assigned only when super.onCreateDialog returns a BottomSheetDialog; otherwise the later
     * setContentView call throws UninitializedPropertyAccessException.
     */
    internal lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * The image and mask fields are nullable because findViewById returns null when a layout lacks
     * the id, and every use goes through ?., so layouts without them skip those updates.
     */
    private var deviceImage: ImageView? = null
    private var teamsDeviceImage: ImageView? = null
    private var maskView1: View? = null
    private var maskView2: View? = null
    private var maskView3: View? = null
    private var newMaskView1: View? = null
    private var newMaskView2: View? = null
    private var newMaskView3: View? = null
    /**
     * Kept as a field so scrollListener can ask it for visible positions.
     */
    private var layoutManager: LinearLayoutManager? = null
    companion object {
        /**
         * The lists travel in the constructor and are also kept in arguments so they survive
         * recreation, while the type and dcid go into arguments under the keys that onCreateDialog
         * reads back.
         */
        fun createDeviceControlScreen(headSetTypes: ShureListeningDevice.ShureListeningDeviceType, controlGuideList: ArrayList<String>, controlGuideActionList: ArrayList<String>, deviceDcid: ByteArray): DeviceControlFragment {
            val deviceControlDialog = DeviceControlFragment(controlGuideList, controlGuideActionList)
            val arguments = Bundle()
            // These keys must match the strings read in onCreateDialog and setupViews.
            arguments.putSerializable("headset_type", headSetTypes)
            arguments.putByteArray("device_dcid", deviceDcid)
            arguments.putStringArrayList("control_guide_list", controlGuideList)
            arguments.putStringArrayList("control_guide_action_list", controlGuideActionList)
            deviceControlDialog.arguments = arguments
            return deviceControlDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and can clear the menu.
        setHasOptionsMenu(true)
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        // The non-null cast throws if arguments or this key are missing, so the fragment has to be
        // built through createDeviceControlScreen.
        val headSetTypes = arguments?.getSerializable("headset_type") as ShureListeningDevice.ShureListeningDeviceType
        val deviceDcid: ByteArray? = arguments?.getByteArray("device_dcid")

        val inflater = LayoutInflater.from(context)
        // Three types map to their own layouts, one of them chosen by dcid, and every other type
        // falls through to the else layout.
        val layoutRes = when (headSetTypes) {
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> R.layout.device_control_telstar
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> R.layout.device_control_syveren
            ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> {
                    // deviceDcid may be null here and is passed on unchanged.
                    if (DeviceHelper.isDeviceVHTeams(deviceDcid)) {
                        R.layout.device_control_van_halen_teams
                    } else {
                        R.layout.device_control_van_halen
                    }
            }
            else ->  R.layout.device_control_denali
        }
        // Inflating with a null root means layout params declared on the layout's root view are
        // not applied to a parent.
        sheetView = inflater.inflate(layoutRes, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)
        // setupViews takes its lists from arguments when present and falls back to the constructor
        // lists.
        if (arguments != null) {
            setupViews()
        }
        return bottomSheetDialog
    }

    fun dismissDialog() {
        // The isInitialized check lets this be called before onCreateDialog without throwing, and
        // isShowing avoids dismissing a dialog that is not visible.
        if (::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
    }

    private fun setupViews() {
        val toolbar = sheetView.findViewById<Toolbar>(R.id.toolbar)
        val activity = activity as? AppCompatActivity
        ToolbarHelper.setupToolbar(sheetView, activity, getString(R.string.device_control_guide))
        ToolbarHelper.showToolbarAsUp(activity)
        // upArrow is null when there is no context, and assigning null clears the navigation icon.
        val upArrow: Drawable? = context?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.ic_collapse, null) }
        toolbar.navigationIcon   = upArrow
        toolbar.setNavigationOnClickListener { dismissDialog() }
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.deviceControlsList)
        deviceImage = sheetView.findViewById(R.id.vh_device_image)
        maskView1 = sheetView.findViewById(R.id.mask_view_1)
        maskView2 = sheetView.findViewById(R.id.mask_view_2)
        maskView3 = sheetView.findViewById(R.id.mask_view_3)
        // All masks start invisible; only scrollListener makes them visible.
        maskView1?.setVisibility(View.INVISIBLE)
        maskView2?.setVisibility(View.INVISIBLE)
        maskView3?.setVisibility(View.INVISIBLE)
        teamsDeviceImage = sheetView.findViewById(R.id.vh_teams_device_image)
        newMaskView1 = sheetView.findViewById(R.id.new_mask_view_1)
        newMaskView2 = sheetView.findViewById(R.id.new_mask_view_2)
        newMaskView3 = sheetView.findViewById(R.id.new_mask_view_3)
        newMaskView1?.setVisibility(View.INVISIBLE)
        newMaskView2?.setVisibility(View.INVISIBLE)
        newMaskView3?.setVisibility(View.INVISIBLE)
        val adapter = DeviceControlAdapter(arguments?.getStringArrayList("control_guide_list") ?: controlGuideList,
                arguments?.getStringArrayList("control_guide_action_list") ?: controlGuideActionList)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // scrollListener is a property set when the object is constructed, so it already exists
        // when setupViews runs.
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.adapter = adapter
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

        }

        // Runs on every scroll delta and recomputes every image and mask from the current visible
        // positions.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // findFirstVisibleItemPosition returns -1 when no item is visible, so next <= 1 also
            // holds for an empty list and the 3_line image is shown.
            val next = layoutManager?.findFirstVisibleItemPosition()
            val teamsDeviceNext =  layoutManager?.findLastVisibleItemPosition()
            // For example, first visible 0 or 1 gives the 3_line image, while 2 or more gives the
            // 2_line image.
            if (next != null && next <= 1) {
                deviceImage?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_vh_control_guide_3_line) })
            } else {
                deviceImage?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_vh_control_guide_2_line) })
            }

            // Same swap for teamsDeviceImage at a higher threshold: first visible 6 gives 3_line,
            // and 7 gives 2_line.
            if (next != null && next < 7) {
                teamsDeviceImage?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_vh_control_guide_3_line ) } )
            } else {
                teamsDeviceImage?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_vh_control_guide_2_line ) } )
            }

            // Masks follow the last visible position: 9 shows mask1 and newMask1; 10 shows mask1
            // and mask2 with all new masks hidden; 11 shows all three old masks and newMask1; any
            // value not handled here hides all six.
            if (teamsDeviceNext != null && teamsDeviceNext == 9) {
                maskView1?.setVisibility(View.VISIBLE)
                maskView2?.setVisibility(View.INVISIBLE)
                maskView3?.setVisibility(View.INVISIBLE)
                newMaskView1?.setVisibility(View.VISIBLE)
                newMaskView2?.setVisibility(View.INVISIBLE)
                newMaskView3?.setVisibility(View.INVISIBLE)
            } else if (teamsDeviceNext != null && teamsDeviceNext == 10) {
                maskView1?.setVisibility(View.VISIBLE)
                maskView2?.setVisibility(View.VISIBLE)
                maskView3?.setVisibility(View.INVISIBLE)
                newMaskView1?.setVisibility(View.INVISIBLE)
                newMaskView2?.setVisibility(View.INVISIBLE)
                newMaskView3?.setVisibility(View.INVISIBLE)
            } else if (teamsDeviceNext != null && teamsDeviceNext == 11) {
                maskView1?.setVisibility(View.VISIBLE)
                maskView2?.setVisibility(View.VISIBLE)
                maskView3?.setVisibility(View.VISIBLE)
                newMaskView1?.setVisibility(View.VISIBLE)
                newMaskView2?.setVisibility(View.INVISIBLE)
                newMaskView3?.setVisibility(View.INVISIBLE)
            } else if (teamsDeviceNext != null && teamsDeviceNext == 12) {
                // The 12 and 13 branches leave maskView1 to maskView3 as they were, so those views
                // keep the state from an earlier scroll.
                newMaskView1?.setVisibility(View.VISIBLE)
                newMaskView2?.setVisibility(View.VISIBLE)
                newMaskView3?.setVisibility(View.INVISIBLE)
            } else if (teamsDeviceNext != null && teamsDeviceNext == 13) {
                newMaskView1?.setVisibility(View.VISIBLE)
                newMaskView2?.setVisibility(View.VISIBLE)
                newMaskView3?.setVisibility(View.VISIBLE)
            }else {
                maskView1?.setVisibility(View.INVISIBLE)
                maskView2?.setVisibility(View.INVISIBLE)
                maskView3?.setVisibility(View.INVISIBLE)
                newMaskView1?.setVisibility(View.INVISIBLE)
                newMaskView2?.setVisibility(View.INVISIBLE)
                newMaskView3?.setVisibility(View.INVISIBLE)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears every item from the menu passed in, so while this fragment contributes to it the
        // options menu is empty.
        menu.clear()
    }

    override fun onStart() {
        super.onStart()
        // Relies on sheetView having been inflated in onCreateDialog.
        BottomSheetHelper.setFullScreen(dialog, sheetView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeats the options-menu flag and setupViews, which again reads sheetView and so needs
        // onCreateDialog to have run first.
        setHasOptionsMenu(true)
        setupViews()
    }
}
