/*
 * Static builders for the music library's dialogs. Each one inflates a layout into an AlertDialog,
 * Dialog or ComponentDialog, fills its texts from a caller-supplied string array, and attaches
 * small listener objects from this package. Confirm listeners call back the caller's interface
 * (EQDialogListener, DialogListener, AlertDialogListener or AncDialogListener) before dismissing.
 * Text watchers enable the OK button, or dim it through disableButton. Every show method creates a
 * fresh dialog and shows it at once, so all wiring must happen before show() is reached. The
 * playlist and volume dialogs host larger views instead, wiring a presenter or back and key
 * handling.
 */
package com.galrera.listening.musiclibrary.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galrera.listening.R;
import com.galrera.listening.devices.main.types.AncLevel;
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper;
import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.musiclibrary.model.MusicModelImpl;
import com.galrera.listening.musiclibrary.operation.RenameOpExecutorImpl;
import com.galrera.listening.musiclibrary.presenter.MusicBasePresenter;
import com.galrera.listening.musiclibrary.presenter.MusicBasePresenterImpl;
import com.galrera.listening.musiclibrary.view.MenuControls;
import com.galrera.listening.musiclibrary.view.MusicBaseView;
import com.galrera.listening.player.volume.view.VolumeControlView;

import java.util.List;
import java.util.Locale;

import listeners.DismissDialogOnClickListener;
import listeners.PlaylistDismissListener;
import listeners.VolumeBackPressListener;
import listeners.VolumeDismissListener;
import listeners.VolumeKeyListener;

/**
 * InflateParams is suppressed because each layout is inflated with a null parent; the dialog
 * window hosts it afterwards.
 */
@SuppressLint({"InflateParams"})
public class DialogHelper {

    // Operation codes handed back through DialogListener. The create and rename confirm listeners
    // hard-code OPERATION_CREATE and OPERATION_RENAME. The delete dialogs pass on whatever code
    // the caller gave.
    public static final int OPERATION_RENAME = 0;
    public static final int OPERATION_CREATE = 1;
    public static final int OPERATION_DELETE = 2;
    public static final int OPERATION_DELETE_PLAYLIST = 3;
    public static final int OPERATION_STOP_FW_UPDATE = 4;

    // EQ parameter kinds. They pick the input type in showEQEditParamsDialog and are returned
    // unchanged as eqType.
    public static final int TYPE_FREQUENCY = 0;
    public static final int TYPE_GAIN = 1;
    public static final int TYPE_BW = 2;

    public interface EQDialogListener {
        /**
         * eqValue is the field text as typed, neither trimmed nor parsed, so it may use a comma as
         * decimal separator.
         */
        void onPositiveButtonClick(int eqType, String eqValue);
    }

    // The delete dialogs call the int overload with the operation they were opened with. The create
    // and rename dialogs call the String overload.
    public interface DialogListener {
        void onPositiveButtonClick(int operation, String name);

        void onPositiveButtonClick(int operation);

        void onNegativeButtonClick();
    }

    // Called by the alert dialog's buttons, each before the dialog is dismissed. Cancelling
    // through the dialog itself, possible when isCancellable is true, calls neither method.
    public interface AlertDialogListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    // Called only when the user confirms a level different from the one the dialog opened with.
    public interface AncDialogListener {
        void onAncChanged(AncLevel ancLevel);
    }

    ///////////////////////////////////////////////////////////
    //       EQ Param Adjustment Dialog
    ///////////////////////////////////////////////////////////
    public static void showEQEditParamsDialog(Context context, String[] textStrings, float minRange, float maxRange,
                                              int eqType, final EQDialogListener listener) {

        // textStrings needs three entries: title, message and the starting field value. minRange
        // and maxRange bound the values for which EqRangeTextWatcher enables OK.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.rename_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        // The dialog is created before the views are looked up because the cancel and confirm
        // listeners need it in order to dismiss.
        final AlertDialog alertDialog = dialogBuilder.create();

        final TextView dialogTitle = dialogView.findViewById(R.id.textTitle);
        final TextView dialogMsg = dialogView.findViewById(R.id.textMessage);
        final View cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);
        final EditText newNameText = dialogView.findViewById(R.id.editTextName);

