/*
 * Shows one AlertDialog for naming an equalizer preset, either to save a new one or to rename an
 * existing one, and switches the same views between a name-entry state and a replace-confirmation
 * state. Both show methods store the context and listener, build fresh views through setupUI, fill
 * four labels from the passed array and route both buttons to this object's onClick. onClick picks
 * an action by comparing the pressed button's current label with string resources, so whichever
 * method last set the labels decides what the next press does. The public update methods relabel
 * the open dialog in place, Back restores name entry, and dismissDialog hides the keyboard and
 * drops the listener.
 */
package com.galrera.listening.equalizer2.view

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat

import com.galrera.listening.R
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * Serves as the click listener for both buttons; its fields describe only the dialog currently
 * shown, and each show call overwrites them.
 */
class EqCreatePresetDialog : View.OnClickListener {
    /**
     * onClick fires onOkClicked only when a preset is held and OK is pressed, onSaveClicked for
     * Save or for OK without a preset, and onReplaceClicked from the replace-confirmation state.
     */
    interface DialogListener {
        fun onOkClicked(presetName: String, preset: Preset)

        fun onSaveClicked(name: String?)

        fun onReplaceClicked(name: String?, presetId: Int?)
    }

    private var dialog: AlertDialog? = null
    private var dialogView: View? = null
    private var listener: DialogListener? = null
    private var preset: Preset? = null

    private var context: Context? = null
    private var nameText: EditText? = null
    private var textTitle: TextView? = null
    private var textMessage: TextView? = null
    private var positiveButton: Button? = null
    private var negativeButton: Button? = null

    private var presetName: String? = null
    /**
     * Changes only through updateDialogForReplacePreset, so onReplaceClicked reports 0 if that
     * method was never called.
     */
    private var presetId: Int? = 0
    /**
     * showCreateDialog sets SAVE, but showRenamePresetDialog leaves it unchanged, so on a fresh
     * instance Back leads to the rename layout; updateDialogForDefaultPreset can overwrite it.
     */
    private var presetDialogContext = PresetDialogContext.NONE
    private val MAX_PRESET_NAME_CHAR = 30

