/*
 * Shows the equalizer overview screen: an on/off switch, a list of built-in presets and a
 * swipeable list of user presets, each list with its own EqPresetAdapter. initialize needs
 * setFragment and setPresenter to have run first, because it reads the activity through the
 * fragment and passes the presenter to EqMenuDialogs. User actions reach an EqPresenterImpl cast
 * from the presenter field. Several methods also go through it into EqModel and EqPresetStore to
 * add, remove, rename or delete presets directly. The presenter calls back through the contract
 * methods to update the selection highlights, the switch state, the current preset name and the
 * messages.
 */
package com.galrera.listening.equalizer.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrera.listening.R;
import com.galrera.listening.equalizer.EqEditActivity;
import com.galrera.listening.equalizer.view.custom.EqGraphView;

import app.base.core.equalizer.EqPresetManager;
import app.base.core.equalizer.EqPresetStore;
import app.base.core.equalizer.model.EqPreset;
import app.base.core.equalizer.overview.model.EqModel;
import app.base.core.equalizer.overview.presenter.EqPresenter;
import app.base.core.equalizer.overview.presenter.EqPresenterImpl;
import app.base.core.equalizer.overview.view.EqMenuDialogs;
import app.base.core.equalizer.overview.view.EqPresetAdapter;
import app.base.core.equalizer.overview.view.EqSwitchClickListener;
import app.base.core.equalizer.overview.view.EqViewContract;
import app.base.core.feature.dialogs.preset.DeletePresetListener;
import app.base.core.feature.dialogs.preset.DialogDismissListener;
import app.base.core.feature.dialogs.preset.PresetDialogListener;
import app.base.core.ui.common.DragSwipeCallback;
import app.base.core.ui.common.toolbar.ToolbarHelper;
import app.base.core.util.view.list.RecyclerViewUtils;
import app.shared.ui.UiUtils;

import java.util.List;

public class EqView extends CoordinatorLayout implements EqViewContract {
    /**
     * The swipe flag value given to DragSwipeCallback; canSwipeAt accepts only this same value, 8,
     * so swipes reported with any other direction do nothing.
     */
    private int getSupportedSwipeFlags() {
        return 8;
    }

    /**
     * getActivity reads the host activity through this fragment, so it must be set before
     * initialize or any method that shows a message.
     */
    public Fragment fragment;
    /**
     * Adapter for the user preset list, the only list that the swipe callback reads and refreshes.
     */
    public EqPresetAdapter customPresetAdapter;
    public RecyclerView customPresetsList;

    /**
     * Always cast to EqPresenterImpl below, so any other EqPresenter implementation would fail
     * those casts.
     */
    public EqPresenter presenter;
    public EqPresetAdapter presetAdapter;
    public SwitchCompat eqSwitch;
    public EqMenuDialogs menuDialogs;
    public NestedScrollView scrollView;

    /**
     * Both adapters share this listener; presets of type 0 and type 1 are applied through the
     * presenter, and any other type is ignored.
     */
    public final EqPresetAdapter.EqPresetClickListener presetClickListener =
            new EqPresetAdapter.EqPresetClickListener() {
                public void onPresetClick(EqPreset eqPreset, int position) {
                    int type = eqPreset.type;
                    if (type != 0) {
                        if (type == 1) {
                            ((EqPresenterImpl) presenter).applyPreset(eqPreset);
                            return;
                        }
                        return;
                    }
                    ((EqPresenterImpl) presenter).applyPreset(eqPreset);
                }
            };

    public final EqPresetAdapter.EqPresetAdapterListener adapterListener =
            new EqPresetAdapter.EqPresetAdapterListener() {
            };

    /**
     * Receives the results of the rename dialog and of the delete confirmation built in
     * showDeleteConfirmation.
     */
    public final PresetDialogListener dialogListener = new PresetDialogListener() {
        @Override
        public void onTextEntered(int requestCode, String presetName) {
            // Only request code 0 is handled, and it renames the presenter's selectedPreset, which
            // the preset menus set when they open.
            if (requestCode == 0) {
                EqPresenterImpl eqPresenterImpl = (EqPresenterImpl) presenter;
                EqPreset selectedPreset = eqPresenterImpl.selectedPreset;
                if (selectedPreset != null) {
                    selectedPreset.name = presetName;
                    // For a type 0 preset this throws, so the store update below is not reached.
                    if (selectedPreset.type == 0) {
                        throw new IllegalArgumentException("Default preset cannot be renamed");
                    }
                    ((EqPresetStore) ((EqModel) eqPresenterImpl.model).presetManager).listener.updatePreset(selectedPreset);
                }
            }
        }

        @Override
        public void onDeleteConfirmed(int presetId) {
            EqPresenterImpl eqPresenterImpl = (EqPresenterImpl) presenter;

            // Deleting the active preset switches to the fallback preset first
            if ((eqPresenterImpl.activePresetId == presetId)) {
                // getDefaultPreset may return null, and then nothing is applied before the delete.
                EqPreset eqPreset = ((EqModel) eqPresenterImpl.model).getDefaultPreset();
                if (eqPreset != null) {
                    eqPresenterImpl.applyPreset(eqPreset);
                }
            }

            EqModel model = (EqModel) eqPresenterImpl.model;
            EqPresetManager presetStore = model.presetManager;
            EqPresetStore presetStore2 = (EqPresetStore) presetStore;
            // The delete goes through the store's listener by id, whether or not the preset was
            // active.
            presetStore2.listener.deletePreset(presetId);
        }
    };


