/*
 * Shows the equalizer's built-in and user-made preset lists, plus a card with an in-app EQ on/off
 * switch, inside a Fragment. Taps, long presses, menu clicks, right swipes and dialog buttons are
 * forwarded to the EqBasePresenter taken from the host activity. The presenter drives the screen
 * back through the public methods here: filling the lists, toggling the switch, showing the card
 * and opening dialogs. onAttach must run first so the presenter and context exist, and
 * onViewCreated binds the views before asking the presenter to load the preset UI. Several public
 * methods post their work to the main looper rather than touching views directly.
 */
package com.galrera.listening.equalizer2.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.equalizer2.presenter.EqBasePresenter
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.helper.ui.ListItemTouchHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

/**
 * Value written into bottomMargin by removeBottomMargin to clear a card's bottom spacing.
 */
private const val No_MARGIN = 0
private const val TAG = "EqPresetView"

/**
 * The fragment is its own listener for the in-app EQ switch, registered in setupUI.
 */
class EqPresetView : Fragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Both lateinit fields are set in onAttach; later methods check isInitialized before relying
     * on them.
     */
    private lateinit var activityContext: Context
    private lateinit var eqBasePresenter: EqBasePresenter

    /**
     * View and helper references stay null until setupUI binds them, so the ?. calls below do
     * nothing before the view exists.
     */
    private var eqMenuControls: EqMenuControls? = null
    private var preDefinedPresetList: RecyclerView? = null
    private var userDefinedPresetList: RecyclerView? = null
    private var preDefinedPresetsAdapter: BasePresetAdapter? = null
    private var userDefinedPresetsAdapter: BasePresetAdapter? = null
    private var eqCreatePresetDialog: EqCreatePresetDialog? = null
    private var addNewPresetButton: Button? = null
    private var inAppEQSwitch: SwitchCompat? = null
    private var customPresetsCard: CardView? = null
    private var inAppEQCard: ConstraintLayout? = null
    private var scrollView: NestedScrollView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
        // A host that is not a MainCommunicator stops the attach with an exception; the presenter
        // is shared with the host rather than created here.
        if (context !is MainCommunicator) {
            throw RuntimeException(context.toString() + " must implement MainCommunicator interface")
        }
        eqBasePresenter = context.eqBasePresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.eq_preset_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If attach did not set the presenter and context, the fragment removes itself instead of
        // building a UI that would depend on them.
        if (this::eqBasePresenter.isInitialized && this::activityContext.isInitialized) {
            eqMenuControls = EqMenuControls(this)
            setupUI(view)
            // Called last, so the list, switch and card references used by the update methods are
            // already bound.
            eqBasePresenter.loadPresetUi()
        } else {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun setupUI(view: View) {
        preDefinedPresetList = view.findViewById(R.id.listPresets)
        userDefinedPresetList = view.findViewById(R.id.listCustomPresets)
        customPresetsCard = view.findViewById(R.id.listCustomPresetsCard)
        addNewPresetButton = view.findViewById(R.id.buttonAddNewPreset)
        inAppEQCard = view.findViewById(R.id.inAppEqCard)
        inAppEQSwitch = view.findViewById(R.id.switchInAppEq)
        scrollView = view.findViewById(R.id.scrollView)
        eqCreatePresetDialog = EqCreatePresetDialog()

        addNewPresetButton?.setOnClickListener { clicked ->
            onAddNewPresetClicked(clicked)
        }
        inAppEQSwitch?.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates a user tap from programmatic changes: enableInAppEqSwitchUi and
        // disableInAppEqSwitchUi set isChecked, which also fires this callback, but the switch is
        // not pressed then, so the presenter is not told about its own update.
        if (buttonView.isPressed) {
            eqBasePresenter.inAppEqSwitchTapped(isChecked)
        }
    }

    /**
     * Like the other posting methods below, this can be called from any thread; the UI change
     * always runs later on the main thread, even when called from it.
     */
    fun enableInAppEqSwitch() {
        Handler(Looper.getMainLooper()).post { enableInAppEqSwitchUi() }
    }

    fun disableInAppEqSwitch() {
        Handler(Looper.getMainLooper()).post { disableInAppEqSwitchUi() }
    }

    fun showInAppEqOptionCard() {
        Handler(Looper.getMainLooper()).post { showInAppEqCard() }
    }

    fun hideInAppEqOptionCard() {
        Handler(Looper.getMainLooper()).post { hideInAppEqCard() }
    }

    fun showLastItemInPresetList() {
        Handler(Looper.getMainLooper()).post { scrollToLastPresetItem() }
    }

    /**
     * The suppression covers the notifyDataSetChanged calls made in refreshPresetAdapters.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun eqControllerChanged() {
        Handler(Looper.getMainLooper()).post { refreshPresetAdapters() }
    }

    /**
     * The label comes from activityContext, but the colour needs the fragment's current context,
     * so the colour step is skipped when the fragment is detached.
     */
    private fun disableInAppEqSwitchUi() {
        inAppEQSwitch?.isChecked = false
        inAppEQSwitch?.text = activityContext.resources.getString(R.string.anc_off)
        context?.let { context ->
            val textColor = ContextCompat.getColor(context, R.color.color_white_60)
            inAppEQSwitch?.setTextColor(textColor)
        }
    }

    private fun enableInAppEqSwitchUi() {
        inAppEQSwitch?.isChecked = true
        inAppEQSwitch?.text = activityContext.resources.getString(R.string.anc_on)
        context?.let { context ->
            val textColor = ContextCompat.getColor(context, R.color.colorAccent)
            inAppEQSwitch?.setTextColor(textColor)
        }
    }

    /**
     * The mini-player bottom margin goes on whichever card is now lowest: hiding the in-app card
     * moves it to the custom presets card and clears it from the hidden card.
     */
    private fun hideInAppEqCard() {
        inAppEQCard?.visibility = View.GONE
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, customPresetsCard)
        // remove the bottom margin for in-app EQ Card
        removeBottomMargin(activity as AppCompatActivity?, inAppEQCard)
    }

    /**
     * Mirror of hideInAppEqCard: the visible in-app card takes the margin and the custom presets
     * card loses it.
     */
    private fun showInAppEqCard() {
        inAppEQCard?.visibility = View.VISIBLE
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, inAppEQCard)
        // remove the bottom margin for Custom preset list Card
        removeBottomMargin(activity as AppCompatActivity?, customPresetsCard)
    }

    private fun refreshPresetAdapters() {
        preDefinedPresetsAdapter?.notifyDataSetChanged()
        userDefinedPresetsAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears the margin only for the four listed LayoutParams types; any other type, a null
     * activity or a null view leaves everything unchanged.
     */
    private fun removeBottomMargin(activity: AppCompatActivity?, view: View?) {
        if (null !== activity) {
            if (null !== view) {
                val lp = view.layoutParams
                when (lp) {
                    is RelativeLayout.LayoutParams -> {
                        lp.bottomMargin = No_MARGIN
                    }
                    is ConstraintLayout.LayoutParams -> {
                        lp.bottomMargin = No_MARGIN
                    }
                    is LinearLayout.LayoutParams -> {
                        lp.bottomMargin = No_MARGIN
                    }
                    is FrameLayout.LayoutParams -> {
                        lp.bottomMargin = No_MARGIN
                    }
                }
            }
        }
    }

    private fun scrollToLastPresetItem() {
        scrollView?.let {
            // Runs 100 ms after this posted block, then scrolls the nested scroll view to its
            // bottom edge.
            it.postDelayed({ scrollView?.fullScroll(View.FOCUS_DOWN) }, 100)
        }
    }

    /**
     * Swipe handling for the user preset list only; onMove and refreshAdapter are no-ops because
     * dragging is turned off.
     */
    private val touchHelperListener: ListItemTouchHelper.RecyclerItemTouchHelperListener =
        object : ListItemTouchHelper.RecyclerItemTouchHelperListener {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = Unit

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
                // Only a right swipe reaches the presenter. notifyItemChanged then rebinds the row
                // so it is drawn at its position again instead of staying swiped away.
                if (isRightSwipe(direction)) {
                    eqBasePresenter.onUserPresetSwiped(position)
                    userDefinedPresetsAdapter?.notifyItemChanged(position)
                }
            }

            override fun refreshAdapter() = Unit

            override fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View? {
                return userDefinedPresetsAdapter?.getForegroundView(viewHolder)
            }
        }

    private fun isRightSwipe(direction: Int) = direction == ItemTouchHelper.RIGHT

    /**
     * Zero drag flags and a right-only swipe flag are what ListItemTouchHelper receives in
     * setupUserPresetList.
     */
    private fun getSupportedDragFlags() = 0

    private fun getSupportedSwipeFlags() = ItemTouchHelper.RIGHT

    /**
     * Each call builds a new adapter over the given list and sets it on the RecyclerView, sharing
     * contentItemClickListener with the user list.
     */
    private fun setupPreDefinedEqPresetsList(presets: List<Preset>) {
        if (this::activityContext.isInitialized) {
            preDefinedPresetList?.isNestedScrollingEnabled = true

            preDefinedPresetsAdapter = BasePresetAdapter(presets, eqBasePresenter, contentItemClickListener)
            preDefinedPresetList?.adapter = preDefinedPresetsAdapter
            val decorator = DividerItemDecorator(ContextCompat.getDrawable(activityContext, R.drawable.divider))
            preDefinedPresetList?.addItemDecoration(decorator)
        }
    }

    /**
     * Same steps as the built-in list, plus an ItemTouchHelper attached so rows can be swiped
     * right.
     */
    private fun setupUserPresetList(presets: List<Preset>) {
        if (this::activityContext.isInitialized) {
            userDefinedPresetList?.isNestedScrollingEnabled = true

            val touchCallback = ListItemTouchHelper(
                getSupportedDragFlags(),
                getSupportedSwipeFlags(),
                touchHelperListener
            )
            val itemTouchHelper = ItemTouchHelper(touchCallback)
            itemTouchHelper.attachToRecyclerView(userDefinedPresetList)

            userDefinedPresetsAdapter = BasePresetAdapter(presets, eqBasePresenter, contentItemClickListener)
            userDefinedPresetList?.adapter = userDefinedPresetsAdapter
            val decorator = DividerItemDecorator(ContextCompat.getDrawable(activityContext, R.drawable.divider))
            userDefinedPresetList?.addItemDecoration(decorator)
        }
    }

    private fun onAddNewPresetClicked(view: View) {
        eqBasePresenter.addNewPresetTapped()
    }

    //////////////////////////////////////////////////////
    /// Methods that interact with the view
    //////////////////////////////////////////////////////

    fun updatePreDefinedEqPresetsList(presets: List<Preset>) {
        if (this::activityContext.isInitialized) {
            // Built-in preset names are localised with the activity context before the adapter is
            // built from the same list.
            LocaleHelper.localiseDefaultPresetList(activityContext, presets)
            setupPreDefinedEqPresetsList(presets)
            Log.d(TAG, "Presets::$presets")
        }
    }

    fun updateDefaultPresetList(defaultPresetList: List<Preset>) {
        // Replaces the data in the existing adapter; nothing happens if
        // updatePreDefinedEqPresetsList has not created one yet.
        preDefinedPresetsAdapter?.setList(defaultPresetList)
    }


    //////////////////////////////////////////////////////
    /// Methods that interact with the presenter
    //////////////////////////////////////////////////////
    fun updateUserDefinedEqPresetsList(presets: List<Preset>) {
        // Unlike the built-in list, no localisation is applied to user presets.
        setupUserPresetList(presets)
        Log.d(TAG, "Presets::$presets")
    }

    fun updateUserPresetList(userPresetList: List<Preset>) {
        // Nothing happens until updateUserDefinedEqPresetsList has created the adapter.
        userDefinedPresetsAdapter?.setList(userPresetList)
    }

    /**
     * Shared by both adapters; each event goes to the presenter with the preset, and the row
     * position is not passed on.
     */
    private val contentItemClickListener = object : BasePresetAdapter.ContentItemClickListener {
        override fun onMenuClick(preset: Preset) {
            eqBasePresenter.onPresetMenuClicked(preset)
        }

        override fun onItemClick(preset: Preset, position: Int) {
            eqBasePresenter.onPresetItemTapped(preset)
        }

        override fun onLongItemClick(preset: Preset, position: Int) {
            eqBasePresenter.onPresetItemLongClick(preset)
        }
    }

    fun showUserPresetMenu(preset: Preset) {
        // Menu display is handled by EqMenuControls, created in onViewCreated; before that these
        // calls do nothing.
        eqMenuControls?.showUserPresetMenu(preset)
    }

    fun showDefaultPresetMenu(preset: Preset) {
        eqMenuControls?.showDefaultPresetMenu(preset)
    }

    fun editEq(preset: Preset?) {
        eqBasePresenter.onMenuEditEqTapped(preset)
    }

    fun renamePreset(preset: Preset?) {
        eqBasePresenter.renamePresetTapped(preset)
    }

    fun deleteEqPreset(preset: Preset?) {
        // A null preset is ignored, whereas edit, rename and duplicate pass a null preset on to
        // the presenter.
        if (preset != null) {
            eqBasePresenter.onMenuDeletePresetTapped(preset)
        }
    }

    fun duplicatePreset(preset: Preset?) {
        // The ellipsis resource string is what the presenter receives as the new name, together
        // with the source preset.
        val newName = activityContext.resources.getString(R.string.ellipsis)
        eqBasePresenter.onDuplicatePresetTapped(preset, newName)
    }

    fun showPresetDeleteDialog(presetName: String?, presetId: Int) {
        val title = activityContext.resources.getString(R.string.delete_preset_title)
        val message = activityContext.resources.getString(R.string.delete_preset_msg, presetName)
        val btnText = activityContext.resources.getString(R.string.delete)
        val cancel = activityContext.resources.getString(R.string.cancel)

        // The strings go in the order title, message, button, cancel; presetId returns through
        // dialogListener's id-based positive callback.
        DialogHelper.showDeletePresetDialog(context, arrayOf(title, message, btnText, cancel), presetId, dialogListener)

    }

    fun showRenamePresetDialog(preset: Preset?) {
        val title = activityContext.resources.getString(R.string.rename)
        val message = activityContext.resources.getString(R.string.preset_rename_title)
        val btnText = activityContext.resources.getString(R.string.ok)
        val cancel = activityContext.resources.getString(R.string.cancel)
        val context = context
        // No dialog is shown while the fragment is detached or when the preset is null.
        if (null != context) {
            if (preset != null) {
                eqCreatePresetDialog?.showRenamePresetDialog(context, arrayOf(title, message, btnText, cancel), eqDialogListener, preset)
            }
        }
    }

    /**
     * Only the rename OK button is acted on; save and replace are empty.
     */
    private val eqDialogListener = object : EqCreatePresetDialog.DialogListener {
        override fun onOkClicked(presetName: String, preset: Preset) {
            eqBasePresenter.onDialogRenameOkTapped(presetName, preset)
        }

        override fun onSaveClicked(name: String?) {}
        override fun onReplaceClicked(name: String?, presetId: Int?) {}
    }

    /**
     * Only the positive click carrying a preset id acts, by asking the presenter to delete that
     * preset.
     */
    private val dialogListener = object : DialogHelper.DialogListener {
        override fun onPositiveButtonClick(operation: Int, name: String) {}
        override fun onPositiveButtonClick(presetId: Int) {
            eqBasePresenter.deletePresetTapped(presetId)
        }

        override fun onNegativeButtonClick() {}
    }

    fun showPresetExistsDialog(presetName: String?) {
        // A null presetName throws here because of the !! operator.
        eqCreatePresetDialog?.updateDialogForDefaultPreset(presetName!!, PresetDialogContext.OK)
    }

    fun cancelEqRenameDialog() {
        eqCreatePresetDialog?.dismissDialog()
    }
}
