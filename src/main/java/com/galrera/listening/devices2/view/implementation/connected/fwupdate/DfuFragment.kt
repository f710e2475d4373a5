/*
 * Runs the firmware update screen as a full-screen bottom sheet that follows two view models:
 * DevCtrlDfuViewModel's dfuState drives the progress animation, the keep-screen-on flag and
 * whether the sheet can be cancelled. Its showDfuDialog events open warning, failure or abort
 * dialogs, and their button taps go back to the same view model through onOkTap or onCancelTap.
 * DevCtrlMainViewModel can close the sheet through dismissDialog. A release notes URL from the
 * view model opens in an external viewer, and returning from it calls onBackTap. onActivityCreated
 * first binds, then caches the animation view, then observes, so state changes find the view in
 * place.
 */
package com.galrera.listening.devices2.view.implementation.connected.fwupdate

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.galrera.listening.R
import com.galrera.listening.databinding.DfuMainBinding
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices2.types.DfuState
import com.galrera.listening.devices2.view.dialog.FullScreenBottomSheetDialogFragment
import com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.devices2.view.viewmodel.Event
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

/**
 * Request code for the release notes launch, matched in onActivityResult to recognise that this
 * launch has returned.
 */
private const val REQUEST_CODE_WEBPAGE = 200

class DfuFragment : FullScreenBottomSheetDialogFragment()
{
   /**
    * Taken from the binding in initViews and null before that; every use is a safe call, so
    * earlier state changes simply skip the animation.
    */
   private var animationView : LottieAnimationView? = null

    private var binding : DfuMainBinding? = null

    /**
     * Only the update warning dialog is kept, so onDestroyView can close it; the failure and abort
     * dialogs are not tracked.
     */
    private var warningDialog : Dialog? = null
    /**
     * Both view models are referenced as existing objects rather than constructed here, so every
     * DfuFragment shares the same instances.
     */
    private val viewModel = DevCtrlDfuViewModel
    private val mainViewModel = DevCtrlMainViewModel

    /**
     * Serves the abort dialog: confirming calls onOkTap whatever the type argument is, and the
     * other callbacks do nothing.
     */
    private val dialogListener = object : DialogHelper.DialogListener{
        override fun onPositiveButtonClick(type: Int) = viewModel.onOkTap()

        override fun onPositiveButtonClick(type: Int, name: String?) {}

        override fun onNegativeButtonClick() {}
    }

    /**
     * Serves the update warning dialog: the positive button forwards only for UPDATE_WARNING,
     * while the negative button calls onCancelTap for any action.
     */
    private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener{
        override fun onPositiveButtonClick(action: DialogAction) {
            if (action == DialogAction.UPDATE_WARNING)  viewModel.onOkTap()
        }

        override fun onNegativeButtonClick(action: DialogAction) = viewModel.onCancelTap()
    }
    /**
     * Serves the failure dialog, whose single OK button calls onOkTap.
     */
    private val alertDialogListener = object : DialogHelper.AlertDialogListener{
        override fun onPositiveButtonClick() = viewModel.onOkTap()
        override fun onNegativeButtonClick() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         // attachToRoot is false because the dialog fragment attaches the returned root itself.
         binding = DfuMainBinding.inflate(inflater,container,false)
         return binding?.root
    }

    /**
     * Order matters: initViews must run before initObservers, or the first dfuState delivered
     * would find animationView still null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupBinding()
        initViews()
        initObservers()
    }

    private fun setupBinding(){
        // The lifecycle owner lets LiveData used in the layout expressions update the views, and
        // executePendingBindings applies the first values at once.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        binding?.mainViewModel = mainViewModel

        binding?.executePendingBindings()
    }

    private fun initViews(){
        this.animationView = binding?.progressAnimView
    }

    private fun initObservers(){
        viewModel.dfuState.observe(viewLifecycleOwner, object: Observer<DfuState> {
            override fun onChanged(dfuState: DfuState) {
                dfuState?.let { handleDfuState(dfuState) }
            }
        })

        // Closes the sheet only when getValueIfNotHandled yields true; false or an already-handled
        // event leaves it open.
        mainViewModel.dismissDialog.observe(viewLifecycleOwner, object: Observer<Event<Boolean>>{
            override fun onChanged(booleanEvent: Event<Boolean>) {
                booleanEvent?.let {
                    if (booleanEvent.getValueIfNotHandled() == true){
                        dismiss()
                    }
                }
            }
        })

        // Each DfuDialog value read through getValueIfNotHandled opens one dialog, and a null
        // value opens none.
        viewModel.showDfuDialog.observe(viewLifecycleOwner, object: Observer<Event<out DfuDialog?>>{
            override fun onChanged(dfuDialogEvent: Event<out DfuDialog?>) {
                dfuDialogEvent?.let {
                    dfuDialogEvent.getValueIfNotHandled()?.let { handleDfuDialog(dfuDialog = it) }
                }
            }
        })

        // The URL string is parsed into the data of an ACTION_VIEW intent, started with
        // REQUEST_CODE_WEBPAGE so its return reaches onActivityResult.
        viewModel.showReleaseNotes.observe(viewLifecycleOwner, object: Observer<Event<String>>{
            override fun onChanged(event: Event<String>) {
                event!!.getValueIfNotHandled()?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it)
                    this@DfuFragment.navigateToIntent(intent, REQUEST_CODE_WEBPAGE)
                }
            }
        })
    }

    /**
     * UPDATE_FAILED always shows the same fixed failure message.
     */
    private fun handleDfuDialog(dfuDialog : DfuDialog){
        when (dfuDialog) {
            DfuDialog.UPDATE_WARNING -> showUpdateWarningDialog()
            DfuDialog.UPDATE_FAILED ->showErrorDialog(resources.getString(R.string.fw_update_failed_msg))
            DfuDialog.ABORT -> showAbortDialog(resources)
        }
    }

