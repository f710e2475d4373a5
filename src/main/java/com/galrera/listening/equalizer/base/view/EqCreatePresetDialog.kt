/*
 * Drives one equalizer-preset naming dialog that can be opened in a create flow or a rename flow.
 * Each show method rebuilds the views through setupUI, fills the title, message and two button
 * labels from a text array, and attaches a watcher that greys out the positive button while the
 * name is blank. Both buttons share one click handler, which picks its action by comparing the
 * button's current label with string resources. Because of that, the update methods can relabel
 * the buttons to move the open dialog to replace or back screens, and this changes what each
 * button does. Results reach the caller through DialogListener.
 */
package com.galrera.listening.equalizer.base.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrera.listening.R
import com.galrera.listening.equalizer.base.helper.PresetDialogContext

/**
 * Implements View.OnClickListener itself so both buttons route to onClick. The fields describe the
 * dialog built by the most recent show call, and each call overwrites them.
 */
class EqCreatePresetDialog : View.OnClickListener {

    private var dialog: AlertDialog? = null
    private var dialogView: View? = null
    private var textTitle: TextView? = null
    private var textMessage: TextView? = null
    private var positiveButton: Button? = null
    private var negativeButton: Button? = null
    private var nameText: EditText? = null
    private var listener: DialogListener? = null
    private var context: Context? = null
    /**
     * Name stored by the update methods. It is put back into the name field when the user goes
     * back, and it is passed to onReplaceClicked.
     */
    private var presetName: String? = null
    private var presetId: Int? = 0
    /**
     * Decides where the Back label leads: SAVE restores the create screen, and any other value
     * restores the rename screen.
     */
    private var presetDialogContext = PresetDialogContext.NONE

    fun showCreateDialog(
        context: Context?,
        text: Array<String>, dialogText: String, dialogListener: DialogListener
    ) {

        listener = dialogListener
        this.context = context
        presetDialogContext = PresetDialogContext.SAVE
        setupUI()
        // The array needs at least four entries, in the order title, message, positive label,
        // negative label. A shorter array throws an index exception.
        textTitle?.text = text[0]
        textMessage?.text = text[1]
        positiveButton?.text = text[2]
        negativeButton?.text = text[3]
        // The initial enabled state is set here because the watcher is attached after setText, so
        // the prefilled name never triggers it.
        if (dialogText.isEmpty()) {
            positiveButton?.alpha = 0.5f
            positiveButton?.isEnabled = false
        } else {
            positiveButton?.alpha = 1f
            positiveButton?.isEnabled = true
        }
        negativeButton?.setOnClickListener(this)
        // The filter is installed before setText, so the 30-character limit also cuts a longer
        // prefilled name.
        limitNameLength(nameText!!)
        nameText?.setText(dialogText)
        nameText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //do nothing
            }