        // When LocaleHelper reports the default locale as Arabic, the numeric field is forced to
        // left-to-right text direction.
        if (LocaleHelper.INSTANCE.isArabicLocale(Locale.getDefault())) {
            newNameText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        int inputType;
        // Frequency allows unsigned whole numbers only, and gain allows a sign and decimals. Any
        // other eqType, including TYPE_BW, allows decimals without a sign, so "-3.5" can be typed
        // for gain but not for bandwidth.
        switch (eqType) {
            case TYPE_FREQUENCY: {
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            }
            case TYPE_GAIN: {
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            }
            default: {
                // the "else" type is TYPE_BW
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                break;
            }
        }
        newNameText.setInputType(inputType);

        // set standard options
        dialogTitle.setText(textStrings[0]);
        dialogMsg.setText(textStrings[1]);
        // The starting value is set before the watcher is attached, so it is not range-checked. OK
        // keeps its layout state until the first edit.
        newNameText.setText(textStrings[2]);

        // Confirm captures eqType and the field itself, so the value is read at click time rather
        // than now.
        cancelBtn.setOnClickListener(new EqCancelClickListener(alertDialog));
        newNameText.addTextChangedListener(new EqRangeTextWatcher(okBtn, minRange, maxRange));
        okBtn.setOnClickListener(new EqConfirmClickListener(listener, eqType, newNameText, alertDialog));

        //noinspection ConstantConditions
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //       Delete Preset Dialog
    ///////////////////////////////////////////////////////////
    public static void showDeletePresetDialog(Context context, String[] textStrings, int operation,
                                              final DialogListener listener) {
        // textStrings needs four entries: title, message, OK label and cancel label. operation is
        // passed unchanged to listener.onPositiveButtonClick(int) on confirm.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.delete_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        // A transparent window background leaves only the inflated layout's own drawing visible,
        // without the default dialog panel.
        final AlertDialog alertDialog = dialogBuilder.create();
        //noinspection ConstantConditions
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        final TextView dialogTitle = dialogView.findViewById(R.id.textTitle);
        final TextView dialogMsg = dialogView.findViewById(R.id.textMessage);
        final Button cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);

        // set standard options
        dialogTitle.setText(textStrings[0]);
        dialogMsg.setText(textStrings[1]);

        // set OK params
        okBtn.setText(textStrings[2]);
        cancelBtn.setText(textStrings[3]);

        cancelBtn.setOnClickListener(new DeletePresetCancelClickListener(alertDialog));
        // Cancel only dismisses, so the listener hears nothing unless OK is pressed.
        okBtn.setOnClickListener(new DeletePresetConfirmClickListener(listener, operation, alertDialog));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //       Delete Dialog
    ///////////////////////////////////////////////////////////
    public static void showDeleteDialog(Context context, String[] textStrings, int operation,
                                        final DialogListener listener) {
        // Same four-string layout as the preset dialog. operation is passed unchanged to
        // listener.onPositiveButtonClick(int) on confirm.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.delete_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final AlertDialog alertDialog = dialogBuilder.create();
        //noinspection ConstantConditions
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        final TextView dialogTitle = dialogView.findViewById(R.id.textTitle);
        final TextView dialogMsg = dialogView.findViewById(R.id.textMessage);
        final Button cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);

        // set standard options
        dialogTitle.setText(textStrings[0]);
        dialogMsg.setText(textStrings[1]);

        // set OK params
        okBtn.setText(textStrings[2]);
        cancelBtn.setText(textStrings[3]);

        cancelBtn.setOnClickListener(new DeleteCancelClickListener(alertDialog));
        // Uses DeleteConfirmClickListener rather than the preset variant. Both call the int
        // overload with operation and then dismiss.
        okBtn.setOnClickListener(new DeleteConfirmClickListener(listener, operation, alertDialog));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //       Create Playlist Dialog
    ///////////////////////////////////////////////////////////
    public static void showCreatePlaylistDialog(Context context, String[] textStrings,
                                                final DialogListener listener) {
        // textStrings needs four entries: title, message, OK label and cancel label. The name
        // field starts empty.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.rename_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final AlertDialog alertDialog = dialogBuilder.create();
        //noinspection ConstantConditions
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        final TextView dialogTitle = dialogView.findViewById(R.id.textTitle);
        final TextView dialogMsg = dialogView.findViewById(R.id.textMessage);
        final Button cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);
        final EditText newNameText = dialogView.findViewById(R.id.editTextName);

        // set standard options
        dialogTitle.setText(textStrings[0]);
        dialogMsg.setText(textStrings[1]);

        // set OK params
        okBtn.setText(textStrings[2]);
        cancelBtn.setText(textStrings[3]);

        // OK starts disabled because the field is empty. ButtonEnableOnNonBlankWatcher enables it
        // once non-whitespace text appears.
        disableButton(okBtn);

        //Filter for 30 Characters
        newNameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        cancelBtn.setOnClickListener(new CreateCancelClickListener(newNameText, alertDialog));
        newNameText.addTextChangedListener(new ButtonEnableOnNonBlankWatcher(okBtn));
        // Confirm reads the field at click time and reports OPERATION_CREATE with the trimmed
        // name.
        okBtn.setOnClickListener(new CreateConfirmClickListener(newNameText, listener, alertDialog));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //       Rename Dialog
    ///////////////////////////////////////////////////////////
    public static void showRenameDialog(Context context, String[] textStrings,
                                        final DialogListener listener) {
        // textStrings needs three entries: title, message and the current name that prefills the
        // field. The button labels are left as the layout defines them.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.rename_dialog, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final AlertDialog alertDialog = dialogBuilder.create();
        //noinspection ConstantConditions
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        final TextView dialogTitle = dialogView.findViewById(R.id.textTitle);
        final TextView dialogMsg = dialogView.findViewById(R.id.textMessage);
        final View cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);
        final EditText newNameText = dialogView.findViewById(R.id.editTextName);

        // The 30-character filter is set before setText, so a longer current name is cut to its
        // first 30 characters when prefilled.
        newNameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // set standard options
        dialogTitle.setText(textStrings[0]);
        dialogMsg.setText(textStrings[1]);
        newNameText.setText(textStrings[2]);

        cancelBtn.setOnClickListener(new DismissDialogClickListener(alertDialog));
        // OK is never disabled up front, so it keeps its layout state until an edit makes the
        // watcher act.
        newNameText.addTextChangedListener(new ButtonEnableOnTextWatcher(okBtn));
        // Confirm sends OPERATION_RENAME with the trimmed text.
        okBtn.setOnClickListener(new RenameConfirmClickListener(newNameText, listener, alertDialog));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //        AlertDialog
    ///////////////////////////////////////////////////////////
    public static void showAlertDialog(Context context, String[] textStrings,
                                       final AlertDialogListener listener, boolean isCancellable) {
        // textStrings needs at least three entries: title, message and OK label. A fourth entry,
        // if present, labels the cancel button.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.fw_failure_dialog, null);
        dialogBuilder.setView(dialogView);
        // isCancellable decides whether the dialog can be closed without either button. Such a
        // close reaches neither listener callback.
        dialogBuilder.setCancelable(isCancellable);

        final AlertDialog alertDialog = dialogBuilder.create();
        //noinspection ConstantConditions
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);

        final TextView dialogTitle = dialogView.findViewById(R.id.textTitle);
        final TextView dialogMsg = dialogView.findViewById(R.id.textMessage);
        final Button cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);