    /**
     * Runs when the sheet is cancelled while isCancelable is true: it clears the keep-screen-on
     * flag and reports the exit to the view model through onBackTap.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        releaseScreenLock()
        viewModel.onBackTap()
    }

    /**
     * The warning dialog is closed before the view goes, so it does not outlive this screen.
     */
    override fun onDestroyView() {
        warningDialog?.dismiss()
        warningDialog = null
        super.onDestroyView()
    }

    private fun handleDfuState(dfuState : DfuState){
        // Only UPDATE_STARTED blocks cancelling; for example, once UPDATE_COMPLETED arrives the
        // sheet can be cancelled again.
        isCancelable = (dfuState != DfuState.UPDATE_STARTED) //Disallow back press when device is updating
        when (dfuState) {
            DfuState.UPDATE_STARTED -> {
                setupAnimationView()
                acquireScreenLock()
            }
            DfuState.UPDATE_COMPLETED -> {
                setAnimVisibility()
                releaseScreenLock()
            }
            // The running animation is stopped before the view is hidden.
            DfuState.UPDATE_FAILED,DfuState.UPDATE_CANCELLED -> {
                animationView?.cancelAnimation()
                setAnimVisibility()
                releaseScreenLock()
            }
            else ->  setAnimVisibility()
        }
    }

    private fun setAnimVisibility(){
        animationView?.visibility = View.GONE
    }

    /**
     * Shows the view and restarts the progress animation from R.raw.ic_update_progress_new on each
     * UPDATE_STARTED.
     */
    private fun setupAnimationView(){
        animationView?.let {
            it.visibility = View.VISIBLE
            it.setAnimation(R.raw.ic_update_progress_new)
            it.playAnimation()
        }
    }

    /**
     * The flag is added on the main thread and stays on the window until releaseScreenLock clears
     * it.
     */
    private fun acquireScreenLock(){
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } })
    }

    private fun releaseScreenLock(){
        // The activity is read now, so the posted task uses this host; if the fragment is already
        // detached, the clear does nothing.
        val hostActivity : Activity? = activity
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                hostActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } })
    }

    private fun showUpdateWarningDialog(){
        // Skipped when there is no context; the array holds the title, message, OK and back labels
        // in that order.
        context?.let {
            warningDialog =  DeviceDialogHelper.showAlertDialog(it,arrayOf(resources.getString(android.R.string.dialog_alert_title),
            resources.getString(R.string.firmware_update_warning),
            resources.getString(R.string.txt_ok_button),
            resources.getString(R.string.walkthrough_back)), DialogAction.UPDATE_WARNING,dialogActionListener)
        }
    }

    private  fun showErrorDialog(message : String){
        val titles = arrayOf(resources.getString(R.string.fw_update_failed_header), message,
            resources.getString(R.string.txt_ok_button))

        // The returned dialog is not kept, unlike warningDialog.
        DialogHelper.showAlertDialog(context,titles, alertDialogListener, false)
    }

    private fun showAbortDialog(resources : Resources){
        val titles  = arrayOf(
            resources.getString(R.string.fw_update_stop_title),
            resources.getString(R.string.fw_update_stop_msg),
            resources.getString(R.string.fw_update_confirm),
            resources.getString(R.string.cancel))
        // Confirming goes through dialogListener to onOkTap; the cancel label leads to the no-op
        // negative callback.
        DialogHelper.showDeleteDialog(context, titles, 4, dialogListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("DfuFrag","onActivityResult() called with: requestCode = ${requestCode}, resultCode = ${resultCode}, data = ${data}")
        // Any result for the release notes request, whatever resultCode it carries, is treated as
        // leaving the screen.
        if (requestCode == REQUEST_CODE_WEBPAGE){
            viewModel.onBackTap()
        }
    }
}