    public final DragSwipeCallback.ItemDragCallback dragCallback =
            new DragSwipeCallback.ItemDragCallback() {
                // Position indexes the model's user preset list: with three presets, position 2
                // handles the third one and position 3 throws ArrayIndexOutOfBoundsException.
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                    if (canSwipeAt(direction)) {
                        EqPresenterImpl presenter2 = (EqPresenterImpl) presenter;
                        List<EqPreset> userPresets = ((EqModel) presenter2.model).getUserPresets();
                        if (position < 0 || position >= userPresets.size()) {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                        presenter2.handlePreset(userPresets.get(position));
                        // Rebinds only the swiped row after the presenter handles its preset.
                        customPresetAdapter.notifyItemRangeChanged(position, 1, null);
                    }
                }

                public void onClearView() {
                }

                public View getForegroundView(RecyclerView.ViewHolder viewHolder) {
                    // The adapter decides which part of the row is the foreground that the swipe
                    // callback receives.
                    return customPresetAdapter.getForegroundView(viewHolder);
                }

                public void onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                }
            };

    private AppCompatActivity getActivity() {
        return (AppCompatActivity) this.fragment.B();
    }

    public final boolean canSwipeAt(int i) {
        return i == 8;
    }

    /**
     * Inflates the layout into this view first, because every findViewById below depends on it.
     */
    public void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.equalizer, this, true);
        ToolbarHelper.setup(this, getActivity(), getContext().getString(R.string.equalizer));
        ActionBar actionBar = null;
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.c(true);
        }

        this.scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        // Takes the current presenter, so setPresenter has to run before this.
        this.menuDialogs = new EqMenuDialogs(this, this.presenter);
        this.eqSwitch = (SwitchCompat) findViewById(R.id.switchEq);
        RecyclerView listPresets = (RecyclerView) findViewById(R.id.listPresets);
        listPresets.setNestedScrollingEnabled(true);
        // Both adapters get the same two listeners; presetClickListener tells them apart by preset
        // type.
        this.presetAdapter = new EqPresetAdapter(this.presetClickListener, this.adapterListener);
        listPresets.setAdapter(this.presetAdapter);
        RecyclerView customPresetsList2 = (RecyclerView) findViewById(R.id.listCustomPresets);
        this.customPresetsList = customPresetsList2;
        customPresetsList2.setNestedScrollingEnabled(true);
        // Only the user list gets an ItemTouchHelper, and with drag flags of 0 its rows can be
        // swiped but not dragged.
        new ItemTouchHelper(new DragSwipeCallback(getSupportedDragFlags(), getSupportedSwipeFlags(), this.dragCallback)).attachToRecyclerView(this.customPresetsList);
        this.customPresetAdapter = new EqPresetAdapter(this.presetClickListener, this.adapterListener);
        this.customPresetsList.setAdapter(this.customPresetAdapter);
        this.eqSwitch.setOnClickListener(new EqSwitchClickListener(this));
    }

    private int getSupportedDragFlags() {
        return 0;
    }

    public void setFragment(Fragment fragment2) {
        this.fragment = fragment2;
    }

    public void setPresenter(EqPresenter eqPresenter) {
        this.presenter = eqPresenter;
    }

    public void setCurrentPresetUI(EqPreset eqPreset) {
        setCurrentPresetName(eqPreset.name);
    }

    /**
     * Adds the model's selectedEntry to the store's presets, then reapplies the store's active
     * preset. The switch is set to match store.isEnabled() before applyState runs, and the view is
     * refreshed last.
     */
    public void addUserPreset() {
        EqPresenterImpl presenter2 = (EqPresenterImpl) this.presenter;
        EqModel model = (EqModel) presenter2.model;
        EqPresetManager presetStore = model.presetManager;
        EqPresetStore.EqPresetEntry entry = model.selectedEntry;
        ((EqPresetStore) presetStore).presets.add(entry);

        EqPresetStore store = (EqPresetStore) ((EqModel) presenter2.model).presetManager;

        presenter2.handlePreset(store.getActivePreset());
        if (store.isEnabled()) {
            presenter2.view.enableEq();
        } else {
            presenter2.view.disableEq();
        }
        store.applyState();
        presenter2.refreshView();
    }

    public void clearDefaultSelection() {
        // -1 marks no selection; notifyDataSetChanged redraws every row so the old highlight
        // disappears.
        this.presetAdapter.selectedId = -1;
        this.presetAdapter.notifyDataSetChanged();
    }

    public void clearUserSelection() {
        this.customPresetAdapter.selectedId = -1;
        this.customPresetAdapter.notifyDataSetChanged();
    }

    public void enableEq() {
        this.eqSwitch.setChecked(true);
        // The switch text takes the accent colour when on and eq_disabled_color when off, as set
        // in disableEq.
        this.eqSwitch.setTextColor(k.h.f.a.a(getContext(), R.color.colorAccent));
    }

    public void disableEq() {
        this.eqSwitch.setChecked(false);
        this.eqSwitch.setTextColor(k.h.f.a.a(getContext(), R.color.eq_disabled_color));
    }

    public void openEditor(EqPreset eqPreset) {
        // Always passes true for isNewPreset, so the editor receives type 1 and shows the save
        // action whatever the preset's own type.
        EqEditActivity.start(this.menuDialogs.context, eqPreset, true);
    }

    /**
     * Removes the model's selectedEntry from the store's presets without refreshing either list
     * here.
     */
    public void removeSelectedPreset() {
        EqModel model = (EqModel) ((EqPresenterImpl) presenter).model;
        EqPresetManager presetStore = model.presetManager;

        EqPresetStore.EqPresetEntry entry = model.selectedEntry;
        ((EqPresetStore) presetStore).presets.remove(entry);
    }

    /**
     * Performs the same removal as removeSelectedPreset, also through the model's selectedEntry.
     */
    public void removeUserPreset() {
        EqPresenterImpl eqPresenterImpl = (EqPresenterImpl) this.presenter;
        EqModel model = (EqModel) eqPresenterImpl.model;
        EqPresetManager presetStore = model.presetManager;
        EqPresetStore.EqPresetEntry entry = model.selectedEntry;
        ((EqPresetStore) presetStore).presets.remove(entry);
    }

    public void setUserPresetSelectedId(int presetId) {
        // Setting an id and then calling notifyDataSetChanged moves the highlight to the matching
        // user preset.
        this.customPresetAdapter.selectedId = presetId;
        this.customPresetAdapter.notifyDataSetChanged();
    }

    public void setDefaultPresetSelectedId(int presetId) {
        this.presetAdapter.selectedId = presetId;
        this.presetAdapter.notifyDataSetChanged();
    }

    /**
     * User presets are handed to their adapter with type 1 and built-in presets with type 0, after
     * UiUtils.preparePresets has processed the built-in list.
     */
    public void showUserPresets(List<EqPreset> list) {
        RecyclerViewUtils.configure(getActivity(), this.customPresetsList);
        this.customPresetAdapter.setPresets(1, list);
    }

    public void showDefaultPresets(List<EqPreset> list) {
        UiUtils.preparePresets(getContext(), list);
        this.presetAdapter.setPresets(0, list);
    }

    public void showPresetCreated(String presetName) {
        // The created preset's name is formatted into eq_profile_created before the message is
        // shown.
        UiUtils.showMessage(this, getActivity(), getContext().getString(R.string.eq_profile_created, new Object[]{presetName}), 0);
        this.scrollView.f(View.FOCUS_DOWN);
    }

    public void showPresetDeleted(String presetName) {
        UiUtils.showMessage(this, getActivity(), getResources().getString(R.string.deleted, presetName), 0);
    }

    public void showDeleteConfirmation(String presetName, int presetId) {
        // The array holds, in order, the title, the message with the preset name, the positive
        // label and the negative label used below.
        String[] dialogText = {getResources().getString(R.string.delete_preset_title), getResources().getString(R.string.delete_preset_msg, presetName), getResources().getString(R.string.delete), getResources().getString(R.string.cancel)};
        Context context = getContext();
        PresetDialogListener dialogListener = getDialogListener();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.delete_dialog, null);
        builder.a(dialogView);
        builder.a.r = true;
        AlertDialog dialog = builder.a();
        TextView titleText = (TextView) dialogView.findViewById(R.id.textTitle);
        TextView messageText = (TextView) dialogView.findViewById(R.id.textMessage);
        Button negativeButton = (Button) dialogView.findViewById(R.id.buttonNegative);
        Button positiveButton = (Button) dialogView.findViewById(R.id.buttonPositive);
        titleText.setText(dialogText[0]);
        messageText.setText(dialogText[1]);
        positiveButton.setText(dialogText[2]);
        negativeButton.setText(dialogText[3]);
        // The negative button only dismisses the dialog.
        negativeButton.setOnClickListener(new DialogDismissListener(dialog));
        // Only the positive button receives the preset id together with the dialog listener.
        positiveButton.setOnClickListener(new DeletePresetListener(dialogListener, presetId, dialog));
        dialog.show();
    }

    /**
     * Stores the preset as the presenter's selectedPreset before building the menu, and
     * dialogListener later reads that field when a rename comes in.
     */
    public void showUserPresetMenu(EqPreset eqPreset) {
        EqMenuDialogs menuDialogs2 = this.menuDialogs;
        EqPresenterImpl eqPresenterImpl = (EqPresenterImpl) menuDialogs2.presenter;
        eqPresenterImpl.selectedPreset = eqPreset;
        // Each call creates a fresh BottomSheetDialog and stores it in menuDialogs.dialog,
        // replacing the previous one.
        menuDialogs2.dialog = new BottomSheetDialog(menuDialogs2.context, 0);
        View inflate = LayoutInflater.from(menuDialogs2.context).inflate(R.layout.menu_user_preset, null);
        menuDialogs2.dialog.setContentView(inflate);
        EqGraphView equalizerView = (EqGraphView) inflate.findViewById(R.id.equalizerView);
        equalizerView.setIsSelected(false);
        TextView textView = (TextView) inflate.findViewById(R.id.textTitle);
        TextView textView2 = (TextView) inflate.findViewById(R.id.textSubtitle);
        equalizerView.setBands(eqPreset.bands);
        textView.setText(eqPreset.name);
        textView2.setText(R.string.label_custom_presets);
        TextView textView3 = (TextView) inflate.findViewById(R.id.textEditEq);
        TextView textView4 = (TextView) inflate.findViewById(R.id.textDuplicate);
        TextView textView5 = (TextView) inflate.findViewById(R.id.textRenameEq);
        TextView textView6 = (TextView) inflate.findViewById(R.id.textDeleteEq);
        // Each of the four action views is tagged with the preset, so the shared clickListener
        // receives the preset from whichever view was tapped.
        textView3.setTag(eqPreset);
        textView4.setTag(eqPreset);
        textView5.setTag(eqPreset);
        textView6.setTag(eqPreset);
        textView3.setOnClickListener(menuDialogs2.clickListener);
        textView4.setOnClickListener(menuDialogs2.clickListener);
        textView5.setOnClickListener(menuDialogs2.clickListener);
        textView6.setOnClickListener(menuDialogs2.clickListener);
        menuDialogs2.dialog.show();
    }

    /**
     * The built-in preset menu offers only edit and duplicate; rename and delete exist only in the
     * user preset menu.
     */
    public void showDefaultPresetMenu(EqPreset eqPreset) {
        EqMenuDialogs menuDialogs2 = this.menuDialogs;
        EqPresenterImpl eqPresenterImpl = (EqPresenterImpl) menuDialogs2.presenter;
        eqPresenterImpl.selectedPreset = eqPreset;
        menuDialogs2.dialog = new BottomSheetDialog(menuDialogs2.context, 0);
        View inflate = LayoutInflater.from(menuDialogs2.context).inflate(R.layout.menu_default_preset, null);
        menuDialogs2.dialog.setContentView(inflate);
        EqGraphView equalizerView = (EqGraphView) inflate.findViewById(R.id.equalizerView);
        equalizerView.setIsSelected(false);
        TextView textView = (TextView) inflate.findViewById(R.id.textTitle);
        ((TextView) inflate.findViewById(R.id.textSubtitle)).setText(R.string.label_presets);
        equalizerView.setBands(eqPreset.bands);
        textView.setText(eqPreset.name);
        TextView textView2 = (TextView) inflate.findViewById(R.id.textEditEq);
        TextView textView3 = (TextView) inflate.findViewById(R.id.textDuplicate);
        textView2.setTag(eqPreset);
        textView3.setTag(eqPreset);
        textView2.setOnClickListener(menuDialogs2.clickListener);
        textView3.setOnClickListener(menuDialogs2.clickListener);
        menuDialogs2.dialog.show();
    }

    private void setCurrentPresetName(String presetName) {
        // The name is shown only while the switch is checked, so enableEq or disableEq must run
        // before setCurrentPresetUI for the text to match the new state.
        if (this.eqSwitch.isChecked()) {
            this.eqSwitch.setText(presetName);
        } else {
            this.eqSwitch.setText(getContext().getString(R.string.off));
        }
    }

    /**
     * The constructor inflates nothing; the content appears only when initialize runs.
     */
    public EqView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PresetDialogListener getDialogListener() {
        return this.dialogListener;
    }
}