        // set standard options
        dialogTitle.setText(textStrings[0]);
        dialogMsg.setText(textStrings[1]);

        // set OK params
        okBtn.setText(textStrings[2]);

        // if CANCEL String is included, set it, else button is GONE
        if (textStrings.length > 3) {
            cancelBtn.setText(textStrings[3]);
        } else {
            // With only three strings the cancel button is hidden. When the dialog is not
            // cancellable, OK is then the only way out.
            cancelBtn.setVisibility(View.GONE);
        }

        // The negative listener is attached even when the button is GONE; it simply cannot be
        // clicked then.
        cancelBtn.setOnClickListener(new AlertNegativeClickListener(listener, alertDialog));
        okBtn.setOnClickListener(new AlertPositiveClickListener(listener, alertDialog));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //        ANC Dialog
    ///////////////////////////////////////////////////////////
    public static void showAncDialog(Context context, AncLevel oldAncLevel,
                                     final DialogHelper.AncDialogListener listener) {

        // Builds a two-choice radio dialog preselected from oldAncLevel.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.dialog_anc_levels, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        final AlertDialog alertDialog = dialogBuilder.create();

        final Button cancelBtn = dialogView.findViewById(R.id.buttonNegative);
        final Button okBtn = dialogView.findViewById(R.id.buttonPositive);

        final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroupAncLevel);
        // Any level other than ANC_NORMAL, including null, preselects Max.
        if (oldAncLevel == AncLevel.ANC_NORMAL) {
            radioGroup.check(R.id.radioButtonNormal);
        } else {
            radioGroup.check(R.id.radioButtonMax);
        }
        // The preselected id is captured so AncConfirmClickListener can skip the callback when OK
        // is pressed without a change.
        int oldCheckedId = radioGroup.getCheckedRadioButtonId();

