/*
 * Shows the equalizer's default and user presets in two lists and passes every tap, swipe, menu
 * and dialog action to EqPresetPresenter, which answers through the EqPresetView methods here to
 * refresh lists, selection and dialogs. setPresenter, setFragment and setFooterClickListener must
 * be called before inflateView, because setup builds the adapters and EqMenuControls from those
 * fields and reads the fragment's activity for margins. onResume starts the presenter and loads
 * data, and onPause detaches and cleans it up. Preset names are checked by the presenter, which
 * replies through presetExistInUserList, presetExistInDefaultList or noPresetExist. The in-app EQ
 * switch is stored in the default SharedPreferences under KEY_IN_APP_EQ.
 */
package com.galrera.listening.equalizer.base.presets.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.R;
import com.galrera.listening.devices.utils.DeviceDialogHelper;
import com.galrera.listening.devices.utils.DialogAction;
import com.galrera.listening.equalizer.base.helper.PresetDialogContext;
import com.galrera.listening.equalizer.base.manual.EqInterfaceRegistry;
import com.galrera.listening.equalizer.base.presets.presnter.EqPresetPresenter;
import com.galrera.listening.equalizer.base.view.EqBaseView;
import com.galrera.listening.equalizer.base.view.EqCreatePresetDialog;
import com.galrera.listening.equalizer.helper.PresetLocaleHelper;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.helper.ui.ListItemTouchHelper;
import com.galrera.listening.helper.ui.SnackbarHelper;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.helper.MiniPlayerMarginHelper;

import java.util.List;

/**
 * Implements the view side of the presets screen and also listens to the in-app EQ switch itself.
 */
public class EqPresetViewImpl extends CoordinatorLayout implements EqPresetView, CompoundButton.OnCheckedChangeListener {

    private PresetAdapter userPresetsAdapter;
    private PresetAdapter defaultPresetsAdapter;
    private EqPresetPresenter presenter;
    private RecyclerView userPresetList;
    private CardView customPresetsCard;
    private EqMenuControls eqMenuControls;
    private EqCreatePresetDialog eqCreatePresetDialog;
    private NestedScrollView scrollView;
    private Fragment fragment;
    /**
     * Captured by both adapters when they are built in setupList, so a listener set after
     * inflateView never reaches them.
     */
    private PresetAdapter.FooterClickListener footerClickListener;
    private ConstraintLayout inAppEQCard;
    private SwitchCompat inAppEQSwitch;
    /**
     * Public key so other code can read the same in-app EQ flag from the default
     * SharedPreferences.
     */
    public static final String KEY_IN_APP_EQ = "in_app_eq";
    private SharedPreferences preferences;
    /**
     * Kept only so dismissDialog can close the EQ-on confirmation if it is still showing.
     */
    private Dialog confirmEqTunrOnDialog;


    /**
     * Shared by both adapters; rows are routed by preset type rather than by which list they came
     * from.
     */
    private final PresetAdapter.ContentItemClickListener contentItemClickListener = new PresetAdapter.ContentItemClickListener() {

        @Override
        public void onItemClick(Preset preset, int index) {
            // type 1: user preset, type 0: default preset
            switch (preset.getType()) {
                // A type other than 0 or 1 matches no case, so the tap does nothing.
                case 1:
                    doUserPresetItemClickedAction(preset, index);
                    break;
                case 0:
                    doDefaultPresetItemClickedAction(preset, index);
                    break;
            }
        }

        @Override
        public void onMenuClick(Preset preset) {
            presenter.onPresetMenuClicked(preset);
        }
        @Override
        public void onLongItemClick(Preset preset, int index) {
            presenter.onPresetLongItemClick(preset);
        }
    };

    /**
     * Handed to DialogHelper by showDeletePresetDialog; the positive button returns the preset id
     * to delete, and the other callbacks do nothing.
     */
    private final DialogHelper.DialogListener dialogListener = new DialogHelper.DialogListener() {
        @Override
        public void onPositiveButtonClick(int presetId) {
            presenter.deletePreset(presetId);
        }

        @Override
        public void onPositiveButtonClick(int clickCount, String clickLabel) {
        }
        @Override
        public void onNegativeButtonClick() {}
    };