    /**
     * Reads context with !!, so this.context must be assigned before the call; each call inflates
     * new views, so listeners attached during an earlier show are not carried over.
     */
    fun setupUI() {
        val builder = AlertDialog.Builder(context!!)
        dialogView = View.inflate(context, R.layout.rename_dialog, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        dialog = builder.create()
        dialog?.window?.setBackgroundDrawableResource(R.color.colorTransparent)

        textTitle = dialogView?.findViewById(R.id.textTitle)
        textMessage = dialogView?.findViewById(R.id.textMessage)
        negativeButton = dialogView?.findViewById(R.id.buttonNegative)
        positiveButton = dialogView?.findViewById(R.id.buttonPositive)
        nameText = dialogView?.findViewById(R.id.editTextName)

        nameText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showSoftKeyboard(nameText!!)
            }
        }

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Back-key and outside-touch cancels go through dismissDialog, which hides the keyboard
        // and clears the listener.
        dialog?.setOnCancelListener { dialogInterface: DialogInterface? ->
            dismissDialog()
        }
    }

    fun showCreateDialog(
        context: Context?,
        text: Array<String>,
        dialogText: String,
        dialogListener: DialogListener,
    ) {
        listener = dialogListener
        this.context = context
        presetDialogContext = PresetDialogContext.SAVE
        setupUI()

        // The array needs at least four entries: title, message, positive label, negative label. A
        // button whose label matches none of the resources checked in onClick does nothing when
        // pressed.
        textTitle?.text = text[0]
        textMessage?.text = text[1]
        positiveButton?.text = text[2]
        negativeButton?.text = text[3]

        // This check uses isEmpty without trimming, so whitespace-only text leaves the button
        // enabled until the first edit runs the watcher.
        if (dialogText.isEmpty()) {
            positiveButton?.alpha = 0.5f
            positiveButton?.isEnabled = false
        } else {
            positiveButton?.alpha = 1.0f
            positiveButton?.isEnabled = true
        }

        negativeButton?.setOnClickListener(this)

        // The filter is installed before setText, so an initial name longer than 30 characters is
        // cut to 30.
        limitNameLength(nameText!!)
        nameText?.setText(dialogText)

        // Added after setText, so setting the initial text does not trigger it; only later edits
        // re-evaluate the button.
        nameText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // not used
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // not used
                }

                override fun afterTextChanged(s: Editable) {
                    afterTextChanged(s, positiveButton!!)
                }
            },
        )

        positiveButton?.setOnClickListener(this)

        dialog?.show()
        nameText?.requestFocus()
        showSoftKeyboard(nameText!!)
    }

    /**
     * Unlike showCreateDialog, this never disables the positive button up front, and storing the
     * preset makes OK report onOkClicked instead of onSaveClicked.
     */
    fun showRenamePresetDialog(
        context: Context,
        text: Array<String>,
        eqDialogListener: DialogListener,
        preset: Preset,
    ) {
        listener = eqDialogListener
        this.context = context
        this.preset = preset
        setupUI()

        textTitle?.text = text[0]
        textMessage?.text = text[1]
        positiveButton?.text = text[2]
        negativeButton?.text = text[3]

        negativeButton?.setOnClickListener(this)
        limitNameLength(nameText!!)
        nameText?.setText(preset.presetName)

        nameText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // not used
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // not used
                }

                override fun afterTextChanged(s: Editable) {
                    afterTextChanged(s, positiveButton!!)
                }
            },
        )

        positiveButton?.setOnClickListener(this)

        dialog?.show()
        nameText?.requestFocus()
        showSoftKeyboard(nameText!!)
    }

    private fun showSoftKeyboard(view: EditText) {
        // windowInsetsController is null while the view is not attached to a window, in which case
        // nothing is shown.
        view.windowInsetsController?.show(WindowInsetsCompat.Type.ime())
    }

    private fun hideSoftKeyboard() {
        val imm: InputMethodManager =
            context?.getSystemService(
                Context.INPUT_METHOD_SERVICE,
            ) as InputMethodManager
        // Uses the name field's window token, so this call targets the dialog's window.
        imm.hideSoftInputFromWindow(nameText?.windowToken, 0)
        nameText?.clearFocus()
    }

    private fun limitNameLength(nameText: EditText) {
        nameText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_PRESET_NAME_CHAR))
    }

    private fun afterTextChanged(
        s: Editable,
        positiveButton: Button,
    ) {
        // The predicate strips spaces and control characters at both ends: "  " disables the
        // button, while " a " enables it.
        if (s
                .toString()
                .trim { it <= ' ' }
                .isEmpty()
        ) {
            disableButton(positiveButton)
        } else {
            enableButton(positiveButton)
        }
    }

    private fun disableButton(button: Button) {
        button.alpha = 0.5f
        button.isEnabled = false
    }

    private fun enableButton(button: Button) {
        button.alpha = 1.0f
        button.isEnabled = true
    }

    /**
     * The view is cast to Button, so only Button views may use this listener. Save keeps the
     * dialog open for the update methods, Replace and Cancel dismiss it, and Back depends on
     * presetDialogContext.
     */
    override fun onClick(view: View?) {
        val button: Button = view as Button
        val text = button.text.toString()

        // If two checked resources share the same text, the earlier branch always wins.
        if (text == context?.resources?.getString(R.string.save)) {
            listener?.onSaveClicked(nameText?.text.toString().trim { it <= ' ' })
        } else if (text == context?.resources?.getString(R.string.action_eq_replace)) {
            listener?.onReplaceClicked(presetName, presetId)
            dismissDialog()
        } else if (text == context?.resources?.getString(R.string.walkthrough_back)) {
            if (presetDialogContext == PresetDialogContext.SAVE) {
                updateDialogForBackState()
            } else {
                renameDialogForBackState()
            }
        } else if (text == context?.resources?.getString(R.string.cancel)) {
            dismissDialog()
        } else if (text == context?.resources?.getString(R.string.ok)) {
            // Trimmed the same way as in afterTextChanged, so "  Jazz " is reported as "Jazz".
            val presetName = nameText?.text.toString().trim { it <= ' ' }
            preset?.let {
                listener?.onOkClicked(presetName, it)
            } ?: listener?.onSaveClicked(presetName)
        }
    }

    /**
     * Hides the field and message and makes the positive button read Back and the negative one
     * Cancel. The stored name is later restored into the field.
     */
    fun updateDialogForDefaultPreset(
        name: String,
        presetDialogContext: PresetDialogContext,
    ) {
        this.presetName = name
        this.presetDialogContext = presetDialogContext

        nameText?.visibility = View.GONE
        textMessage?.visibility = View.GONE
        textTitle?.text = this.context?.resources?.getString(
            R.string.prompt_eq_replace_dialog_header,
            name,
        )

        positiveButton?.text = this.context?.resources?.getString(R.string.walkthrough_back)
        negativeButton?.text = this.context?.resources?.getString(R.string.cancel)
    }

    /**
     * Replace and Back both match onClick branches; name and id are kept for onReplaceClicked.
     * presetDialogContext is left unchanged, so Back returns to whichever entry layout was active.
     */
    fun updateDialogForReplacePreset(
        name: String,
        presetId: Int,
    ) {
        this.presetName = name
        this.presetId = presetId

        nameText?.visibility = View.GONE
        textMessage?.visibility = View.VISIBLE
        textTitle?.text = context?.resources?.getString(
            R.string.prompt_eq_replace_dialog_header,
            name,
        )
        textMessage?.text =
            context?.resources?.getString(R.string.prompt_eq_replace_dialog_body)

        positiveButton?.text = context?.resources?.getString(R.string.action_eq_replace)
        negativeButton?.text = context?.resources?.getString(R.string.walkthrough_back)
    }

    /**
     * Restores the name-entry layout with the stored name and puts the cursor at its end, e.g.
     * "Rock" sets the selection to 4.
     */
    private fun updateDialogForBackState() {
        nameText?.visibility = View.VISIBLE
        textMessage?.visibility = View.VISIBLE
        nameText?.setText(presetName)
        nameText?.setSelection(nameText?.text.toString().length)

        textTitle?.text = context?.resources?.getString(R.string.create_new_preset)
        textMessage?.text = context?.resources?.getString(R.string.prompt_new_eq_dialog_msg)
        positiveButton?.text = context?.resources?.getString(R.string.save)
        negativeButton?.text = context?.resources?.getString(R.string.cancel)
    }

    /**
     * Labels the positive button OK so the next press takes the OK branch, which reports
     * onOkClicked when a preset is held.
     */
    private fun renameDialogForBackState() {
        nameText?.visibility = View.VISIBLE
        textMessage?.visibility = View.VISIBLE
        nameText?.setText(presetName)
        nameText?.setSelection(nameText?.text.toString().length)

        textTitle?.text = context?.resources?.getString(R.string.rename)
        textMessage?.text = context?.resources?.getString(R.string.preset_rename_title)
        positiveButton?.text = context?.resources?.getString(R.string.ok)
        negativeButton?.text = context?.resources?.getString(R.string.cancel)
    }

    /**
     * The keyboard is hidden only once setupUI has built a dialog. Clearing the listener first
     * makes later clicks and callbacks no-ops.
     */
    fun dismissDialog() {
        if (dialog != null) {
            hideSoftKeyboard()
        }
        this.listener = null
        this.dialog?.dismiss()
    }
}