        okBtn.setOnClickListener(new AncConfirmClickListener(radioGroup, oldCheckedId, listener, alertDialog));
        cancelBtn.setOnClickListener(new AncCancelClickListener(alertDialog));
        alertDialog.show();
    }

    ///////////////////////////////////////////////////////////
    //        AddToPlaylist Dialog
    ///////////////////////////////////////////////////////////
    public static void showAddToPlaylistDialog(AppCompatActivity activity, List<Long> songList,
                                               MenuControls.PlaylistTracksListener playlistTracksListener) {
        // A plain themed Dialog, not an AlertDialog, hosts a MusicBaseView under its own toolbar.
        // The toolbar's back arrow dismisses it.
        Dialog dialog = new Dialog(activity, R.style.PlaylistDialogTheme);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_to_playlist, null);
        dialog.setContentView(dialogView);
        Toolbar toolbar = dialogView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(activity.getString(R.string.add_to_playlist));
        MusicBaseView musicView = dialogView.findViewById(R.id.playlistDialogView);
        toolbar.setNavigationOnClickListener(new DismissDialogOnClickListener(dialog));
        // Every dismissal, whether from the toolbar or otherwise, goes to PlaylistDismissListener
        // with the view and the caller's playlistTracksListener.
        dialog.setOnDismissListener(new PlaylistDismissListener(musicView, playlistTracksListener));

        // The view receives the activity, listener, presenter and dialog before the song ids
        // arrive through passAudioData.
        musicView.setActivity(activity);
        musicView.setPlaylistTrackListener(playlistTracksListener);
        // A fresh model and presenter are built for each dialog. The same MediaLoader instance
        // feeds both the presenter and its RenameOpExecutorImpl.
        MusicModelImpl model = new MusicModelImpl(activity, null, MediaBrowserManager.getInstance(), null);
        MediaLoader loader = new MediaLoader();
        MusicBasePresenter presenter = new MusicBasePresenterImpl(model, loader, new RenameOpExecutorImpl(loader));
        musicView.setPresenter(presenter);
        musicView.setPlaylistDialog(dialog);
        // View and presenter reference each other: the view gets the presenter first, then the
        // presenter gets the view.
        presenter.setView(musicView);
        musicView.passAudioData(songList);

        dialog.show();
    }

    ///////////////////////////////////////////////////////////
    //        Volume Dialog
    ///////////////////////////////////////////////////////////
    public static Dialog showVolumeDialog(AppCompatActivity activity, VolumeControlView volumeControlView,
                                          Bitmap background, VolumeControlView.VolumeVisibilityListener skip) {
        // ComponentDialog supplies the OnBackPressedDispatcher used below. The caller's
        // VolumeControlView becomes the entire content and is given the dialog.
        ComponentDialog dialog = new ComponentDialog(activity, R.style.Theme_EqDialog);
        dialog.setContentView(volumeControlView);
        volumeControlView.setDialog(dialog);
        // Stretches the window to fill the screen in both directions, then paints the caller's
        // bitmap as its background.
        changeDialogToFullScreen(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), background));
        }
        // Dismissal is reported through skip. Back presses go to VolumeBackPressListener and key
        // events to VolumeKeyListener, and both act on the same view.
        dialog.setOnDismissListener(new VolumeDismissListener(skip));
        VolumeBackPressListener onBackPressedCallback = new VolumeBackPressListener(volumeControlView);
        // The callback is held only by the dialog's own dispatcher, so it goes away with the
        // dialog.
        dialog.getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        dialog.setOnKeyListener(new VolumeKeyListener(volumeControlView));
        dialog.show();
        // Returned so the caller can keep a handle to the open dialog.
        return dialog;
    }

    // Copies the current window attributes first so that only width and height change and every
    // other setting survives. A dialog without a window is left untouched.
    public static void changeDialogToFullScreen(Dialog dialog) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
    // Clears the dim-behind flag so content beneath the dialog stays at full brightness. A null
    // dialog or window is ignored.
    public static void removeDimBgDialog(Dialog dialog) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    // Shared by all the watchers here. Half alpha marks the disabled state, and each enable path
    // restores alpha 1 together with setEnabled(true).
    public static void disableButton(Button button) {
        button.setAlpha(0.5f);
        button.setEnabled(false);
    }
}
