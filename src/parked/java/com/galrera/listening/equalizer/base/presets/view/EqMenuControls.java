/*
 * Shows bottom-sheet menus for long-pressed equalizer presets and routes the chosen action. Each
 * show method first reports the preset to the presenter, then builds a fresh dialog from a layout
 * and fills its graph, title and subtitle. It tags each action label with the preset so one shared
 * click listener can read it back. Edit and rename go to the preset view, duplicate and delete go
 * to the presenter, and every click dismisses the dialog.
 */
package com.galrera.listening.equalizer.base.presets.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrera.listening.R;
import com.galrera.listening.equalizer.base.presets.presnter.EqPresetPresenter;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.equalizer.view.custom.EqGraphView;

class EqMenuControls {
    private final Context context;

    private final EqPresetViewImpl eqPresetViewImpl;
    private final EqPresetPresenter eqPresetPresenter;
    /**
     * Replaced on each show call, so the listener dismisses whichever dialog was shown last.
     */
    private BottomSheetDialog menuDialog;
    private final View.OnClickListener menuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This class sets no tag on the cancel label, so a cancel click matches no branch and
            // only the dismiss below runs.
            Preset selectedPreset = (Preset) view.getTag();
            int id = view.getId();
            if (id == R.id.textEditEq) {
                showEditScreen(selectedPreset);
            } else if (id == R.id.textDuplicate) {
                duplicatePreset(selectedPreset);
            } else if (id == R.id.textRenameEq) {
                // Only the name is passed on for rename, not the Preset itself.
                renamePreset(selectedPreset.getPresetName());
            } else if (id == R.id.textDeleteEq) {
                eqPresetPresenter.deletePresetClicked(selectedPreset);
            }
            // Runs after every branch, including cancel.
            menuDialog.dismiss();
        }
    };

    EqMenuControls(EqPresetViewImpl eqPresetViewImpl, EqPresetPresenter eqPresetPresenter) {
        this.eqPresetViewImpl = eqPresetViewImpl;
        this.context = eqPresetViewImpl.getContext();
        this.eqPresetPresenter = eqPresetPresenter;

    }

    /**
     * Only duplicate and cancel are wired here, so the default-preset menu offers no edit, rename
     * or delete.
     */
    void showDefaultPresetMenu(Preset defaultPreset) {
        eqPresetPresenter.setLongPressedPreset(defaultPreset);

        menuDialog = new BottomSheetDialog(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent because the sheet dialog hosts the view, so layout params on
        // the XML root are not applied.
        View menuView = layoutInflater.inflate(R.layout.menu_default_preset, null);
        menuDialog.setContentView(menuView);

        EqGraphView eqGraphView = menuView.findViewById(R.id.equalizerView);
        eqGraphView.setIsSelected(false);
        TextView presetNameLabel = menuView.findViewById(R.id.textTitle);
        TextView menuLabel = menuView.findViewById(R.id.textSubtitle);
        TextView cancelLabel = menuView.findViewById(R.id.textEqCancel);

        menuLabel.setText(R.string.label_presets);
        eqGraphView.setBands(defaultPreset.getBands());
        presetNameLabel.setText(defaultPreset.getPresetName());

        final TextView duplicateLabel = menuView.findViewById(R.id.textDuplicate);
        duplicateLabel.setTag(defaultPreset);
        duplicateLabel.setOnClickListener(menuListener);
        cancelLabel.setOnClickListener(menuListener);
        menuDialog.show();

    }

    /**
     * Builds the same kind of sheet for a user preset, but wires edit, duplicate, rename, delete
     * and cancel to the shared listener.
     */
    void showUserPresetMenu(Preset selectedPreset) {
        eqPresetPresenter.setLongPressedPreset(selectedPreset);

        menuDialog = new BottomSheetDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View menuView = inflater.inflate(R.layout.menu_user_preset, null);
        menuDialog.setContentView(menuView);

        EqGraphView eqGraphView = menuView.findViewById(R.id.equalizerView);
        eqGraphView.setIsSelected(false);
        TextView presetNameLabel = menuView.findViewById(R.id.textTitle);
        TextView menuLabel = menuView.findViewById(R.id.textSubtitle);
        eqGraphView.setBands(selectedPreset.getBands());
        presetNameLabel.setText(selectedPreset.getPresetName());
        menuLabel.setText(R.string.label_custom_presets);

        final TextView duplicateLabel = menuView.findViewById(R.id.textDuplicate);
        final TextView renameLabel = menuView.findViewById(R.id.textRenameEq);
        final TextView deleteLabel = menuView.findViewById(R.id.textDeleteEq);
        final TextView editLabel = menuView.findViewById(R.id.textEditEq);
        final TextView cancelLabel = menuView.findViewById(R.id.textEqCancel);

        // The tags let menuListener recover the preset each action applies to.
        editLabel.setTag(selectedPreset);
        duplicateLabel.setTag(selectedPreset);
        renameLabel.setTag(selectedPreset);
        deleteLabel.setTag(selectedPreset);

        editLabel.setOnClickListener(menuListener);
        duplicateLabel.setOnClickListener(menuListener);
        renameLabel.setOnClickListener(menuListener);
        deleteLabel.setOnClickListener(menuListener);
        cancelLabel.setOnClickListener(menuListener);

        menuDialog.show();
    }

    private void duplicatePreset(Preset selectedPreset) {
        // The name handed to the presenter is the ellipsis string resource, not one built from the
        // original preset's name.
        String duplicateName = context.getString(R.string.ellipsis);
        eqPresetPresenter.duplicatePreset(selectedPreset, duplicateName);
    }

    private void renamePreset(String presetName) {
        eqPresetViewImpl.onRenamePresetClicked(presetName);
    }

    private void showEditScreen(Preset selectedPreset) {
        eqPresetViewImpl.openEditScreen(selectedPreset);
    }

}