    /**
     * Shared by the create and rename dialogs: OK comes from rename and Save from create, and each
     * tags the name check with its context.
     */
    private final EqCreatePresetDialog.DialogListener eqDialogListener = new EqCreatePresetDialog.DialogListener() {
        @Override
        public void onOkClicked(String presetName) {
            presenter.checkPresetExistsOrNot(presetName, PresetDialogContext.OK);
        }
        @Override
        public void onSaveClicked(String presetName) {
            presenter.checkPresetExistsOrNot(presetName, PresetDialogContext.SAVE);
            // The snackbar is shown at once and does not wait for the name check to report back.
            showMessage(getContext().getString(R.string.eq_profile_created, presetName));
        }

        // Reached after presetExistInUserList has switched the dialog into replace mode for an
        // existing user preset id.
        @Override
        public void onReplaceClicked(String presetName, Integer preset_id) {
            presenter.updatePreset(presetName, preset_id);
        }
    };

    /**
     * Only right swipes are enabled, through getSupportedSwipeFlags, and drag is off.
     */
    private final ListItemTouchHelper.RecyclerItemTouchHelperListener touchHelperListener = new ListItemTouchHelper.RecyclerItemTouchHelperListener() {
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
            if (isRightSwipe(direction)) {
                presenter.userPresetSwiped(position);
                // Rebinds the swiped row so it is redrawn at its position after the swipe.
                userPresetsAdapter.notifyItemChanged(position);
            }
        }
        @Override
        public View getForegroundView(RecyclerView.ViewHolder viewHolder) {
            return userPresetsAdapter.getForegroundView(viewHolder);
        }
        @Override
        public void onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {}
        @Override
        public void refreshAdapter() {}
    };

    /**
     * XML inflation constructor; it adds no children, so inflateView must run before any view
     * lookup.
     */
    public EqPresetViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.equalizer, this, true);
        setupUI();
    }

    @Override
    public void setPresenter(EqPresetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public EqPresetPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPause() {
        // The listener is removed before cleanup, which stops presenter callbacks while the screen
        // is paused.
        presenter.removeListener();
        presenter.cleanup();
    }

    @Override
    public void onResume() {
        presenter.init();
        loadData();
    }

    /**
     * Save over an existing user name offers replacement of that preset id. Any other context,
     * such as rename, gets the dialog state used for default-name clashes with OK.
     */
    @Override
    public void presetExistInUserList(String presetName,int preset_id, PresetDialogContext context) {
        if(context.equals(PresetDialogContext.SAVE)) {
            eqCreatePresetDialog.updateDialogForReplacePreset(presetName,preset_id);
        }else {
            eqCreatePresetDialog.updateDialogForDefaultPreset(presetName, PresetDialogContext.OK);
        }
    }

    @Override
    public void presetExistInDefaultList(String presetName, PresetDialogContext context) {

        // The context is passed through so the dialog knows whether Save or OK raised the clash.
        if (context == PresetDialogContext.SAVE) {
            eqCreatePresetDialog.updateDialogForDefaultPreset(presetName, PresetDialogContext.SAVE);
        } else {
            eqCreatePresetDialog.updateDialogForDefaultPreset(presetName, PresetDialogContext.OK);
        }
    }

    /**
     * The name is free. For example, creating "Bass" goes onSaveClicked, then
     * checkPresetExistsOrNot("Bass", SAVE), then here, then createNewPreset("Bass"). Any non-SAVE
     * context renames instead.
     */
    @Override
    public void noPresetExist(String presetName, PresetDialogContext context) {
        eqCreatePresetDialog.dismissDialog();
        if(context == PresetDialogContext.SAVE) {
            presenter.createNewPreset(presetName);
        } else {
            presenter.renamePreset(presetName);
        }
    }

    @Override
    public void onRenamePresetClicked(String presetName) {
        showRenamePresetDialog(presetName);
    }

    @Override
    public void setFooterClickListener(PresetAdapter.FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * Both adapters get the invalid id, so no row in either list shows as selected.
     */
    @Override
    public void removeSelectedPreset() {
        userPresetsAdapter.setSelectedPresetId(PresetAdapterConstant.getINVALID_ID());
        defaultPresetsAdapter.setSelectedPresetId(PresetAdapterConstant.getINVALID_ID());
    }

    @Override
    public void cleanup() {
        // Dialogs are closed before the presenter is cleaned up, so no dialog callback outlives
        // this view's session.
        dismissDialog();
        presenter.cleanup();
    }

    /**
     * Requires the fragment to be set and attached to an AppCompatActivity; otherwise this throws.
     */
    private AppCompatActivity getActivity() {
        return (AppCompatActivity) fragment.getActivity();
    }

    /**
     * Order matters: views must exist before listeners touch the switch, and setupList needs the
     * card fields and presenter.
     */
    private void setupUI() {
        initializeViews();
        initListeners();
        setupList();
    }

    private void initializeViews() {
        scrollView = findViewById(R.id.scrollView);
        // Takes the presenter as it is now, so setPresenter must come first.
        eqMenuControls = new EqMenuControls(this, presenter);
        eqCreatePresetDialog = new EqCreatePresetDialog();
        inAppEQCard = findViewById(R.id.inAppEqCard);
        inAppEQSwitch = findViewById(R.id.switchInAppEq);
    }

    private void initListeners() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The stored state is applied before the listener is attached, so this first setChecked
        // neither shows the toast nor writes the preference again.
        setInAppEqSwitchStatus(preferences.getBoolean(KEY_IN_APP_EQ, false));
        inAppEQSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Refreshes the base view, then persists and applies the new state; setChecked inside
     * setInAppEqSwitchStatus passes an unchanged value, so it does not call this listener again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EqBaseView eqBaseView = EqInterfaceRegistry.INSTANCE.getEqBaseView();
        if (eqBaseView != null) {
            eqBaseView.refreshView();
        }
        if (isChecked) {
            Toast.makeText(getContext(), R.string.prompt_in_app_eq_on_msg, Toast.LENGTH_SHORT).show();
            preferences.edit().putBoolean(KEY_IN_APP_EQ, true).apply();
            setInAppEqSwitchStatus(true);
        } else {
            preferences.edit().putBoolean(KEY_IN_APP_EQ, false).apply();
            setInAppEqSwitchStatus(false);
        }
    }

    /**
     * Updates the switch label and colour and also tells the presenter, so the presenter hears
     * both the initial stored value and every later toggle.
     */
    private void setInAppEqSwitchStatus(boolean on) {
        inAppEQSwitch.setChecked(on);
        presenter.onInAppEQStatusChanged(on);
        if (on) {
            inAppEQSwitch.setText(getResources().getString(R.string.anc_on));
            inAppEQSwitch.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
        } else {
            inAppEQSwitch.setText(getResources().getString(R.string.anc_off));
            inAppEQSwitch.setTextColor(ContextCompat.getColor(getContext(),R.color.color_white_60));
        }
    }

    private void setupList() {
        setupDefaultPresetList();
        setupUserPresetList();
        // The custom presets card must be looked up before showInAppEq, which may add margins to
        // it.
        setupCustomPresetsCard();
        showInAppEq();
    }

    /**
     * Only one card gets the mini player bottom margin: the in-app EQ card when it is supported
     * and shown, otherwise the custom presets card.
     */
    private void showInAppEq() {

        if(presenter.isInAppEQSupported()) {
            addMargins(inAppEQCard);
            inAppEQCard.setVisibility(View.VISIBLE);
        } else {
            inAppEQCard.setVisibility(View.GONE);
            addMargins(customPresetsCard);
        }
    }

    /**
     * Default presets list, without swipe handling.
     */
    private void setupDefaultPresetList () {
        RecyclerView listDefaultPresets = findViewById(R.id.listPresets);
        listDefaultPresets.setNestedScrollingEnabled(true);
        defaultPresetsAdapter = new PresetAdapter(presenter, contentItemClickListener, footerClickListener);
        listDefaultPresets.setAdapter(defaultPresetsAdapter);
        listDefaultPresets.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
    }

    /**
     * User presets list; unlike the default list, it gets an ItemTouchHelper wired to
     * touchHelperListener.
     */
    private void setupUserPresetList () {
        userPresetList = findViewById(R.id.listCustomPresets);
        userPresetList.setNestedScrollingEnabled(true);
        ListItemTouchHelper itemTouchHelperCallback = new ListItemTouchHelper(getSupportedDragFlags(), getSupportedSwipeFlags(), touchHelperListener);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(userPresetList);
        userPresetsAdapter = new PresetAdapter(presenter, contentItemClickListener, footerClickListener);
        userPresetList.setAdapter(userPresetsAdapter);
        DividerItemDecorator itemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        userPresetList.addItemDecoration(itemDecorator);

    }

    /**
     * The card colour depends on whether the user list is empty: colorPrimary when empty,
     * dialog_bg otherwise.
     */
    private void updateCardviewBackground(List<Preset> list) {
        if(list.isEmpty()) {
            customPresetsCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            customPresetsCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.dialog_bg));
        }
    }

    private void setupCustomPresetsCard() {
        customPresetsCard = findViewById(R.id.listCustomPresetsCard);
    }

    @Override
    public void showDefaultPresetMenu(Preset preset) {
        eqMenuControls.showDefaultPresetMenu(preset);
    }

    @Override
    public void showUserPresetMenu(Preset preset) {
        eqMenuControls.showUserPresetMenu(preset);
    }

    /**
     * Called from onResume after presenter.init, so data is requested once the presenter is ready.
     */
    private void loadData () {
        presenter.loadData();
    }

    @Override
    public void clearDefaultPresetSelection() {
        defaultPresetsAdapter.clearSelection();
    }

    @Override
    public void clearUserPresetSelection() {
        userPresetsAdapter.clearSelection();
    }

    @Override
    public void setUserPresetSelectedId(int id) {
        userPresetsAdapter.setSelectedPresetId(id);
    }

    @Override
    public void setDefaultPresetSelectedId(int id) {
        defaultPresetsAdapter.setSelectedPresetId(id);
    }

    /**
     * Names are localised in place before the list reaches the adapter, which is marked type 0.
     */
    @Override
    public void updateDefaultPresets(List<Preset> defaultPresets) {
        PresetLocaleHelper.localiseDefaultPresetList(getContext(), defaultPresets);
        defaultPresetsAdapter.updateAdapter(0, defaultPresets);
    }

    /**
     * The adapter is marked type 1, and the card background follows the new list's emptiness.
     */
    @Override
    public void updateUserPresets(List<Preset> userPresets) {
        userPresetsAdapter.updateAdapter(1, userPresets);
        updateCardviewBackground(userPresets);
    }

    /**
     * The work is posted to the main looper, so it runs after the current click dispatch returns.
     * Both lists are fetched again so each adapter reflects the new selection.
     */
    public void doDefaultPresetItemClickedAction(final Preset preset, final int index) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.onDefaultPresetItemClicked(preset, index);
                presenter.fetchDefaultPresets();
                presenter.fetchUserPresets();
            }
        });
    }

    /**
     * Same flow as for default presets, through the presenter's user-preset handler.
     */
    public void doUserPresetItemClickedAction(final Preset preset, final int index) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.onUserPresetItemClicked(preset, index);
                presenter.fetchDefaultPresets();
                presenter.fetchUserPresets();
            }
        });
    }

    /**
     * Needs the hosting activity, so the fragment must already be attached when setupList runs.
     */
    private void addMargins(View cardView) {
        MiniPlayerMarginHelper.INSTANCE.addBottomMargin(getActivity(), cardView);
    }

    /**
     * The snackbar is anchored to this view; the last argument is passed as 0.
     */
    private void showMessage(final String message) {
        SnackbarHelper.showSnackbar(this, getActivity(), message, 0);
    }

    @Override
    public void onPresetDeleted(String presetName) {
        showMessage(getResources().getString(R.string.deleted,presetName));
    }

    /**
     * Scrolls the NestedScrollView to its bottom after the success message.
     */
    @Override
    public void onPresetDuplicated(String presetName) {
        showMessage(getContext().getString(R.string.eq_profile_created, presetName));
        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    public DialogHelper.DialogListener getDialogListener() { return dialogListener; }

    @Override
    public void showDeletePresetDialog(final String presetName,final int presetId) {
        // These dialog helpers read their arrays in one order: title, message, positive label,
        // negative label.
        String[] options = new String[]{getResources().getString(R.string.delete_preset_title)
                ,getResources().getString(R.string.delete_preset_msg, presetName)
                ,getResources().getString(R.string.delete)
                ,getResources().getString(R.string.cancel)};
        // A confirm returns presetId through dialogListener, which then calls
        // presenter.deletePreset.
        DialogHelper.showDeletePresetDialog(getContext(), options,presetId, dialogListener);
    }


    public void showCreateNewPresetDialog() {
        String[] options = new String[]{getContext().getResources().getString(R.string.create_new_preset)
                ,getContext().getResources().getString(R.string.prompt_new_eq_dialog_msg)
                ,getContext().getResources().getString(R.string.save)
                ,getContext().getResources().getString(R.string.cancel)};
        // Starts with an empty name; Save then runs the name check in SAVE context.
        eqCreatePresetDialog.showCreateDialog(getContext(), options,"",eqDialogListener );
    }

    private void showRenamePresetDialog(String presetName) {

        String[] options = new String[]{getContext().getResources().getString(R.string.rename)
                ,getContext().getResources().getString(R.string.preset_rename_title)
                ,getContext().getResources().getString(R.string.ok)
                ,getContext().getResources().getString(R.string.cancel)};
        // Pre-filled with the current name; OK runs the name check in OK context, which ends in
        // renamePreset when the name is free.
        eqCreatePresetDialog.showRenamePresetDialog(getContext(), options, eqDialogListener, presetName);
    }

    @Override
    public void confirmTurnEqOn(final Runnable onConfirmAction) {

        String[] options = new String[]{ getContext().getResources().getString(R.string.confirm_eq_on_title)
                ,getContext().getResources().getString(R.string.confirm_eq_on_message)
                ,getContext().getResources().getString(R.string.device_settings_continue)
                ,getContext().getResources().getString(R.string.cancel) };
        // Only the positive button runs onConfirmAction; cancelling leaves the EQ state as it is.
        DeviceDialogHelper.DialogActionListener localListener = new DeviceDialogHelper.DialogActionListener() {
            @Override
            public void onPositiveButtonClick(DialogAction dialogAction) {
                onConfirmAction.run();
            }

            @Override
            public void onNegativeButtonClick(DialogAction dialogAction) {
            }
        };

        // Stored so dismissDialog can close it later.
        confirmEqTunrOnDialog = DeviceDialogHelper.showAlertDialog(getContext(),options,DialogAction.CONFIRM_EQ_ON,localListener,true);
    }

    @Override
    public String getDefaultPresetName() {
        return getResources().getString(R.string.new_preset);
    }

    @Override
    public void navigateToEditScreen() {
        // The registry may hold no base view, and then this call has no effect; updateEqSwitch and
        // openEditScreen work the same way.
        EqBaseView eqBaseView = EqInterfaceRegistry.INSTANCE.getEqBaseView();
        if (eqBaseView != null) {
            eqBaseView.navigateToEditScreen();
        }
    }

    @Override
    public void updateEqSwitch(boolean enable) {
        EqBaseView eqBaseView = EqInterfaceRegistry.INSTANCE.getEqBaseView();
        if (eqBaseView != null) {
            eqBaseView.updateEqSwitch(enable);
        }
    }

    @Override
    public void dismissDialog() {

        if (confirmEqTunrOnDialog != null) {
            confirmEqTunrOnDialog.dismiss();
        }

        if (eqCreatePresetDialog != null) {
            eqCreatePresetDialog.dismissDialog();
        }
    }

    @Override
    public void openEditScreen(Preset preset) {
        // The current preset is set before navigating, so the edit screen opens on this preset.
        presenter.setCurrentPreset(preset);
        EqBaseView equalizerBaseView = EqInterfaceRegistry.INSTANCE.getEqBaseView();
        if(equalizerBaseView != null) {
            equalizerBaseView.navigateToEditScreen();
        }
    }


    /**
     * 0 disables drag for user preset rows.
     */
    private int getSupportedDragFlags() {
        return 0;
    }

    private int getSupportedSwipeFlags() {
        return ItemTouchHelper.RIGHT;
    }

    private boolean isRightSwipe(int direction) {
        return direction == ItemTouchHelper.RIGHT;
    }
}