            override fun afterTextChanged(mEditable: Editable) {
                afterTextChanged(mEditable, positiveButton!!)
            }
        })
        positiveButton?.setOnClickListener(this)
        dialog?.show()
        nameText?.requestFocus()
    }

    fun showRenamePresetDialog(
        context: Context,
        text: Array<String>, eqDialogListener: DialogListener, presetName: String
    ) {
        this.listener = eqDialogListener
        this.context = context
        // NONE makes a later Back return to the rename screen rather than the create screen.
        presetDialogContext = PresetDialogContext.NONE
        setupUI()
        textTitle?.text = text[0]
        textMessage?.text = text[1]
        positiveButton?.text = text[2]
        negativeButton?.text = text[3]
        negativeButton?.setOnClickListener(this)
        limitNameLength(nameText!!)
        nameText?.setText(presetName)
        // Unlike the create flow, no initial enabled state is set here. The positive button keeps
        // whatever state the layout gives it until the first edit.
        nameText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(mEditable: Editable) {
                afterTextChanged(mEditable, positiveButton!!)
            }
        })
        positiveButton?.setOnClickListener(this)
        dialog?.show()
        nameText?.requestFocus()
    }

    fun setupUI() {
        // Builds a new dialog and new view lookups on every call. The context must already be
        // stored by a show method, or the non-null assertion throws.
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
        // Gaining focus forces the keyboard open. The requestFocus at the end of each show method
        // relies on this.
        nameText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                showSoftKeyboard()
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Cancelling by the back key or by an outside tap still goes through dismissDialog, so the
        // keyboard is hidden and the listener released.
        dialog?.setOnCancelListener {
            dismissDialog()
        }
    }

    fun dismissDialog() {
        if (dialog != null) {
            hideSoftKeyboard()
        }
        // With the listener cleared, any later click on this instance reaches no caller.
        listener = null
        dialog?.dismiss()
    }

    /**
     * This function prevents a blank string from being entered into the field or positive
     * button and grays out the positive button when no text is entered in the edit text
     *
     * @param  editable the String that holds the text that was just changed
     * @param button positive button
     */


    private fun afterTextChanged(editable: Editable, button: Button) {
        // Trims from both ends every character whose code is at most that of a space, which
        // includes control characters. Example: for "  Rock \n", the start moves from 0 to 2, the
        // end moves from 7 past '\n' and ' ' to 5, and the result is "Rock".
        val str = editable.toString()
        var originalMaxLength = str.length - 1
        var originalMinPos = 0
        var startFound = false
        while (originalMinPos <= originalMaxLength) {
            val value = if (!startFound) str[originalMinPos] else str[originalMaxLength]
            if (!startFound) {
                if (value.toInt() <= ' '.toInt()) {
                    originalMinPos++
                } else {
                    startFound = true
                }
            } else {
                if (value.toInt() <= ' '.toInt()) {
                    originalMaxLength--
                } else {
                    break
                }
            }
        }
        // For an empty or all-blank string the start ends past the end, so the substring is empty
        // and the button is disabled. For "   ", the start reaches 3 and the end is 2, which gives
        // subSequence(3, 3).
        val trimstring = str.subSequence(originalMinPos, originalMaxLength + 1).toString()
        if (trimstring.isEmpty())
            disableButton(button)
        else enableButton(button)
    }

    private fun limitNameLength(nameEditText: EditText) {
        // Replaces any filters from the layout with this single length filter.
        nameEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(30)
        )
    }

    private fun disableButton(button: Button) {
        button.alpha = 0.5f
        button.isEnabled = false
    }

    private fun enableButton(button: Button) {
        button.alpha = 1f
        button.isEnabled = true
    }

    /**
     * Moves the open dialog to a confirm-replace screen: the name field is hidden, the positive
     * label becomes Replace and the negative label becomes Back. The name and id are stored for
     * onReplaceClicked.
     */
    fun updateDialogForReplacePreset(name: String, presetId: Int) {
        this.presetName = name
        this.presetId = presetId
        nameText?.visibility = View.GONE
        textMessage?.visibility = View.VISIBLE
        textTitle?.text =
            context?.resources?.getString(R.string.prompt_eq_replace_dialog_header, name)
        textMessage?.text = context?.resources?.getString(R.string.prompt_eq_replace_dialog_body)
        positiveButton?.text = context?.resources?.getString(R.string.action_eq_replace)
        negativeButton?.text = context?.resources?.getString(R.string.walkthrough_back)
    }

    /**
     * Shows a title-only screen whose positive button reads Back and negative button reads Cancel.
     * The given context decides which screen Back returns to.
     */
    fun updateDialogForDefaultPreset(name: String, presetDialogContext: PresetDialogContext) {
        this.presetName = name
        this.presetDialogContext = presetDialogContext
        nameText?.visibility = View.GONE
        textMessage?.visibility = View.GONE
        textTitle?.text =
            context?.resources?.getString(R.string.prompt_eq_replace_dialog_header, name)
        positiveButton?.text = context?.resources?.getString(R.string.walkthrough_back)
        negativeButton?.text = context?.resources?.getString(R.string.cancel)
    }

    private fun updateDialogForBackState() {
        nameText?.visibility = View.VISIBLE
        textMessage?.visibility = View.VISIBLE
        // Setting the text fires the name watcher, which re-checks the positive button. The
        // selection then places the cursor at the end of the name.
        nameText?.setText(presetName)
        nameText?.setSelection(nameText?.text.toString().length)
        textTitle?.text = context?.resources?.getString(R.string.create_new_preset)
        textMessage?.text = context?.resources?.getString(R.string.prompt_new_eq_dialog_msg)
        positiveButton?.text = context?.resources?.getString(R.string.save)
        negativeButton?.text = context?.resources?.getString(R.string.cancel)
    }

    private fun renameDialogForBackState() {
        nameText?.visibility = View.VISIBLE
        textMessage?.visibility = View.VISIBLE
        nameText?.setText(presetName)
        nameText?.setSelection(nameText?.text.toString().length)
        textTitle?.text = context?.resources?.getString(R.string.rename)
        textMessage?.text = context?.resources?.getString(R.string.preset_rename_title)
        // Labelling the positive button OK routes its next click to the rename branch of onClick.
        positiveButton?.text = context?.resources?.getString(R.string.ok)
        negativeButton?.text = context?.resources?.getString(R.string.cancel)
    }

    /**
     * The action is chosen only by the button's current label, so whichever button carries a label
     * gets that label's action. Branches are tested in order, so if two resources resolve to the
     * same text, the earlier branch wins.
     */
    override fun onClick(v: View?) {
        val button = v as Button
        val buttonText = button.text.toString()

        // Sends the trimmed name but does not dismiss the dialog. The dialog stays open for a
        // follow-up update call or for dismissDialog.
        if (buttonText == context?.resources?.getString(R.string.save)) {
            val str = nameText?.text.toString()
            var originalMaxLength = str.length - 1
            var originalMinPos = 0
            var startFound = false
            while (originalMinPos <= originalMaxLength) {
                val value = if (!startFound) str[originalMinPos] else str[originalMaxLength]
                if (!startFound) {
                    if (value.toInt() <= ' '.toInt()) {
                        originalMinPos++
                    } else {
                        startFound = true
                    }
                } else {
                    if (value.toInt() <= ' '.toInt()) {
                        originalMaxLength--
                    } else {
                        break
                    }
                }
            }
            val trimString = str.subSequence(originalMinPos, originalMaxLength + 1).toString()
            listener?.onSaveClicked(trimString)
        } else if (buttonText == context?.resources?.getString(R.string.action_eq_replace)) {
            // Passes the values stored by updateDialogForReplacePreset. If that method was never
            // called, the id is 0 and the name is null.
            listener?.onReplaceClicked(presetName, presetId)
            dismissDialog()
        } else if (buttonText == context?.resources?.getString(R.string.walkthrough_back)) {
            // Back returns to the create or rename screen according to the stored context, which
            // updateDialogForDefaultPreset can override.
            if (presetDialogContext == PresetDialogContext.SAVE) {
                updateDialogForBackState()
            } else {
                renameDialogForBackState()
            }
        } else if (buttonText == context?.resources?.getString(R.string.cancel)) {
            dismissDialog()
        } else if (buttonText == context?.resources?.getString(R.string.ok)) {
            val str = nameText?.text.toString()
            var originalMaxLength = str.length - 1
            var originalMinPos = 0
            var startFound = false
            while (originalMinPos <= originalMaxLength) {
                val value = if (!startFound) str[originalMinPos] else str[originalMaxLength]
                if (!startFound) {
                    if (value.toInt() <= ' '.toInt()) {
                        originalMinPos++
                    } else {
                        startFound = true
                    }
                } else {
                    if (value.toInt() <= ' '.toInt()) {
                        originalMaxLength--
                    } else {
                        break
                    }
                }
            }
            val trimString = str.subSequence(originalMinPos, originalMaxLength + 1).toString()
            listener?.onOkClicked(trimString)
        }
    }


    private fun showSoftKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A forced toggle flips the keyboard's visibility rather than only showing it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the name field's window token, then drops its focus so the focus listener does not
        // reopen the keyboard.
        inputMethodManager.hideSoftInputFromWindow(nameText?.windowToken, 0)
        nameText?.clearFocus()
    }

    /**
     * Receives the dialog's outcomes. Save and OK deliver the trimmed name, and Replace delivers
     * the stored name and id.
     */
    interface DialogListener {
        fun onSaveClicked(name: String)
        fun onReplaceClicked(name: String?, presetId: Int?)
        fun onOkClicked(name: String)

    }
}
