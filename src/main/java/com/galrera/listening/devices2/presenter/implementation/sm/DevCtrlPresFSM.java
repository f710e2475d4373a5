/*
 * Runs the device-control presenter as a stacked state machine on the statemap library. Each
 * public event method records its name in mTransition and forwards it to the current state. That
 * state either calls back into the owning DevCtrlPresenter, replaces itself, or pushes or pops
 * states on the context's stack. The NotConnected states scan for audio devices, then Bluetooth
 * devices, then connect; a ready device puts Connected.Main on top of NotConnected.Connected, and
 * Detail, firmware-update and prompt screens are pushed above it. Popping and re-raising an event
 * lets lower states finish route changes, disconnects and update results. States are shared static
 * singletons, so all mutable data lives in the owner.
 */
package com.galrera.listening.devices2.presenter.implementation.sm;

import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo;
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater;
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice;
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice;
import com.galrera.listening.devices2.types.AncLevel;
import com.galrera.listening.devices2.types.ButtonPress;
import com.galrera.listening.devices2.types.ButtonPressAction;
import com.galrera.listening.devices2.types.Codec;
import com.galrera.listening.devices2.types.ConfigurableSound;
import com.galrera.listening.devices2.types.ConfigurableSoundSetting;
import com.galrera.listening.devices2.types.DeviceModel;
import com.galrera.listening.devices2.types.DfuResult;
import com.galrera.listening.devices2.types.EarphoneModel;
import com.galrera.listening.devices2.types.PromptLanguage;
import com.galrera.listening.devices2.types.PromptLowBattFreq;
import com.galrera.listening.devices2.types.PromptMode;
import com.galrera.listening.devices2.types.PromptVolume;
import com.galrera.listening.devices2.types.UrlId;
import com.galrera.listening.devices2.view.interfaces.DevCtrlNavigatorUi;

import java.util.Map;
import java.util.Set;

/**
 * Context object holding the current state, the push/pop stack and the transition name inherited
 * from statemap.FSMContext, plus the presenter that every action calls. The event methods are
 * synchronized on this instance, so events from different threads run one at a time. An event
 * raised from inside a handler on the same thread still proceeds, because Java monitors are
 * reentrant, and the re-raise patterns below depend on that.
 */
public class DevCtrlPresFSM extends statemap.FSMContext {
//---------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    /**
     * Starts in NotConnected.LookingForAuDevs, but its entry action (start the audio scanner, show
     * the no-device screen) does not run until enterStartState is called.
     */
    public DevCtrlPresFSM(DevCtrlPresenter owner) {
        this(owner, NotConnected.LookingForAuDevs);
    }

    public DevCtrlPresFSM(DevCtrlPresenter owner,
                          DevCtrlPresenterState initState) {
        // The initial state is only stored here; no entry action runs, so the caller decides when
        // the first screen and scanner start by calling enterStartState.
        super(initState);

        // Stored without the null check that setOwner applies; every action reaches the presenter
        // through getOwner, so a null owner would fail at the first action that uses it.
        _owner = owner;
    }

    /**
     * Runs the entry action of whatever state the context was built with; with the one-argument
     * constructor that starts the audio scan. Call it once after construction and before the first
     * event. Unlike the event methods it leaves mTransition untouched.
     */
    public synchronized void enterStartState() {
        getState().entry(this);
        return;
    }

    /**
     * Every event method follows this shape: set mTransition so getTransition and Default can name
     * the event, let the current state handle it, then reset mTransition to the empty string. This
     * event is handled only by Connected.Main, which pushes USBWarn.Main so the user confirms
     * before charging is turned off; anywhere else it reaches Default.
     */
    public synchronized void disableUsbCharging() {
        mTransition = "disableUsbCharging";
        getState().disableUsbCharging(this);
        mTransition = "";
        return;
    }

    /**
     * Handled only by Connected.Main, which turns charging on through the owner's
     * usbChargingModule at once, with no confirmation step, unlike disableUsbCharging.
     */
    public synchronized void enableUsbCharging() {
        mTransition = "enableUsbCharging";
        getState().enableUsbCharging(this);
        mTransition = "";
        return;
    }

    /**
     * In Idle, LookingForBtDevs, LookingForAuDevs and Connected.Main this replaces the current
     * state with the matching AddDevice state and pushes AddDeviceMap.Main above it. Backing out
     * of the shared device map therefore lands in whichever AddDevice state lies beneath.
     */
    public synchronized void onAddDeviceTap() {
        mTransition = "onAddDeviceTap";
        getState().onAddDeviceTap(this);
        mTransition = "";
        return;
    }

    /**
     * A user-chosen ambience level; Connected.Main writes it to the owner's activeBtDev.
     * onAmbienceLevelChange is the reverse direction, a device report that is only displayed.
     */
    public synchronized void onAmbienceLevel(int level) {
        mTransition = "onAmbienceLevel";
        getState().onAmbienceLevel(this, level);
        mTransition = "";
        return;
    }

    /**
     * A device report of its ambience level; Connected.Main shows it on the main screen. While a
     * pushed screen such as Detail is on top, the event falls to that screen's Default instead.
     */
    public synchronized void onAmbienceLevelChange(ShureBtDevice peripheral, int level) {
        mTransition = "onAmbienceLevelChange";
        getState().onAmbienceLevelChange(this, peripheral, level);
        mTransition = "";
        return;
    }

    /**
     * A user toggle. Connected.Main tests the Boolean directly in an if, so a null argument there
     * unboxes into a NullPointerException; the same holds for the other Boolean toggles that
     * handler branches on.
     */
    public synchronized void onAmbienceMode(Boolean enabled) {
        mTransition = "onAmbienceMode";
        getState().onAmbienceMode(this, enabled);
        mTransition = "";
        return;
    }

    /**
     * A device notification that ambience turned off; Connected.Main mirrors it by setting the
     * main-screen switch to false. onAmbienceOn sets it to true.
     */
    public synchronized void onAmbienceOff(ShureBtDevice peripheral) {
        mTransition = "onAmbienceOff";
        getState().onAmbienceOff(this, peripheral);
        mTransition = "";
        return;
    }

    public synchronized void onAmbienceOn(ShureBtDevice peripheral) {
        mTransition = "onAmbienceOn";
        getState().onAmbienceOn(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * Handled only while AncLevels.Main is current; it sends the level to a device field of the
     * owner other than activeBtDev and stays on the picker.
     */
    public synchronized void onAncLevel(AncLevel level) {
        mTransition = "onAncLevel";
        getState().onAncLevel(this, level);
        mTransition = "";
        return;
    }

    /**
     * A device-side ANC level report; Connected.Main displays it without changing state.
     */
    public synchronized void onAncLevelChange(ShureBtDevice peripheral, AncLevel level) {
        mTransition = "onAncLevelChange";
        getState().onAncLevelChange(this, peripheral, level);
        mTransition = "";
        return;
    }

    /**
     * The device reports ANC switched off; Connected.Main sets the main-screen ANC switch to
     * false, and onAncOn sets it to true.
     */
    public synchronized void onAncOff(ShureBtDevice peripheral) {
        mTransition = "onAncOff";
        getState().onAncOff(this, peripheral);
        mTransition = "";
        return;
    }

    public synchronized void onAncOn(ShureBtDevice peripheral) {
        mTransition = "onAncOn";
        getState().onAncOn(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main pushes AncLevels.Main, whose entry shows the level picker and whose exit
     * dismisses it.
     */
    public synchronized void onAncTap() {
        mTransition = "onAncTap";
        getState().onAncTap(this);
        mTransition = "";
        return;
    }

    /**
     * Only Detail.Detail displays the codec. In other states the event goes to Default, which logs
     * it or throws, depending on the state family.
     */
    public synchronized void onAudioCodecChanged(ShureBtDevice peripheral, Codec codec) {
        mTransition = "onAudioCodecChanged";
        getState().onAudioCodecChanged(this, peripheral, codec);
        mTransition = "";
        return;
    }

    /**
     * A user choice of low-battery prompt frequency. BatteryPrompt.Main writes it to the device
     * and pops. Detail.AudioPromptsBattFreq writes it and returns to Detail.Detail, re-running
     * that page's entry.
     */
    public synchronized void onAudioPromptBattFreqChange(PromptLowBattFreq freq) {
        mTransition = "onAudioPromptBattFreqChange";
        getState().onAudioPromptBattFreqChange(this, freq);
        mTransition = "";
        return;
    }

    /**
     * Handled by AudioPromptsScreen.AudioPromptsLang, which sets the language on activeBtDev and
     * goes back to AudioPrompts, re-running its entry.
     */
    public synchronized void onAudioPromptLangChange(PromptLanguage language) {
        mTransition = "onAudioPromptLangChange";
        getState().onAudioPromptLangChange(this, language);
        mTransition = "";
        return;
    }

    /**
     * Handled by AudioPromptsScreen.AudioPromptsMode, which sets the mode on activeBtDev and
     * returns to AudioPrompts.
     */
    public synchronized void onAudioPromptModeChange(PromptMode mode) {
        mTransition = "onAudioPromptModeChange";
        getState().onAudioPromptModeChange(this, mode);
        mTransition = "";
        return;
    }

    /**
     * Handled by AudioPromptsScreen.AudioPromptsVol, which sets the volume on activeBtDev and
     * returns to AudioPrompts.
     */
    public synchronized void onAudioPromptVolumeChange(PromptVolume volume) {
        mTransition = "onAudioPromptVolumeChange";
        getState().onAudioPromptVolumeChange(this, volume);
        mTransition = "";
        return;
    }

    /**
     * Drives most teardown. Worked example: the stack holds NotConnected.Connected and
     * Connected.Main, with Detail.Detail current. Detail_Default pops to Connected.Main and
     * re-raises; Connected_Default pops to NotConnected.Connected and re-raises; that state moves
     * to LookingForAuDevs, restarting the audio scan. The scanning states restart the scan in
     * place, Connecting also disconnects, and FwUpdateInProgress states ignore it.
     */
    public synchronized void onAudioRouteChange() {
        mTransition = "onAudioRouteChange";
        getState().onAudioRouteChange(this);
        mTransition = "";
        return;
    }

    /**
     * A user toggle; Connected.Main routes true to enableAutoPower and false to disableAutoPower
     * on the owner's autoPowerModule.
     */
    public synchronized void onAutoPowerChange(Boolean enabled) {
        mTransition = "onAutoPowerChange";
        getState().onAutoPowerChange(this, enabled);
        mTransition = "";
        return;
    }

    /**
     * A device report. Detail.Detail overrides it with an empty handler, which keeps it from
     * reaching Default there; in Connected.Main it reaches Connected_Default's logging Default.
     */
    public synchronized void onAutoPowerEnabled(ShureBtDevice peripheral, Boolean enabled) {
        mTransition = "onAutoPowerEnabled";
        getState().onAutoPowerEnabled(this, peripheral, enabled);
        mTransition = "";
        return;
    }

    /**
     * Screen states handle back in one of three ways. They return to a sibling with setState,
     * which runs exit and entry. They pop to the state below, where no entry runs. Or they pop and
     * then raise onPop so the restored state can redraw or move on.
     */
    public synchronized void onBackTap() {
        mTransition = "onBackTap";
        getState().onBackTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main forwards both banner buttons, later and watch, to uiMain without changing
     * state.
     */
    public synchronized void onBannerLaterTap() {
        mTransition = "onBannerLaterTap";
        getState().onBannerLaterTap(this);
        mTransition = "";
        return;
    }

    public synchronized void onBannerWatchTap() {
        mTransition = "onBannerWatchTap";
        getState().onBannerWatchTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main pushes BatteryPrompt.Main over itself; that state has no entry action beyond
     * the base no-op.
     */
    public synchronized void onBattFreqTap() {
        mTransition = "onBattFreqTap";
        getState().onBattFreqTap(this);
        mTransition = "";
        return;
    }

    /**
     * Battery reports are displayed only while Connected.Main is current; with a screen pushed on
     * top they fall to that screen's Default.
     */
    public synchronized void onBatteryLevelChange(ShureBtDevice peripheral, int batLevel) {
        mTransition = "onBatteryLevelChange";
        getState().onBatteryLevelChange(this, peripheral, batLevel);
        mTransition = "";
        return;
    }

    /**
     * Only AddDeviceMap.DeviceWalkthrough handles this, opening the BLUETOOTH_SETTINGS page and
     * staying in place.
     */
    public synchronized void onBtSettingTap() {
        mTransition = "onBtSettingTap";
        getState().onBtSettingTap(this);
        mTransition = "";
        return;
    }

    /**
     * Pops ButtonControlListItems.Main back to Connected.ButtonControls; the popped-to state's
     * entry does not run again.
     */
    public synchronized void onBtnCtrlsListBackTap() {
        mTransition = "onBtnCtrlsListBackTap";
        getState().onBtnCtrlsListBackTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main replaces itself with Connected.ButtonControls. This is a sibling swap, not a
     * push, so NotConnected.Connected is still the only state below.
     */
    public synchronized void onButtonControlTap() {
        mTransition = "onButtonControlTap";
        getState().onButtonControlTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.ButtonControls pushes ButtonControlListItems.Main over itself, so the list screen
     * returns to ButtonControls by popping.
     */
    public synchronized void onButtonPressListItemTap() {
        mTransition = "onButtonPressListItemTap";
        getState().onButtonPressListItemTap(this);
        mTransition = "";
        return;
    }

    /**
     * Cancel and back share a target in several states, with exceptions. In FwUpdateConfirm,
     * cancel returns to FwUpdateAvail while back pops and raises onFwUpdateCancelled. In
     * FwUpdateInProgress.Progress, cancel aborts the transfer through the owner and enters
     * Cancelled.
     */
    public synchronized void onCancelTap() {
        mTransition = "onCancelTap";
        getState().onCancelTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main passes the charging flag through to the main screen's charging indicator.
     */
    public synchronized void onChargerStatusChange(ShureBtDevice peripheral, Boolean isCharging) {
        mTransition = "onChargerStatusChange";
        getState().onChargerStatusChange(this, peripheral, isCharging);
        mTransition = "";
        return;
    }

    /**
     * A two-step confirm. In Detail.Detail this opens Detail.ConfirmClearPDL; the same event in
     * that confirm state performs clearPdl on the device and returns to Detail.Detail.
     */
    public synchronized void onClearPdlTap() {
        mTransition = "onClearPdlTap";
        getState().onClearPdlTap(this);
        mTransition = "";
        return;
    }

    /**
     * Only AudioPromptsScreen.AudioPrompts handles sound toggles, handing the setting, sound and
     * flag to the owner without leaving the screen.
     */
    public synchronized void onConfigurableSoundChange(ConfigurableSoundSetting setting, ConfigurableSound sound, Boolean status) {
        mTransition = "onConfigurableSoundChange";
        getState().onConfigurableSoundChange(this, setting, sound, status);
        mTransition = "";
        return;
    }

    /**
     * Also handled only in AudioPromptsScreen.AudioPrompts, with the whole map of sounds for one
     * setting passed to the owner.
     */
    public synchronized void onConfigurableSoundSettingChange(ConfigurableSoundSetting setting, Map<ConfigurableSound, Boolean> sounds) {
        mTransition = "onConfigurableSoundSettingChange";
        getState().onConfigurableSoundSettingChange(this, setting, sounds);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main shows the guide for the active device type first and then pushes
     * ControlGuide.ControlGuide. Backing out there calls exitControlGuide before popping to Main.
     */
    public synchronized void onControlGuideTap() {
        mTransition = "onControlGuideTap";
        getState().onControlGuideTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.ButtonControls resets the button settings through the owner and stays on the same
     * screen.
     */
    public synchronized void onCustomBtnConfigRestored() {
        mTransition = "onCustomBtnConfigRestored";
        getState().onCustomBtnConfigRestored(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main pushes Detail.Detail, whose entry shows the detail page.
     */
    public synchronized void onDetailTap() {
        mTransition = "onDetailTap";
        getState().onDetailTap(this);
        mTransition = "";
        return;
    }

    /**
     * The no-argument form is what pushed layers re-raise after popping. Each layer pops and
     * passes it down until NotConnected.Connected moves to Idle. Example: Detail.Detail pops to
     * Connected.Main, which pops to NotConnected.Connected, which enters Idle and shows the
     * no-device screen without scanning.
     */
    public synchronized void onDeviceDisconnected() {
        mTransition = "onDeviceDisconnected";
        getState().onDeviceDisconnected(this);
        mTransition = "";
        return;
    }

    /**
     * The form with a peripheral shows the disconnected toast in the top layer, then raises the
     * no-argument form so lower layers unwind without a second toast. FwUpdateInProgress states
     * ignore it, and NotConnected states leave it to their logging Default.
     */
    public synchronized void onDeviceDisconnected(ShureBtDevice peripheral) {
        mTransition = "onDeviceDisconnected";
        getState().onDeviceDisconnected(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * Only NotConnected.Connecting handles this. It notifies devStateListener, enters
     * NotConnected.Connected and pushes Connected.Main above it, so every Connected screen sits on
     * top of that base state.
     */
    public synchronized void onDeviceReady(ShureBtDevice peripheral) {
        mTransition = "onDeviceReady";
        getState().onDeviceReady(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * Transfer callbacks act only while FwUpdateInProgress.Progress is current. After Success,
     * Failure or Cancelled they reach FwUpdateInProgress_Default's Default and are logged.
     */
    public synchronized void onDfuError(DfuResult reason) {
        mTransition = "onDfuError";
        getState().onDfuError(this, reason);
        mTransition = "";
        return;
    }

    /**
     * Progress passes phase data to the owner and keeps its state, so this may arrive any number
     * of times during a transfer.
     */
    public synchronized void onDfuPhase(FwUpdater.PhaseData phaseData) {
        mTransition = "onDfuPhase";
        getState().onDfuPhase(this, phaseData);
        mTransition = "";
        return;
    }

    /**
     * Progress forwards the value to the owner without any range check here; the state does not
     * change.
     */
    public synchronized void onDfuProgress(double progress) {
        mTransition = "onDfuProgress";
        getState().onDfuProgress(this, progress);
        mTransition = "";
        return;
    }

    /**
     * Progress hands completion to the owner and enters Success, which then waits for back or
     * onFwUpdateDone to unwind the stack.
     */
    public synchronized void onDfuSuccess() {
        mTransition = "onDfuSuccess";
        getState().onDfuSuccess(this);
        mTransition = "";
        return;
    }

    /**
     * Detail.Detail shows the reported model on the detail page; the earphone argument is not
     * consulted.
     */
    public synchronized void onEarphoneDriverModelChange(TelstarDevice peripheral, EarphoneModel model) {
        mTransition = "onEarphoneDriverModelChange";
        getState().onEarphoneDriverModelChange(this, peripheral, model);
        mTransition = "";
        return;
    }

    /**
     * A user pick in an earphone selection state. The model is saved through the owner, then the
     * matching warning state is entered, and OK there calls confirmEarphoneModel.
     */
    public synchronized void onEarphoneModelChange(EarphoneModel model) {
        mTransition = "onEarphoneModelChange";
        getState().onEarphoneModelChange(this, model);
        mTransition = "";
        return;
    }

    /**
     * Raised by FwUpdateConfirm after it pops. Detail.FduWorkflow handles it by returning to
     * Detail.Detail; other Detail states pass it to their logging Default.
     */
    public synchronized void onFwUpdateCancelled() {
        mTransition = "onFwUpdateCancelled";
        getState().onFwUpdateCancelled(this);
        mTransition = "";
        return;
    }

    /**
     * Result events unwind the whole stack. After a successful transfer, back in Success pops to
     * FwUpdateWorkflow.InProgress and re-raises. InProgress calls exitDfu, pops to Detail.Detail
     * and re-raises. Detail_Default pops to Connected.Main and re-raises. Connected.Main pops to
     * NotConnected.Connected and raises onAudioRouteChange, which starts a new audio scan.
     */
    public synchronized void onFwUpdateDone() {
        mTransition = "onFwUpdateDone";
        getState().onFwUpdateDone(this);
        mTransition = "";
        return;
    }

    /**
     * Unwinds along the same path as onFwUpdateDone. A failure while FwUpdateAvail is current
     * skips InProgress and pops straight to Detail.Detail.
     */
    public synchronized void onFwUpdateFailed() {
        mTransition = "onFwUpdateFailed";
        getState().onFwUpdateFailed(this);
        mTransition = "";
        return;
    }

    /**
     * Detail.Detail asks the owner whether an update exists and pushes either FwUpdateAvail or
     * FwUpToDate over itself.
     */
    public synchronized void onFwUpdateTap() {
        mTransition = "onFwUpdateTap";
        getState().onFwUpdateTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main swaps to Connected.EarphoneSelection, whose entry shows the earphone picker.
     */
    public synchronized void onHeadsetTap() {
        mTransition = "onHeadsetTap";
        getState().onHeadsetTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main opens the HOW_TO_VIDEO page and stays on the main screen.
     */
    public synchronized void onHowToVidTap() {
        mTransition = "onHowToVidTap";
        getState().onHowToVidTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main displays the left-side level; onRightBatteryLevelChange does the same for the
     * right side.
     */
    public synchronized void onLeftBatteryLevelChange(ShureBtDevice peripheral, int batLevel) {
        mTransition = "onLeftBatteryLevelChange";
        getState().onLeftBatteryLevelChange(this, peripheral, batLevel);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main hides that side's module and reports the peer disconnect to devStateListener.
     * It stays in Connected.Main and does not tear down the connection.
     */
    public synchronized void onLeftModuleDisconnected(ShureBtDevice peripheral) {
        mTransition = "onLeftModuleDisconnected";
        getState().onLeftModuleDisconnected(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * In the scanning and idle NotConnected states this opens LearnMore. In FwUpdateAvail it opens
     * the release notes.
     */
    public synchronized void onLinkTap() {
        mTransition = "onLinkTap";
        getState().onLinkTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.ButtonControls routes true to enableHFPMute and false to disableHFPMute on the
     * owner's buttonCustomizationModule.
     */
    public synchronized void onMuteMicChange(Boolean enabled) {
        mTransition = "onMuteMicChange";
        getState().onMuteMicChange(this, enabled);
        mTransition = "";
        return;
    }

    /**
     * Only AddDeviceMap.DeviceWalkthrough handles next and prev, paging the walkthrough through
     * uiNotconn while staying in the same state.
     */
    public synchronized void onNextTap() {
        mTransition = "onNextTap";
        getState().onNextTap(this);
        mTransition = "";
        return;
    }

    /**
     * The confirm button. Its effect depends on the state: a warning confirms the earphone model,
     * an up-to-date or update screen exits DFU, a precondition screen re-checks the preconditions,
     * and the ANC picker closes.
     */
    public synchronized void onOkTap() {
        mTransition = "onOkTap";
        getState().onOkTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main routes true to enablePausePlus and false to disablePausePlus on the owner's
     * pausePlusModule.
     */
    public synchronized void onPausePlusMode(Boolean enabled) {
        mTransition = "onPausePlusMode";
        getState().onPausePlusMode(this, enabled);
        mTransition = "";
        return;
    }

    /**
     * A device report that Connected.Main shows via uiMain.setPausePlusActive.
     */
    public synchronized void onPausePlusModeChange(Boolean pauseMode) {
        mTransition = "onPausePlusModeChange";
        getState().onPausePlusModeChange(this, pauseMode);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main shows the peer again and tells devStateListener it reconnected; the state
     * does not change.
     */
    public synchronized void onPeerConnected(ShureBtDevice peripheral) {
        mTransition = "onPeerConnected";
        getState().onPeerConnected(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * Raised after a pop so the restored state can react. Connected.Main re-enters itself and
     * redraws. Connected.AddDevice returns to Connected.Main. NotConnected.AddDevice returns to
     * LookingForAuDevs.
     */
    public synchronized void onPop() {
        mTransition = "onPop";
        getState().onPop(this);
        mTransition = "";
        return;
    }

    /**
     * Only FwUpdateAvail handles this, moving to FwUpdatePrecondFailed, whose entry shows the
     * owner's precondition result.
     */
    public synchronized void onPreConditionFailed() {
        mTransition = "onPreConditionFailed";
        getState().onPreConditionFailed(this);
        mTransition = "";
        return;
    }

    /**
     * The DeviceWalkthrough counterpart of onNextTap; it asks uiNotconn for the previous page.
     */
    public synchronized void onPrevTap() {
        mTransition = "onPrevTap";
        getState().onPrevTap(this);
        mTransition = "";
        return;
    }

    /**
     * AudioPromptsScreen.AudioPrompts swaps to AudioPromptsLang, a sibling on the same stack
     * level.
     */
    public synchronized void onPromptLangTap() {
        mTransition = "onPromptLangTap";
        getState().onPromptLangTap(this);
        mTransition = "";
        return;
    }

    /**
     * A device report of the prompt language; AudioPrompts shows it on the prompts screen.
     */
    public synchronized void onPromptLanguageChanged(ShureBtDevice peripheral, PromptLanguage language) {
        mTransition = "onPromptLanguageChanged";
        getState().onPromptLanguageChanged(this, peripheral, language);
        mTransition = "";
        return;
    }

    /**
     * Detail.Detail shows the reported frequency on the detail page.
     */
    public synchronized void onPromptLowBattFreqChanged(ShureBtDevice peripheral, PromptLowBattFreq freq) {
        mTransition = "onPromptLowBattFreqChanged";
        getState().onPromptLowBattFreqChanged(this, peripheral, freq);
        mTransition = "";
        return;
    }

    /**
     * AudioPrompts shows the mode and also lets the owner update which prompt controls are visible
     * for that mode.
     */
    public synchronized void onPromptModeChanged(ShureBtDevice peripheral, PromptMode mode) {
        mTransition = "onPromptModeChanged";
        getState().onPromptModeChanged(this, peripheral, mode);
        mTransition = "";
        return;
    }

    /**
     * AudioPrompts swaps to AudioPromptsMode.
     */
    public synchronized void onPromptModeTap() {
        mTransition = "onPromptModeTap";
        getState().onPromptModeTap(this);
        mTransition = "";
        return;
    }

    /**
     * AudioPrompts shows the reported prompt volume.
     */
    public synchronized void onPromptVolumeChanged(ShureBtDevice peripheral, PromptVolume volume) {
        mTransition = "onPromptVolumeChanged";
        getState().onPromptVolumeChanged(this, peripheral, volume);
        mTransition = "";
        return;
    }

    /**
     * AudioPrompts swaps to AudioPromptsVol.
     */
    public synchronized void onPromptVolumeTap() {
        mTransition = "onPromptVolumeTap";
        getState().onPromptVolumeTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main first refreshes prompt data through the owner, then pushes
     * AudioPromptsScreen.AudioPrompts.
     */
    public synchronized void onPromptsTap() {
        mTransition = "onPromptsTap";
        getState().onPromptsTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.ButtonControls asks buttonCustomizationModule to reset every custom button config
     * and stays on the screen.
     */
    public synchronized void onResetAllCustomButtonConfig() {
        mTransition = "onResetAllCustomButtonConfig";
        getState().onResetAllCustomButtonConfig(this);
        mTransition = "";
        return;
    }

    /**
     * A two-step confirm like onClearPdlTap. Detail.Detail opens Detail.ConfirmRFD, and the same
     * event there restores the device defaults and returns to Detail.Detail.
     */
    public synchronized void onRfdTap() {
        mTransition = "onRfdTap";
        getState().onRfdTap(this);
        mTransition = "";
        return;
    }

    public synchronized void onRightBatteryLevelChange(ShureBtDevice peripheral, int batLevel) {
        mTransition = "onRightBatteryLevelChange";
        getState().onRightBatteryLevelChange(this, peripheral, batLevel);
        mTransition = "";
        return;
    }

    /**
     * The right-side counterpart of onLeftModuleDisconnected: Connected.Main hides the right
     * module and reports the peer disconnect.
     */
    public synchronized void onRightModuleDisconnected(ShureBtDevice peripheral) {
        mTransition = "onRightModuleDisconnected";
        getState().onRightModuleDisconnected(this, peripheral);
        mTransition = "";
        return;
    }

    /**
     * The Bluetooth scan result, read only by LookingForBtDevs. If the owner finds its active
     * audio device among btDevs it connects and moves to Connecting; otherwise it moves to Idle.
     */
    public synchronized void onScanComplete(Set<ShureBtDevice> btDevs) {
        mTransition = "onScanComplete";
        getState().onScanComplete(this, btDevs);
        mTransition = "";
        return;
    }

    /**
     * The audio scan result, read only by LookingForAuDevs. A non-empty set is stored in the owner
     * and Bluetooth discovery starts; an empty set ends in Idle. The handler calls isEmpty, so a
     * null set throws NullPointerException.
     */
    public synchronized void onScanDone(Set<AudioDevInfo> audioDevs) {
        mTransition = "onScanDone";
        getState().onScanDone(this, audioDevs);
        mTransition = "";
        return;
    }

    /**
     * Handled only by AddDeviceMap.Main, which opens the walkthrough for deviceModel.
     */
    public synchronized void onSelectDevice(int position, DeviceModel deviceModel) {
        mTransition = "onSelectDevice";
        getState().onSelectDevice(this, position, deviceModel);
        mTransition = "";
        return;
    }

    /**
     * FwUpdateAvail moves to FwUpdateConfirm, which shows the update warning.
     */
    public synchronized void onUpdateTap() {
        mTransition = "onUpdateTap";
        getState().onUpdateTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.Main only flips the UI switch here. Actual charging changes go through
     * enableUsbCharging directly and disableUsbCharging via the USBWarn confirmation.
     */
    public synchronized void onUsbChargingTap(Boolean enabled) {
        mTransition = "onUsbChargingTap";
        getState().onUsbChargingTap(this, enabled);
        mTransition = "";
        return;
    }

    /**
     * USBWarn.Main pops back to Connected.Main with no change to charging.
     */
    public synchronized void onUsbWarnCancelTap() {
        mTransition = "onUsbWarnCancelTap";
        getState().onUsbWarnCancelTap(this);
        mTransition = "";
        return;
    }

    /**
     * USBWarn.Main disables USB charging and then pops to Connected.Main.
     */
    public synchronized void onUsbWarnContinueTap() {
        mTransition = "onUsbWarnContinueTap";
        getState().onUsbWarnContinueTap(this);
        mTransition = "";
        return;
    }

    /**
     * Carries a page id, which Connected.Main or DeviceWalkthrough opens in place. onUsersGuideTap
     * takes no id and instead moves Detail.Detail to Detail.UsersGuide.
     */
    public synchronized void onUserGuideTap(UrlId urlId) {
        mTransition = "onUserGuideTap";
        getState().onUserGuideTap(this, urlId);
        mTransition = "";
        return;
    }

    public synchronized void onUsersGuideTap() {
        mTransition = "onUsersGuideTap";
        getState().onUsersGuideTap(this);
        mTransition = "";
        return;
    }

    /**
     * Connected.ButtonControls routes true to enableVolumeRamp and false to disableVolumeRamp.
     */
    public synchronized void onVolumeRampChange(Boolean enabled) {
        mTransition = "onVolumeRampChange";
        getState().onVolumeRampChange(this, enabled);
        mTransition = "";
        return;
    }

    /**
     * Only ButtonControlListItems.Main handles this; it stores the press/action pair and pops back
     * to ButtonControls.
     */
    public synchronized void setButtonConfigItem(ButtonPress buttonPress, ButtonPressAction buttonPressAction) {
        mTransition = "setButtonConfigItem";
        getState().setButtonConfigItem(this, buttonPress, buttonPressAction);
        mTransition = "";
        return;
    }

    /**
     * Narrows the statemap field to this machine's state type. mState is null while an action runs
     * between clearState and the restoring setState or popState, so an event raised from inside
     * such an action throws StateUndefinedException here.
     */
    public DevCtrlPresenterState getState() throws statemap.StateUndefinedException {
        if (mState == null) {
            throw (new statemap.StateUndefinedException());
        }

        return ((DevCtrlPresenterState) mState);
    }

    /**
     * The field is transient, so after deserialization this returns null until setOwner is called
     * again.
     */
    protected DevCtrlPresenter getOwner() {
        return (_owner);
    }

    /**
     * Re-attaches a presenter, for example after deserialization; null is rejected before anything
     * is stored.
     */
    public void setOwner(DevCtrlPresenter owner) {
        if (owner == null) {
            throw (new NullPointerException("null owner"));
        } else {
            _owner = owner;
        }

        return;
    }

    /**
     * Transient, so it is not serialized. Actions are the only readers, through getOwner.
     */
    private transient DevCtrlPresenter _owner;

//---------------------------------------------------------------------------

    /**
     * Base state of the state machine. Every transition falls back to
     * Default, which throws unless a substate overrides it; entry and
     * exit actions do nothing by default.
     **/
    public abstract static class DevCtrlPresenterState
            extends statemap.State {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected DevCtrlPresenterState(String name, int id) {
            // The name is what Default reports. The ids given to the shown states are distinct,
            // running from 0 to 41.
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {}

        /**
         * Entry and exit run only where a handler calls them. A push does not call the lower
         * state's exit, and a pop does not re-run its entry, so a pushed-over state keeps its
         * screen logic idle until it is left or re-entered explicitly.
         */
        protected void exit(DevCtrlPresFSM context) {}

        //-----------------------------------------------------------------------

        protected void disableUsbCharging(DevCtrlPresFSM context) {
            // Each event method in this base class defers to Default; a subclass accepts an event
            // only by overriding it.
            Default(context);
        }

        protected void enableUsbCharging(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onAddDeviceTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onAmbienceLevel(DevCtrlPresFSM context, int level) {
            Default(context);
        }

        protected void onAmbienceLevelChange(DevCtrlPresFSM context,
                                             ShureBtDevice peripheral, int level){
            Default(context);
        }

        protected void onAmbienceMode(DevCtrlPresFSM context, Boolean enabled){
            Default(context);
        }

        protected void onAmbienceOff(DevCtrlPresFSM context,
                                     ShureBtDevice peripheral){
            Default(context);
        }

        protected void onAmbienceOn(DevCtrlPresFSM context,
                                    ShureBtDevice peripheral){
            Default(context);
        }

        protected void onAncLevel(DevCtrlPresFSM context, AncLevel level) {
            Default(context);
        }

        protected void onAncLevelChange(DevCtrlPresFSM context,
                                        ShureBtDevice peripheral,
                                        AncLevel level){
            Default(context);
        }

        protected void onAncOff(DevCtrlPresFSM context,
                                ShureBtDevice peripheral){
            Default(context);
        }

        protected void onAncOn(DevCtrlPresFSM context,
                               ShureBtDevice peripheral){
            Default(context);
        }

        protected void onAncTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onAudioCodecChanged(DevCtrlPresFSM context,
                                           ShureBtDevice peripheral, Codec codec){
            Default(context);
        }

        protected void onAudioPromptBattFreqChange(DevCtrlPresFSM context,
                                        PromptLowBattFreq battFreq){
            Default(context);
        }

        protected void onAudioPromptLangChange(DevCtrlPresFSM context,
                                               PromptLanguage promptLang){
            Default(context);
        }

        protected void onAudioPromptModeChange(DevCtrlPresFSM context,
                                               PromptMode mode){
            Default(context);
        }

        protected void onAudioPromptVolumeChange(DevCtrlPresFSM context,
                                                 PromptVolume volume){
            Default(context);
        }

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onAutoPowerChange(DevCtrlPresFSM context,
                                         Boolean enabled){
            Default(context);
        }

        protected void onAutoPowerEnabled(DevCtrlPresFSM context,
                                          ShureBtDevice peripheral,
                                          Boolean enabled){
            Default(context);
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onBannerLaterTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onBannerWatchTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onBattFreqTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onBatteryLevelChange(DevCtrlPresFSM context,
                                          ShureBtDevice peripheral,
                                          int batLevel){
            Default(context);
        }

        protected void onBtSettingTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onBtnCtrlsListBackTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onButtonControlTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onButtonPressListItemTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onCancelTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onChargerStatusChange(DevCtrlPresFSM context,
                                             ShureBtDevice peripheral,
                                             Boolean isCharging) {
            Default(context);
        }

        protected void onClearPdlTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onConfigurableSoundChange(DevCtrlPresFSM context,
                                                 ConfigurableSoundSetting setting,
                                                 ConfigurableSound sound,
                                                 Boolean status){
            Default(context);
        }

        protected void onConfigurableSoundSettingChange(DevCtrlPresFSM context,
                                                        ConfigurableSoundSetting setting,
                                                        Map<ConfigurableSound, Boolean> newSound){
            Default(context);
        }

        protected void onControlGuideTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onCustomBtnConfigRestored(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onDetailTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context,
                                            ShureBtDevice peripheral) {
            Default(context);
        }

        protected void onDeviceReady(DevCtrlPresFSM context,
                                     ShureBtDevice peripheral) {
            Default(context);
        }

        protected void onDfuError(DevCtrlPresFSM context,
                                  DfuResult reason) {
            Default(context);
        }

        protected void onDfuPhase(DevCtrlPresFSM context,
                                  FwUpdater.PhaseData phaseData) {
            Default(context);
        }

        protected void onDfuProgress(DevCtrlPresFSM context,
                                     double progress) {
            Default(context);
        }

        protected void onDfuSuccess(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onEarphoneDriverModelChange(DevCtrlPresFSM context,
                                                   TelstarDevice earphone,
                                                   EarphoneModel model){
            Default(context);
        }

        protected void onEarphoneModelChange(DevCtrlPresFSM context,
                                             EarphoneModel model){
            Default(context);
        }

        protected void onFwUpdateCancelled(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onFwUpdateTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onHeadsetTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onHowToVidTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onLeftBatteryLevelChange(DevCtrlPresFSM context,
                                                ShureBtDevice peripheral,
                                                int batLevel){
            Default(context);
        }

        protected void onLeftModuleDisconnected(DevCtrlPresFSM context,
                                                ShureBtDevice peripheral){
            Default(context);
        }

        protected void onLinkTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onMuteMicChange(DevCtrlPresFSM context, Boolean enabled) {
            Default(context);
        }

        protected void onNextTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onOkTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPausePlusMode(DevCtrlPresFSM context, Boolean enabled) {
            Default(context);
        }

        protected void onPausePlusModeChange(DevCtrlPresFSM context,
                                             Boolean pauseMode) {
            Default(context);
        }

        protected void onPeerConnected(DevCtrlPresFSM context,
                                       ShureBtDevice peripheral) {
            Default(context);
        }

        protected void onPop(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPreConditionFailed(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPrevTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPromptLangTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPromptLanguageChanged(DevCtrlPresFSM context,
                                               ShureBtDevice peripheral,
                                               PromptLanguage language) {
            Default(context);
        }

        protected void onPromptLowBattFreqChanged(DevCtrlPresFSM context,
                                                  ShureBtDevice peripheral,
                                                  PromptLowBattFreq battFreq){
            Default(context);
        }

        protected void onPromptModeChanged(DevCtrlPresFSM context,
                                           ShureBtDevice peripheral,
                                           PromptMode mode){
            Default(context);
        }

        protected void onPromptModeTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPromptVolumeChanged(DevCtrlPresFSM context,
                                             ShureBtDevice peripheral,
                                             PromptVolume volume){
            Default(context);
        }

        protected void onPromptVolumeTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onPromptsTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onResetAllCustomButtonConfig(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onRfdTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onRightBatteryLevelChange(DevCtrlPresFSM context,
                                               ShureBtDevice peripheral,
                                               int batLevel){
            Default(context);
        }

        protected void onRightModuleDisconnected(DevCtrlPresFSM context,
                                                 ShureBtDevice peripheral){
            Default(context);
        }

        protected void onScanComplete(DevCtrlPresFSM context,
                                      Set<ShureBtDevice> btDevs){
            Default(context);
        }

        protected void onScanDone(DevCtrlPresFSM context,
                                  Set<AudioDevInfo> audioDevs){
            Default(context);
        }

        protected void onSelectDevice(DevCtrlPresFSM context,
                                      int position,
                                      DeviceModel deviceModel){
            Default(context);
        }

        protected void onUpdateTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onUsbChargingTap(DevCtrlPresFSM context, Boolean enabled) {
            Default(context);
        }

        protected void onUsbWarnCancelTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onUsbWarnContinueTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onUserGuideTap(DevCtrlPresFSM context, UrlId urlId) {
            Default(context);
        }

        protected void onUsersGuideTap(DevCtrlPresFSM context) {
            Default(context);
        }

        protected void onVolumeRampChange(DevCtrlPresFSM context, Boolean enabled) {
            Default(context);
        }

        protected void setButtonConfigItem(DevCtrlPresFSM context,
                                           ButtonPress buttonPress,
                                           ButtonPressAction buttonPressAction){
            Default(context);
        }

        //-----------------------------------------------------------------------

        protected void Default(DevCtrlPresFSM context) {
            // Builds the message from the current state's name and mTransition. For example,
            // onAudioRouteChange while USBWarn.Main is current throws "State: USBWarn.Main,
            // Transition: onAudioRouteChange", because USBWarn_Default keeps this Default.
            throw (
                new statemap.TransitionUndefinedException(
                    "State: " +
                    context.getState().getName() +
                    ", Transition: " +
                    context.getTransition()));
        }
    }

//---------------------------------------------------------------------------

    /**
     * The Connected_Default is a substate of the DevCtrlPresenterState state.
     */
    protected static class Connected_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected Connected_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            // A Connected state is either Connected.Main, pushed above NotConnected.Connected, or
            // a sibling that replaced it. One pop therefore always reaches NotConnected.Connected,
            // which handles the re-raised event.
            context.getState().exit(context);
            context.popState();

            // The re-raise runs synchronously inside this call; this thread already holds the
            // context lock, so it proceeds and finishes before the outer method returns.
            context.onAudioRouteChange();

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context) {
            // The no-argument form has no toast. It is what upper layers raise after they have
            // shown the toast themselves.
            context.getState().exit(context);
            context.popState();

            context.onDeviceDisconnected();

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context,
              ShureBtDevice peripheral)
        {
            DevCtrlPresenter ctxt = context.getOwner();

            // exit runs while the state is still set; clearState then makes any event raised by
            // the toast throw, and the pop in finally restores the lower state even if the toast
            // throws.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.showToast(DevCtrlNavigatorUi.ToastMsg.DEV_DISCONNECTED);
            }
            finally
            {
                context.popState();
            }

            // Raising the no-argument form lets NotConnected.Connected move to Idle without
            // showing the toast a second time.
            context.onDeviceDisconnected();

            return;
        }

        /**
         * Connected siblings other than Main re-raise the same event; NotConnected.Connected sends
         * both result events to LookingForAuDevs.
         */
        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateDone();

            return;
        }

        /**
         * Same pop-and-re-raise path as onFwUpdateDone, ending in a fresh audio scan.
         */
        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateFailed();

            return;
        }

        /**
         * Logs through the owner instead of throwing. During the call the state is cleared, so any
         * event raised would throw StateUndefinedException; finally restores the same state
         * without exit or entry.
         */
        protected void Default(DevCtrlPresFSM context) {
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The AddDeviceMap_Default is a substate of the DevCtrlPresenterState
     * state.
     */
    protected static class AddDeviceMap_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected AddDeviceMap_Default(String name, int id) {
            super(name, id);
        }
    }

//---------------------------------------------------------------------------

    /**
     * The NotConnected_Default is a substate of the DevCtrlPresenterState state.
     */
    protected static class NotConnected_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected NotConnected_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void Default(DevCtrlPresFSM context) {
            // Same log-and-keep behavior as Connected_Default.Default, so unknown events in the
            // NotConnected screens never throw.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    static abstract class Connected {
        /**
         * Shared singletons, one object per state for every context, which is why states keep no
         * per-device fields. The string is the name Default and the logs report.
         */
        public static final Connected_Main Main =
            new Connected_Main("Connected.Main", 9);

        public static final Connected_AddDevice AddDevice =
            new Connected_AddDevice("Connected.AddDevice", 10);

        public static final Connected_EarphoneSelection EarphoneSelection =
            new Connected_EarphoneSelection("Connected.EarphoneSelection",
                                            11);

        public static final Connected_ButtonControls ButtonControls =
          new Connected_ButtonControls("Connected.ButtonControls", 12);

        public static final Connected_EarphoneWarning EarphoneWarning =
            new Connected_EarphoneWarning("Connected.EarphoneWarning", 13);

    }

//---------------------------------------------------------------------------

    static abstract class AddDeviceMap {
        /**
         * Both map states are reached by a push from an AddDevice state, never as the start state.
         */
        public static final AddDeviceMap_Main Main =
            new AddDeviceMap_Main("AddDeviceMap.Main", 7);

        public static final AddDeviceMap_DeviceWalkthrough DeviceWalkthrough =
            new AddDeviceMap_DeviceWalkthrough(
                "AddDeviceMap.DeviceWalkthrough",
                8);

    }

//---------------------------------------------------------------------------

    static abstract class NotConnected {
        /**
         * The default start state used by the one-argument constructor.
         */
        public static final NotConnected_LookingForAuDevs LookingForAuDevs =
            new NotConnected_LookingForAuDevs("NotConnected.LookingForAuDevs",
                                              0);

        public static final NotConnected_LookingForBtDevs LookingForBtDevs =
            new NotConnected_LookingForBtDevs("NotConnected.LookingForBtDevs",
                                              1);

        public static final NotConnected_Idle Idle =
            new NotConnected_Idle("NotConnected.Idle",
                                  2);

        public static final NotConnected_Connecting Connecting =
            new NotConnected_Connecting("NotConnected.Connecting",
                                        3);

        public static final NotConnected_AddDevice AddDevice =
            new NotConnected_AddDevice("NotConnected.AddDevice",
                                       4);

        public static final NotConnected_LearnMore LearnMore =
            new NotConnected_LearnMore("NotConnected.LearnMore",
                                       5);

        /**
         * The base layer under every Connected screen once a device is ready; Connecting enters it
         * just before pushing Connected.Main.
         */
        public static final NotConnected_Connected Connected =
            new NotConnected_Connected("NotConnected.Connected",
                                       6);

    }

//---------------------------------------------------------------------------

    private static final class Connected_EarphoneWarning
            extends Connected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Connected_EarphoneWarning(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Reached only from Connected.EarphoneSelection after a model is saved.
            ctxt.uiNav.showEarphoneWarning();

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // Back returns to the selection list without calling confirmEarphoneModel; the
            // selection entry shows the picker again.
            context.setState(Connected.EarphoneSelection);
            context.getState().entry(context);

            return;
        }

        protected void onCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // Cancel mirrors back exactly.
            context.setState(Connected.EarphoneSelection);
            context.getState().entry(context);

            return;
        }

        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            // The state is cleared while the owner confirms, so an event raised during
            // confirmation would throw rather than act on a half-finished transition.
            context.clearState();
            try
            {
                ctxt.confirmEarphoneModel();
            }
            finally
            {
                // In finally, so the selection screen is entered again even if confirmation
                // throws.
                context.setState(Connected.EarphoneSelection);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Connected_ButtonControls
            extends Connected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Connected_ButtonControls(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Entered from Connected.Main by a sibling swap, so this redraws the whole button
            // controls page.
            ctxt.showButtonControls();

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // Back swaps to Connected.Main by setState, so Main's entry redraws the main page.
            context.setState(Connected.Main);
            context.getState().entry(context);

            return;
        }

        protected void onButtonPressListItemTap(DevCtrlPresFSM context) {
            // A push, so ButtonControls' own exit does not run and the state waits below the list
            // screen.
            context.pushState(ButtonControlListItems.Main);
            context.getState().entry(context);

            return;
        }

        protected void onCustomBtnConfigRestored(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Internal action: the state is saved, cleared while the owner runs, then restored in
            // finally. Neither exit nor entry runs, and the screen is not redrawn by this machine.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try
            {
                ctxt.resetButtonSettings();
            }
            finally
            {
                context.setState(state);
            }

            return;
        }

        protected void onMuteMicChange(DevCtrlPresFSM context, Boolean enabled) {
            DevCtrlPresenter ctxt = context.getOwner();

            // A true or false value selects enable or disable; each branch uses the same save,
            // clear and restore pattern.
            if (enabled) {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.buttonCustomizationModule.enableHFPMute();
                } finally {
                    context.setState(state);
                }
            } else {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.buttonCustomizationModule.disableHFPMute();
                } finally {
                    context.setState(state);
                }
            }

            return;
        }

        protected void onResetAllCustomButtonConfig(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try
            {
                ctxt.buttonCustomizationModule.resetAllCustomButtonConfig();
            }
            finally
            {
                context.setState(state);
            }

            return;
        }

        protected void onVolumeRampChange(DevCtrlPresFSM context, Boolean enabled) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The same branch-and-restore shape as onMuteMicChange, applied to the volume ramp.
            if (enabled) {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.buttonCustomizationModule.enableVolumeRamp();
                } finally {
                    context.setState(state);
                }
            } else {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.buttonCustomizationModule.disableVolumeRamp();
                } finally {
                    context.setState(state);
                }
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Connected_EarphoneSelection
            extends Connected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Connected_EarphoneSelection(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Reached from Connected.Main and again from EarphoneWarning after back, cancel or OK,
            // so the picker is redrawn on each return.
            ctxt.showEarphoneSelection();

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // Back swaps to Connected.Main, whose entry redraws the main page.
            context.setState(Connected.Main);
            context.getState().entry(context);

            return;
        }

        protected void onEarphoneModelChange(DevCtrlPresFSM context,
                                             EarphoneModel model){
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            // The model is saved with no state set; the move to EarphoneWarning sits in finally,
            // so the warning is shown even if saving throws.
            context.clearState();
            try
            {
                ctxt.saveEarphoneModel(model);
            }
            finally
            {
                context.setState(Connected.EarphoneWarning);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Connected_AddDevice extends Connected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Connected_AddDevice(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The same device-list screen as NotConnected.AddDevice. The state itself differs, so
            // popping back from AddDeviceMap.Main knows whether a device is connected.
            ctxt.showWalkthroughDeviceList();

            return;
        }

        /**
         * Raised by AddDeviceMap.Main after it pops back here; moving to Connected.Main runs its
         * entry and shows the main page again.
         */
        protected void onPop(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Connected.Main);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Connected_Main extends Connected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Connected_Main(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Runs when Main is first pushed by Connecting and whenever a sibling swaps back to
            // it.
            ctxt.showMainPage();

            return;
        }

        protected void disableUsbCharging(DevCtrlPresFSM context) {
            // Pushes the confirmation over Main; USBWarn.Main has no entry override, so only the
            // base no-op entry runs.
            context.pushState(USBWarn.Main);
            context.getState().entry(context);

            return;
        }

        protected void enableUsbCharging(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Main stays current with no exit or entry; only the owner's usbChargingModule is
            // called.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.usbChargingModule.enableUsbCharging();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAddDeviceTap(DevCtrlPresFSM context) {
            // Main is exited and replaced by Connected.AddDevice, whose entry shows the device
            // list. AddDeviceMap.Main is then pushed above it. Afterwards the stack holds
            // NotConnected.Connected and Connected.AddDevice, with AddDeviceMap.Main current.
            context.getState().exit(context);
            context.setState(Connected.AddDevice);
            context.getState().entry(context);
            context.pushState(AddDeviceMap.Main);
            context.getState().entry(context);

            return;
        }

        protected void onAmbienceLevel(DevCtrlPresFSM context, int level) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // The level goes to the device through activeBtDev; the screen is updated only
                // when the device reports back via onAmbienceLevelChange.
                ctxt.activeBtDev.setAmbienceLevel(level);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAmbienceLevelChange(DevCtrlPresFSM context,
                                           ShureBtDevice peripheral, int level) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setEnvironmentLevel(level);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAmbienceMode(DevCtrlPresFSM context, Boolean enabled) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Switches ambience through a device field of the owner other than activeBtDev; true
            // turns it on and false turns it off.
            if (enabled) {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.activeTrueWirelessDev.turnOnAmbience();
                } finally {
                    context.setState(state);
                }
            } else {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.activeTrueWirelessDev.turnOffAmbience();
                } finally {
                    context.setState(state);
                }
            }

            return;
        }

        protected void onAmbienceOff(DevCtrlPresFSM context,
                                     ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setEnvironmentMode(false);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAmbienceOn(DevCtrlPresFSM context,
                                    ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setEnvironmentMode(true);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAncLevelChange(DevCtrlPresFSM context,
                                        ShureBtDevice peripheral,
                                        AncLevel level) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setAncLevel(level);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAncOff(DevCtrlPresFSM context,
                                ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setAncMode(false);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAncOn(DevCtrlPresFSM context,
                               ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setAncMode(true);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onAncTap(DevCtrlPresFSM context) {
            // A push, so Main stays beneath and is restored without redraw when the picker pops.
            context.pushState(AncLevels.Main);
            context.getState().entry(context);

            return;
        }

        protected void onAutoPowerChange(DevCtrlPresFSM context, Boolean enabled) {
            DevCtrlPresenter ctxt = context.getOwner();

            if (enabled) {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.autoPowerModule.enableAutoPower();
                } finally {
                    context.setState(state);
                }
            } else {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.autoPowerModule.disableAutoPower();
                } finally {
                    context.setState(state);
                }
            }

            return;
        }

        protected void onBannerLaterTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.onBannerLaterTapped();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onBannerWatchTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.onBannerWatchTapped();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onBattFreqTap(DevCtrlPresFSM context) {
            // Pushes the frequency picker; every exit from it pops back to Main without raising
            // onPop.
            context.pushState(BatteryPrompt.Main);
            context.getState().entry(context);

            return;
        }

        protected void onBatteryLevelChange(DevCtrlPresFSM context,
                                            ShureBtDevice peripheral,
                                            int batLevel) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setBatteryLevel(batLevel);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onButtonControlTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // A sibling swap: Main's exit runs and ButtonControls' entry shows its page.
            context.setState(Connected.ButtonControls);
            context.getState().entry(context);

            return;
        }

        protected void onChargerStatusChange(DevCtrlPresFSM context,
                                             ShureBtDevice peripheral,
                                             Boolean status) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // The Boolean is passed through unchanged; this handler does not test it.
                ctxt.uiMain.setBatteryCharging(status);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onControlGuideTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Reads the device type from activeBtDev, which must be set while Main is current.
                ctxt.uiNav.showControlGuide(
                    ctxt.activeBtDev.getDeviceType());
            } finally {
                // Main is restored first and the guide state pushed in finally, so the guide is
                // pushed even if showing it throws.
                context.setState(state);
                context.pushState(ControlGuide.ControlGuide);
                context.getState().entry(context);
            }

            return;
        }

        protected void onDetailTap(DevCtrlPresFSM context) {
            // Detail.Detail's entry draws the detail page over Main.
            context.pushState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        /**
         * Main pops to NotConnected.Connected and re-raises the result as onAudioRouteChange
         * rather than onFwUpdateDone; NotConnected.Connected treats both the same way, restarting
         * the audio scan.
         */
        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onAudioRouteChange();

            return;
        }

        /**
         * A failure is turned into onAudioRouteChange as well, so success and failure end in the
         * same LookingForAuDevs state.
         */
        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onAudioRouteChange();

            return;
        }

        protected void onHeadsetTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // A sibling swap to the earphone picker; back there swaps to Main again.
            context.setState(Connected.EarphoneSelection);
            context.getState().entry(context);

            return;
        }

        protected void onHowToVidTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiNav.showWebPage(UrlId.HOW_TO_VIDEO);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onLeftBatteryLevelChange(DevCtrlPresFSM context,
                                                ShureBtDevice peripheral,
                                                int batLevel) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setLeftBatteryLevel(batLevel);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onLeftModuleDisconnected(DevCtrlPresFSM context,
                                                ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // The side's module is hidden before the listener is told, and both run with no
                // state set.
                ctxt.uiMain.hideLeftModule();
                ctxt.devStateListener.onPeerDisconnect(peripheral);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onPausePlusMode(DevCtrlPresFSM context, Boolean enabled) {
            DevCtrlPresenter ctxt = context.getOwner();

            if (enabled) {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.pausePlusModule.enablePausePlus();
                } finally {
                    context.setState(state);
                }
            } else {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.pausePlusModule.disablePausePlus();
                } finally {
                    context.setState(state);
                }
            }

            return;
        }

        protected void onPausePlusModeChange(DevCtrlPresFSM context,
                                             Boolean pauseMode) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setPausePlusActive(pauseMode);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onPeerConnected(DevCtrlPresFSM context,
                                       ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Reverses onLeftModuleDisconnected and onRightModuleDisconnected: the peer is
                // shown again and the listener gets a reconnect.
                ctxt.uiMain.showPeer();
                ctxt.devStateListener.onPeerReconnect(peripheral);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * Exit and entry run on the same object, so a pop back to Main followed by onPop re-runs
         * showMainPage.
         */
        protected void onPop(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Connected.Main);
            context.getState().entry(context);

            return;
        }

        protected void onPromptsTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Prompt data is refreshed before the screen is pushed; the push sits in finally
                // after Main is restored, so it happens even if the refresh throws.
                ctxt.updateAudioPrompts();
            } finally {
                context.setState(state);
                context.pushState(AudioPromptsScreen.AudioPrompts);
                context.getState().entry(context);
            }

            return;
        }

        protected void onRightBatteryLevelChange(DevCtrlPresFSM context,
                                                 ShureBtDevice peripheral,
                                                 int batLevel) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.setRightBatteryLevel(batLevel);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onRightModuleDisconnected(DevCtrlPresFSM context,
                                                 ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiMain.hideRightModule();
                ctxt.devStateListener.onPeerDisconnect(peripheral);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onUsbChargingTap(DevCtrlPresFSM context, Boolean enabled) {
            DevCtrlPresenter ctxt = context.getOwner();

            if (enabled) {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    // Only the switch widget is changed; no charging module is called from this
                    // handler.
                    ctxt.uiMain.enableUsbChargingSwitch();
                } finally {
                    context.setState(state);
                }
            } else {
                DevCtrlPresenterState state = context.getState();
                context.clearState();
                try {
                    ctxt.uiMain.disableUsbChargingSwitch();
                } finally {
                    context.setState(state);
                }
            }

            return;
        }

        protected void onUserGuideTap(DevCtrlPresFSM context, UrlId urlId) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Opens the page for the given id while Main stays current.
                ctxt.uiNav.showWebPage(urlId);
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class AddDeviceMap_DeviceWalkthrough
            extends AddDeviceMap_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AddDeviceMap_DeviceWalkthrough(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void Default(DevCtrlPresFSM context) {
            // Logs unknown events instead of throwing, so the walkthrough never throws on an
            // unexpected tap.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Exit runs first, then the walkthrough UI is closed with no state set, then
            // AddDeviceMap.Main is entered in finally, which is the base no-op.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitWalkthrough();
            }
            finally
            {
                context.setState(AddDeviceMap.Main);
                context.getState().entry(context);
            }

            return;
        }

        protected void onBtSettingTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // The settings page opens over the walkthrough while the state stays
                // DeviceWalkthrough.
                ctxt.uiNav.showWebPage(UrlId.BLUETOOTH_SETTINGS);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onCancelTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Cancel ends the walkthrough exactly like back.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitWalkthrough();
            }
            finally
            {
                context.setState(AddDeviceMap.Main);
                context.getState().entry(context);
            }

            return;
        }

        protected void onNextTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Pages forward within the same state; page bounds are left to uiNotconn.
                ctxt.uiNotconn.nextPage();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // OK also ends the walkthrough and returns to the device map.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitWalkthrough();
            }
            finally
            {
                context.setState(AddDeviceMap.Main);
                context.getState().entry(context);
            }

            return;
        }

        protected void onPrevTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Pages backward through uiNotconn with the state unchanged.
                ctxt.uiNotconn.prevPage();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onUserGuideTap(DevCtrlPresFSM context, UrlId urlId) {
            DevCtrlPresenter ctxt = context.getOwner();

            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                // Same as Connected.Main's handler: the page for urlId opens in place.
                ctxt.uiNav.showWebPage(urlId);
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class AddDeviceMap_Main extends AddDeviceMap_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AddDeviceMap_Main(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void Default(DevCtrlPresFSM context) {
            // Logs unknown events; AddDeviceMap_Default itself adds nothing, so each map leaf
            // carries its own logging Default.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            // Pops to whichever AddDevice state lies beneath, NotConnected.AddDevice or
            // Connected.AddDevice, and raises onPop so that state picks the destination.
            context.getState().exit(context);
            context.popState();

            context.onPop();

            return;
        }

        protected void onSelectDevice(DevCtrlPresFSM context,
                                      int position, DeviceModel deviceModel){
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the walkthrough for deviceModel with no state set, then enters
            // DeviceWalkthrough in finally; that state's entry is the base no-op.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.showDeviceWalkthrough(deviceModel);
            }
            finally
            {
                context.setState(AddDeviceMap.DeviceWalkthrough);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_Connected
            extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_Connected(String name, int id) {
            // The base layer while a device is connected. It has no entry action of its own, and
            // its handlers receive the events that Connected states re-raise after popping down to
            // it.
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // A route change while connected goes back to scanning for audio devices.
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // A disconnect goes to Idle, which shows the no-device screen without starting a scan.
            context.setState(NotConnected.Idle);
            context.getState().entry(context);

            return;
        }

        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // A completed update also restarts the audio scan.
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }

        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // A failed update ends in the same place as a completed one.
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_LearnMore
            extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_LearnMore(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the LEARN_MORE page on entry; the state has no exit action.
            ctxt.uiNav.showWebPage(UrlId.LEARN_MORE);

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            // Back always goes to LookingForAuDevs, whichever of Idle or the two scanning states
            // opened LearnMore, so a scan starts afresh.
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_AddDevice
            extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_AddDevice(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the same device list as Connected.AddDevice; AddDeviceMap.Main is pushed over
            // this state right after entry.
            ctxt.showWalkthroughDeviceList();

            return;
        }

        /**
         * Raised by AddDeviceMap.Main after popping here; the not-connected path resumes scanning
         * instead of returning to Idle.
         */
        protected void onPop(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_Connecting
            extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_Connecting(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Dereferences activeBtDev, so the owner must have an active device before this state
            // is entered.
            ctxt.uiNotconn.showConnectingAnimation(
                ctxt.activeBtDev.getDeviceType());

            return;
        }

        protected void exit(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Each leaving handler here calls exit first, so the animation is hidden before the
            // next state's entry runs.
            ctxt.uiNotconn.hideConnectingAnimation();

            return;
        }

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                // Drops the pending connection with no state set, then starts the audio scan again
                // in finally.
                ctxt.disconnectActiveBtDevice();
            }
            finally
            {
                context.setState(NotConnected.LookingForAuDevs);
                context.getState().entry(context);
            }

            return;
        }

        protected void onDeviceReady(DevCtrlPresFSM context,
                                     ShureBtDevice peripheral) {
            DevCtrlPresenter ctxt = context.getOwner();

            // exit hides the animation before the listener is told. NotConnected.Connected is then
            // entered and Connected.Main pushed and entered, showing the main page. Both steps sit
            // in finally, so the UI moves on even if the listener throws.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.devStateListener.onDeviceReady(peripheral);
            }
            finally
            {
                context.setState(NotConnected.Connected);
                context.getState().entry(context);
                context.pushState(Connected.Main);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_Idle extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_Idle(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the no-device screen without starting any scan; a route change or LearnMore's
            // back starts one.
            ctxt.uiNav.showNoDevice();

            return;
        }

        /**
         * Same add-device path as the scanning states: swap to NotConnected.AddDevice, then push
         * the device map.
         */
        protected void onAddDeviceTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.AddDevice);
            context.getState().entry(context);
            context.pushState(AddDeviceMap.Main);
            context.getState().entry(context);

            return;
        }

        /**
         * A route change starts the audio scan from Idle.
         */
        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }

        /**
         * Swaps to LearnMore; back from there goes to LookingForAuDevs, not Idle.
         */
        protected void onLinkTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LearnMore);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_LookingForBtDevs
            extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_LookingForBtDevs(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Discovery runs only while this state is current; the exit action stops it.
            ctxt.deviceManager.startDiscovery();

            return;
        }

        protected void exit(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Every leaving handler in this state calls exit first, so discovery is stopped before
            // the next state starts its own work.
            ctxt.deviceManager.stopDiscovery();

            return;
        }

        protected void onAddDeviceTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.AddDevice);
            context.getState().entry(context);
            context.pushState(AddDeviceMap.Main);
            context.getState().entry(context);

            return;
        }

        /**
         * Leaving Bluetooth discovery for a new audio scan; exit stops discovery before the
         * scanner starts.
         */
        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }

        protected void onLinkTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LearnMore);
            context.getState().entry(context);

            return;
        }

        protected void onScanComplete(DevCtrlPresFSM context,
                                      Set<ShureBtDevice> btDevs) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner decides whether its active audio device appears in btDevs; only then is a
            // connection attempted.
            if (ctxt.isActiveAudioDevIn(btDevs)) {
                // Discovery is stopped by exit before connecting; the move to Connecting sits in
                // finally, so its animation shows even if connect throws.
                context.getState().exit(context);
                context.clearState();
                try
                {
                    ctxt.connectActiveAudioDevIn(btDevs);
                }
                finally
                {
                    context.setState(NotConnected.Connecting);
                    context.getState().entry(context);
                }
            } else {
                // No match ends the search in Idle, with both scanners stopped.
                context.getState().exit(context);
                context.setState(NotConnected.Idle);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class NotConnected_LookingForAuDevs
            extends NotConnected_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private NotConnected_LookingForAuDevs(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The scanner starts before the no-device screen is shown; the screen stays up while
            // scanning.
            ctxt.audioScanner.start();
            ctxt.uiNav.showNoDevice();

            return;
        }

        protected void exit(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Paired with entry; each leaving handler here calls exit first, so the scanner is
            // stopped before the next state's entry.
            ctxt.audioScanner.stop();

            return;
        }

        /**
         * Exit stops the audio scanner before the device list opens.
         */
        protected void onAddDeviceTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.AddDevice);
            context.getState().entry(context);
            context.pushState(AddDeviceMap.Main);
            context.getState().entry(context);

            return;
        }

        /**
         * A self-transition: exit stops the scanner and entry starts it again, so a route change
         * during a scan restarts it.
         */
        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LookingForAuDevs);
            context.getState().entry(context);

            return;
        }

        /**
         * Exit stops the scanner before the LEARN_MORE page opens.
         */
        protected void onLinkTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(NotConnected.LearnMore);
            context.getState().entry(context);

            return;
        }

        protected void onScanDone(DevCtrlPresFSM context,
                                  Set<AudioDevInfo> audioDevs){
            DevCtrlPresenter ctxt = context.getOwner();

            if (!audioDevs.isEmpty()) {
                // Exit stops the scanner before the found set is handed to the owner;
                // LookingForBtDevs is entered in finally, starting discovery even if storing
                // throws.
                context.getState().exit(context);
                context.clearState();
                try
                {
                    ctxt.setActiveAuDevs(audioDevs);
                }
                finally
                {
                    context.setState(NotConnected.LookingForBtDevs);
                    context.getState().entry(context);
                }
            } else {
                // An empty result goes to Idle, which does not scan again.
                context.getState().exit(context);
                context.setState(NotConnected.Idle);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    static abstract class FwUpdateWorkflow {
        /**
         * FwUpToDate and FwUpdateAvail are pushed over Detail.Detail. The other workflow states
         * replace them by setState, so one pop from any of them returns to Detail.Detail.
         */
        public static final FwUpdateWorkflow_FwUpToDate FwUpToDate =
            new FwUpdateWorkflow_FwUpToDate("FwUpdateWorkflow.FwUpToDate",
                                            32);

        public static final FwUpdateWorkflow_FwUpdateAvail FwUpdateAvail =
            new FwUpdateWorkflow_FwUpdateAvail(
                "FwUpdateWorkflow.FwUpdateAvail",
                33);

        public static final FwUpdateWorkflow_FwUpdateConfirm FwUpdateConfirm =
            new FwUpdateWorkflow_FwUpdateConfirm(
                "FwUpdateWorkflow.FwUpdateConfirm",
                34);

        public static final FwUpdateWorkflow_FwUpdateReleaseNotes FwUpdateReleaseNotes =
            new FwUpdateWorkflow_FwUpdateReleaseNotes(
                "FwUpdateWorkflow.FwUpdateReleaseNotes",
                35);

        public static final FwUpdateWorkflow_FwUpdatePrecondFailed FwUpdatePrecondFailed =
            new FwUpdateWorkflow_FwUpdatePrecondFailed(
                "FwUpdateWorkflow.FwUpdatePrecondFailed",
                36);

        /**
         * Stays on the stack beneath the FwUpdateInProgress states for the whole transfer and
         * handles the result events they re-raise.
         */
        public static final FwUpdateWorkflow_InProgress InProgress =
            new FwUpdateWorkflow_InProgress(
                "FwUpdateWorkflow.InProgress",
                37);

    }

//---------------------------------------------------------------------------

    static abstract class FwUpdateInProgress {
        /**
         * Progress is pushed over FwUpdateWorkflow.InProgress; the other three replace Progress by
         * setState.
         */
        public static final FwUpdateInProgress_Progress Progress =
            new FwUpdateInProgress_Progress("FwUpdateInProgress.Progress",
                                            38);

        public static final FwUpdateInProgress_Success Success =
            new FwUpdateInProgress_Success("FwUpdateInProgress.Success",
                                           39);

        public static final FwUpdateInProgress_Failure Failure =
            new FwUpdateInProgress_Failure("FwUpdateInProgress.Failure",
                                           40);

        public static final FwUpdateInProgress_Cancelled Cancelled =
            new FwUpdateInProgress_Cancelled("FwUpdateInProgress.Cancelled",
                                             41);

    }

//---------------------------------------------------------------------------

    private static final class FwUpdateWorkflow_FwUpToDate
            extends FwUpdateWorkflow_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateWorkflow_FwUpToDate(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the up-to-date screen and lets the owner run its no-update handling.
            ctxt.uiNav.showDfuUpToDate();
            ctxt.dfuNoUpdateEntry();

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Exit, then exitDfu with no state set, then a pop in finally back to Detail.Detail.
            // No onPop is raised, so the detail page's entry does not re-run.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * Cancel has the same effect as back.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * OK also leaves the workflow and pops to Detail.Detail.
         */
        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateWorkflow_FwUpdateAvail
            extends FwUpdateWorkflow_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateWorkflow_FwUpdateAvail(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Also runs on each return from FwUpdateReleaseNotes, FwUpdateConfirm's cancel, or a
            // passed precondition re-check, so the owner's update-available handling repeats each
            // time.
            ctxt.dfuUpdateAvailEntry();

            return;
        }

        /**
         * Leaves the workflow through exitDfu and pops to Detail.Detail.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * Cancel leaves the workflow the same way as back.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * Pops to Detail.Detail and re-raises, so Detail_Default continues unwinding to
         * Connected.Main.
         */
        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateFailed();

            return;
        }

        /**
         * Release notes replace this state; back there re-enters FwUpdateAvail.
         */
        protected void onLinkTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(FwUpdateWorkflow.FwUpdateReleaseNotes);
            context.getState().entry(context);

            return;
        }

        /**
         * OK leaves the workflow the same way as back and cancel.
         */
        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * Replaces this state with the precondition message screen.
         */
        protected void onPreConditionFailed(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(FwUpdateWorkflow.FwUpdatePrecondFailed);
            context.getState().entry(context);

            return;
        }

        /**
         * Moves to the confirmation warning before any transfer starts.
         */
        protected void onUpdateTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(FwUpdateWorkflow.FwUpdateConfirm);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateWorkflow_FwUpdateConfirm
            extends FwUpdateWorkflow_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateWorkflow_FwUpdateConfirm(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the warning that must be accepted before the transfer.
            ctxt.uiNav.showDfuWarning();

            return;
        }

        /**
         * Pops to Detail.Detail and raises onFwUpdateCancelled for whichever state that restores.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateCancelled();

            return;
        }

        /**
         * Cancel returns to FwUpdateAvail, re-running its entry.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(FwUpdateWorkflow.FwUpdateAvail);
            context.getState().entry(context);

            return;
        }

        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Preconditions are checked again at confirmation. On success InProgress is entered
            // (base no-op entry) and Progress pushed and entered, starting the DFU handler; on
            // failure the message screen is shown.
            if (ctxt.fwPrecondsOk()) {
                context.getState().exit(context);
                context.setState(FwUpdateWorkflow.InProgress);
                context.getState().entry(context);
                context.pushState(FwUpdateInProgress.Progress);
                context.getState().entry(context);
            } else {
                context.getState().exit(context);
                context.setState(FwUpdateWorkflow.FwUpdatePrecondFailed);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateWorkflow_FwUpdateReleaseNotes
            extends FwUpdateWorkflow_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateWorkflow_FwUpdateReleaseNotes(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The release-note link is read from activeBtDev at entry time and opened under the
            // FW_RELEASE_NOTES id.
            ctxt.uiNav.showWebPage(UrlId.FW_RELEASE_NOTES,
                                   ctxt.activeBtDev.getReleaseNoteLink());

            return;
        }

        /**
         * Back re-enters FwUpdateAvail rather than popping, since the release notes replaced it.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(FwUpdateWorkflow.FwUpdateAvail);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateWorkflow_FwUpdatePrecondFailed
            extends FwUpdateWorkflow_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateWorkflow_FwUpdatePrecondFailed(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The message comes from the owner's precondition result at entry time.
            ctxt.uiNav.showDfuMsg(ctxt.fwPrecondResult());

            return;
        }

        /**
         * Back leaves the workflow with exitDfu and pops to Detail.Detail.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * Cancel leaves the workflow the same way as back.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            return;
        }

        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // OK re-checks the preconditions. If they now pass, the update offer is shown again;
            // otherwise the workflow ends exactly as back does.
            if (ctxt.fwPrecondsOk()) {
                context.getState().exit(context);
                context.setState(FwUpdateWorkflow.FwUpdateAvail);
                context.getState().entry(context);
            } else {
                context.getState().exit(context);
                context.clearState();
                try
                {
                    ctxt.exitDfu();
                }
                finally
                {
                    context.popState();
                }
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateWorkflow_InProgress
            extends FwUpdateWorkflow_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateWorkflow_InProgress(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            // Reached when Success or Cancelled pops here and re-raises. exitDfu runs with no
            // state set and the pop to Detail.Detail sits in finally; the event is raised again
            // afterwards so Detail_Default keeps unwinding.
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            context.onFwUpdateDone();

            return;
        }

        /**
         * Reached when Failure pops here, and unwinds the same way as onFwUpdateDone.
         */
        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.exitDfu();
            }
            finally
            {
                context.popState();
            }

            context.onFwUpdateFailed();

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The FwUpdateWorkflow_Default is a substate of the DevCtrlPresenterState
     * state.
     */
    protected static class FwUpdateWorkflow_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected FwUpdateWorkflow_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            // Pops to Detail.Detail and re-raises, so the route change continues down through
            // Connected.Main to NotConnected.Connected.
            context.getState().exit(context);
            context.popState();

            context.onAudioRouteChange();

            return;
        }

        /**
         * Unwinds the no-argument disconnect to NotConnected.Connected, which moves to Idle.
         */
        protected void onDeviceDisconnected(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onDeviceDisconnected();

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context,
              ShureBtDevice peripheral)
        {
            DevCtrlPresenter ctxt = context.getOwner();

            // The toast runs with no state set; the pop in finally restores Detail.Detail even if
            // the toast throws, and the no-argument re-raise avoids a second toast.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.showToast(DevCtrlNavigatorUi.ToastMsg.DEV_DISCONNECTED);
            }
            finally
            {
                context.popState();
            }

            context.onDeviceDisconnected();

            return;
        }

        /**
         * Logs unknown events so workflow screens do not throw on stray taps or device reports.
         */
        protected void Default(DevCtrlPresFSM context) {
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateInProgress_Progress
            extends FwUpdateInProgress_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateInProgress_Progress(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Hands the transfer to the owner's DFU handler when Progress is pushed.
            ctxt.dfuHandlerEntry();

            return;
        }

        protected void onCancelTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Exit, then the owner cancels the transfer with no state set, then Cancelled is
            // entered in finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.dfuHandlerCancel();
            }
            finally
            {
                context.setState(FwUpdateInProgress.Cancelled);
                context.getState().entry(context);
            }

            return;
        }

        protected void onDfuError(DevCtrlPresFSM context,
                                  DfuResult reason) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The failure reason goes to the owner before Failure is entered; Failure has no entry
            // of its own.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.dfuHandlerFailure(reason);
            }
            finally
            {
                context.setState(FwUpdateInProgress.Failure);
                context.getState().entry(context);
            }

            return;
        }

        protected void onDfuPhase(DevCtrlPresFSM context,
                                  FwUpdater.PhaseData phaseData) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Phase updates keep Progress current, with no exit or entry.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.dfuHandlerPhaseData(phaseData);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onDfuProgress(DevCtrlPresFSM context, double progress) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Progress values are forwarded as given; the state does not change.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.dfuHandlerProgress(progress);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onDfuSuccess(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner handles success first, then Success is entered in finally, even if that
            // handling throws.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.dfuHandlerSuccess();
            }
            finally
            {
                context.setState(FwUpdateInProgress.Success);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateInProgress_Cancelled
            extends FwUpdateInProgress_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateInProgress_Cancelled(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateDone();

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateInProgress_Failure
            extends FwUpdateInProgress_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateInProgress_Failure(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onBackTap(DevCtrlPresFSM context) {
            // Pops to FwUpdateWorkflow.InProgress and raises onFwUpdateFailed, which calls exitDfu
            // and continues unwinding.
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateFailed();

            return;
        }

        /**
         * OK after a failure unwinds exactly as back.
         */
        protected void onOkTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateFailed();

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class FwUpdateInProgress_Success
            extends FwUpdateInProgress_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private FwUpdateInProgress_Success(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onBackTap(DevCtrlPresFSM context) {
            // Pops to InProgress and re-raises onFwUpdateDone to start the full unwind.
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateDone();

            return;
        }

        /**
         * A completion event that arrives while Success is shown unwinds the same way as tapping
         * back.
         */
        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateDone();

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The FwUpdateInProgress_Default is a substate of the
     * DevCtrlPresenterState state.
     */
    protected static class FwUpdateInProgress_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected FwUpdateInProgress_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void Default(DevCtrlPresFSM context) {
            // Logs unknown events, including late transfer callbacks that arrive after the result
            // screen is shown.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }

        // Route changes and disconnects are ignored while an update runs.
        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            return;
        }

        /**
         * Only the form with a peripheral is dropped here. The no-argument form is not overridden
         * in this family and reaches the logging Default.
         */
        protected void onDeviceDisconnected(DevCtrlPresFSM context,
              ShureBtDevice peripheral)
        {
            return;
        }
    }

//---------------------------------------------------------------------------

    static abstract class Detail {
        /**
         * Detail.Detail is pushed over Connected.Main. The other Detail states replace it by
         * setState, so one pop from any of them reaches Connected.Main.
         */
        public static final Detail_Detail Detail =
            new Detail_Detail("Detail.Detail", 19);

        public static final Detail_About About =
            new Detail_About("Detail.About", 20);

        public static final Detail_EarphoneSelection EarphoneSelection =
            new Detail_EarphoneSelection("Detail.EarphoneSelection",
                                         21);

        public static final Detail_EarphoneWarning EarphoneWarning =
            new Detail_EarphoneWarning("Detail.EarphoneWarning",
                                       22);

        public static final Detail_ConfirmClearPDL ConfirmClearPDL =
            new Detail_ConfirmClearPDL("Detail.ConfirmClearPDL",
                                       23);

        public static final Detail_ConfirmRFD ConfirmRFD =
            new Detail_ConfirmRFD("Detail.ConfirmRFD",
                                  24);

        public static final Detail_AudioPromptsBattFreq AudioPromptsBattFreq =
            new Detail_AudioPromptsBattFreq(
                "Detail.AudioPromptsBattFreq",
                25);

        public static final Detail_UsersGuide UsersGuide =
            new Detail_UsersGuide("Detail.UsersGuide",
                                  26);

        public static final Detail_FduWorkflow FduWorkflow =
            new Detail_FduWorkflow("Detail.FduWorkflow",
                                   27);

    }

//---------------------------------------------------------------------------

    private static final class Detail_FduWorkflow
            extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_FduWorkflow(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onFwUpdateCancelled(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        /**
         * Pops to Connected.Main and re-raises, which ends in a new audio scan.
         */
        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateDone();

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_UsersGuide extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_UsersGuide(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner builds the user's guide view on entry.
            ctxt.showUsersGuide();

            return;
        }

        /**
         * Back swaps to Detail.Detail, whose entry redraws the detail page.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_AudioPromptsBattFreq
            extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_AudioPromptsBattFreq(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The picker is shown first, then seeded with the device's current frequency read from
            // activeBtDev.
            ctxt.uiNav.showAudioPromptBatteryFreq();

            ctxt.uiDetail.setBatteryFreq(
                ctxt.activeBtDev.getPromptLowBattFreq());

            return;
        }

        protected void onAudioPromptBattFreqChange(DevCtrlPresFSM context,
                                                   PromptLowBattFreq battFreq){
            DevCtrlPresenter ctxt = context.getOwner();

            // Writes the choice to the device with no state set, then returns to Detail.Detail in
            // finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.setPromptLowBattFreq(battFreq);
            }
            finally
            {
                context.setState(Detail.Detail);
                context.getState().entry(context);
            }

            return;
        }

        /**
         * Back returns without writing anything to the device.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_ConfirmRFD extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_ConfirmRFD(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the factory reset warning; the reset itself runs only on onRfdTap in this
            // state.
            ctxt.uiNav.showRfdWarning();

            return;
        }

        /**
         * Back leaves the device unchanged and redraws the detail page.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        /**
         * Cancel also leaves the device unchanged.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        protected void onRfdTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // restoreDefaultSettings runs with no state set. Detail.Detail is entered in finally,
            // redrawing the page whether or not the restore threw.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.restoreDefaultSettings();
            }
            finally
            {
                context.setState(Detail.Detail);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_ConfirmClearPDL extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_ConfirmClearPDL(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the clear warning; the clear itself runs only on onClearPdlTap in this state.
            ctxt.uiNav.showClearPdlWarning();

            return;
        }

        /**
         * Back leaves the list untouched.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        /**
         * Cancel leaves the list untouched.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        protected void onClearPdlTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // clearPdl runs with no state set, then Detail.Detail is entered in finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.clearPdl();
            }
            finally
            {
                context.setState(Detail.Detail);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_EarphoneWarning
            extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_EarphoneWarning(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The same warning UI as Connected.EarphoneWarning, but OK here returns to the detail
            // page.
            ctxt.uiNav.showEarphoneWarning();

            return;
        }

        /**
         * Back goes to the Detail selection list without confirming.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.EarphoneSelection);
            context.getState().entry(context);

            return;
        }

        protected void onOkTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Confirms with no state set, then enters Detail.Detail in finally, unlike the
            // Connected variant, which returns to its selection list.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.confirmEarphoneModel();
            }
            finally
            {
                context.setState(Detail.Detail);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_EarphoneSelection
            extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_EarphoneSelection(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The same picker as Connected.EarphoneSelection; the Detail family decides where back
            // and the warning lead.
            ctxt.showEarphoneSelection();

            return;
        }

        /**
         * Back returns to the detail page without saving.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }

        protected void onEarphoneModelChange(DevCtrlPresFSM context,
                                             EarphoneModel model){
            DevCtrlPresenter ctxt = context.getOwner();

            // Saves the model with no state set, then moves to Detail.EarphoneWarning in finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.saveEarphoneModel(model);
            }
            finally
            {
                context.setState(Detail.EarphoneWarning);
                context.getState().entry(context);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_About extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_About(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner draws the about page on entry.
            ctxt.showAboutPage();

            return;
        }

        /**
         * Back swaps to Detail.Detail, redrawing it.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.Detail);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class Detail_Detail extends Detail_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private Detail_Detail(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Runs when pushed from Connected.Main and whenever a Detail sibling swaps back.
            ctxt.showDetailPage();

            return;
        }

        protected void onAudioCodecChanged(DevCtrlPresFSM context,
                                           ShureBtDevice peripheral,
                                           Codec codec) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The codec is displayed; the state stays current without exit or entry.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiDetail.setCodec(codec);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * An explicit empty override, so this report is neither displayed nor sent to the logging
         * Default while the detail page is shown.
         */
        protected void onAutoPowerEnabled(DevCtrlPresFSM context,
                                          ShureBtDevice peripheral,
                                          Boolean enabled){
            // Ignore any action intent.
            return;
        }

        /**
         * Pops to Connected.Main and raises onPop, which re-enters Main and redraws the main page.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onPop();

            return;
        }

        /**
         * Opens the clear confirmation; nothing is cleared yet.
         */
        protected void onClearPdlTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.ConfirmClearPDL);
            context.getState().entry(context);

            return;
        }

        protected void onEarphoneDriverModelChange(DevCtrlPresFSM context,
                                                   TelstarDevice earphone,
                                                   EarphoneModel model){
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the reported model on the detail page without leaving it.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiDetail.setEarphoneModel(model);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onFwUpdateTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner decides availability, and the offer or the up-to-date screen is pushed
            // over Detail.Detail so the workflow can pop back to it.
            if (ctxt.fwUpdateAvail()) {
                context.pushState(FwUpdateWorkflow.FwUpdateAvail);
                context.getState().entry(context);
            } else {
                context.pushState(FwUpdateWorkflow.FwUpToDate);
                context.getState().entry(context);
            }

            return;
        }

        protected void onPromptLowBattFreqChanged(DevCtrlPresFSM context,
                                                  ShureBtDevice peripheral,
                                                  PromptLowBattFreq battFreq){
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the frequency on the detail page; writing a new value happens in the picker
            // states.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiDetail.setBatteryFreq(battFreq);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * Opens the factory reset confirmation; nothing is reset yet.
         */
        protected void onRfdTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.ConfirmRFD);
            context.getState().entry(context);

            return;
        }

        /**
         * Swaps to the guide state, whose entry lets the owner show it.
         */
        protected void onUsersGuideTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(Detail.UsersGuide);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The Detail_Default is a substate of the DevCtrlPresenterState state.
     */
    protected static class Detail_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected Detail_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            // Pops to Connected.Main and re-raises, continuing down to NotConnected.Connected.
            context.getState().exit(context);
            context.popState();

            context.onAudioRouteChange();

            return;
        }

        /**
         * The no-argument form unwinds without a toast, ending in Idle.
         */
        protected void onDeviceDisconnected(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onDeviceDisconnected();

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context,
              ShureBtDevice peripheral)
        {
            DevCtrlPresenter ctxt = context.getOwner();

            // The toast runs with no state set; the pop in finally restores Connected.Main even if
            // the toast throws, and the no-argument re-raise finishes the unwind.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.showToast(DevCtrlNavigatorUi.ToastMsg.DEV_DISCONNECTED);
            }
            finally
            {
                context.popState();
            }

            context.onDeviceDisconnected();

            return;
        }

        /**
         * Reached when a firmware workflow pops back to Detail.Detail and re-raises; one more pop
         * passes the result to Connected.Main.
         */
        protected void onFwUpdateDone(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateDone();

            return;
        }

        /**
         * A failure unwinds the same way, ending in a fresh audio scan.
         */
        protected void onFwUpdateFailed(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            context.onFwUpdateFailed();

            return;
        }

        /**
         * Logs unknown events so the detail screens do not throw.
         */
        protected void Default(DevCtrlPresFSM context) {
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    static abstract class USBWarn {
        /**
         * Pushed over Connected.Main when the user asks to turn USB charging off.
         */
        public static final USBWarn_Main Main =
            new USBWarn_Main("USBWarn.Main", 18);

    }

//---------------------------------------------------------------------------

    private static final class USBWarn_Main extends USBWarn_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private USBWarn_Main(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }

        /**
         * The warning's cancel button behaves exactly like back.
         */
        protected void onUsbWarnCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }

        protected void onUsbWarnContinueTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Exit, then charging is disabled with no state set; the pop in finally returns to
            // Main even if disabling throws.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.usbChargingModule.disableUsbCharging();
            }
            finally
            {
                context.popState();
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The USBWarn_Default is a substate of the DevCtrlPresenterState state.
     */
    protected static class USBWarn_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected USBWarn_Default(String name, int id) {
            // USBWarn_Default adds no handlers and keeps the base Default, so any event other than
            // the three USBWarn.Main handles throws TransitionUndefinedException.
            super(name, id);
        }
    }

//---------------------------------------------------------------------------

    static abstract class BatteryPrompt {
        /**
         * Pushed over Connected.Main by onBattFreqTap.
         */
        public static final BatteryPrompt_Main Main =
            new BatteryPrompt_Main("BatteryPrompt.Main", 17);

    }

//---------------------------------------------------------------------------

    private static final class BatteryPrompt_Main
            extends BatteryPrompt_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private BatteryPrompt_Main(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioPromptBattFreqChange(DevCtrlPresFSM context,
                                                   PromptLowBattFreq battFreq){
            DevCtrlPresenter ctxt = context.getOwner();

            // The frequency is written to the device with no state set; the pop in finally returns
            // to Main either way.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.setPromptLowBattFreq(battFreq);
            }
            finally
            {
                context.popState();
            }

            return;
        }

        /**
         * Pops without writing; Main is not redrawn.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }

        /**
         * Cancel behaves exactly like back.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The BatteryPrompt_Default is a substate of the DevCtrlPresenterState
     * state.
     */
    protected static class BatteryPrompt_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected BatteryPrompt_Default(String name, int id) {
            // No Default override here either, so events that BatteryPrompt.Main does not handle
            // throw TransitionUndefinedException.
            super(name, id);
        }
    }

//---------------------------------------------------------------------------

    static abstract class AncLevels {
        /**
         * Pushed over Connected.Main by onAncTap.
         */
        public static final AncLevels_Main Main =
            new AncLevels_Main("AncLevels.Main", 16);

    }

//---------------------------------------------------------------------------

    private static final class AncLevels_Main extends AncLevels_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AncLevels_Main(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The picker is shown on entry and dismissed by exit, which every leaving handler here
            // calls before popping.
            ctxt.uiNav.showAncLevels();

            return;
        }

        protected void exit(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Runs for back, cancel and OK alike, since each calls exit before popping.
            ctxt.uiMain.dismissAncScreen();

            return;
        }

        protected void onAncLevel(DevCtrlPresFSM context, AncLevel level) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Levels are applied one after another while the picker stays open.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.activeDenaliDev.setAncLevel(level);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * Back closes the picker through exit and returns to Main.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }

        /**
         * Cancel closes the picker the same way; levels already sent are not undone here.
         */
        protected void onCancelTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }

        /**
         * OK closes the picker the same way as back and cancel.
         */
        protected void onOkTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The AncLevels_Default is a substate of the DevCtrlPresenterState state.
     */
    protected static class AncLevels_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected AncLevels_Default(String name, int id) {
            // No Default override, so unhandled events in the ANC picker throw
            // TransitionUndefinedException.
            super(name, id);
        }
    }

//---------------------------------------------------------------------------

    static abstract class ControlGuide {
        /**
         * Pushed over Connected.Main after the guide UI is shown.
         */
        public static final ControlGuide_ControlGuide ControlGuide =
            new ControlGuide_ControlGuide("ControlGuide.ControlGuide", 15);

    }

//---------------------------------------------------------------------------

    private static final class ControlGuide_ControlGuide
            extends ControlGuide_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private ControlGuide_ControlGuide(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onBackTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Exit, then exitControlGuide with no state set, then a pop to Main in finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitControlGuide();
            }
            finally
            {
                context.popState();
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The ControlGuide_Default is a substate of the DevCtrlPresenterState
     * state.
     */
    protected static class ControlGuide_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected ControlGuide_Default(String name, int id) {
            // Only back is handled in the guide; every other event throws
            // TransitionUndefinedException from the base Default.
            super(name, id);
        }
    }

//---------------------------------------------------------------------------

    static abstract class ButtonControlListItems {
        /**
         * Pushed over Connected.ButtonControls, so leaving it pops back there.
         */
        public static final ButtonControlListItems_Main Main =
            new ButtonControlListItems_Main("ButtonControlListItems.Main",
                                            14);

    }

//---------------------------------------------------------------------------

    private static final class ButtonControlListItems_Main
            extends ButtonControlListItems_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private ButtonControlListItems_Main(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // Shows the list of button presses when pushed.
            ctxt.showButtonControlsList();

            return;
        }

        /**
         * Pops back to ButtonControls without redrawing it.
         */
        protected void onBtnCtrlsListBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.popState();

            return;
        }

        protected void setButtonConfigItem(DevCtrlPresFSM context,
                                           ButtonPress buttonPress,
                                           ButtonPressAction buttonPressAction){
            DevCtrlPresenter ctxt = context.getOwner();

            // The choice is stored with no state set; the pop in finally returns to ButtonControls
            // even if storing throws.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.buttonCustomizationModule.setButtonConfig(buttonPress,
                       buttonPressAction);
            }
            finally
            {
                context.popState();
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    /**
     * The ButtonControlListItems_Default is a substate of the
     * DevCtrlPresenterState state.
     */
    protected static class ButtonControlListItems_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected ButtonControlListItems_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            // Pops to ButtonControls and re-raises; Connected_Default then pops to
            // NotConnected.Connected, which restarts the audio scan.
            context.getState().exit(context);
            context.popState();

            context.onAudioRouteChange();

            return;
        }

        /**
         * Logs unknown events, including the no-argument disconnect, which this family does not
         * override.
         */
        protected void Default(DevCtrlPresFSM context) {
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context,
              ShureBtDevice peripheral)
        {
            DevCtrlPresenter ctxt = context.getOwner();

            // The toast runs here with no state set, then a pop to ButtonControls; the no-argument
            // re-raise lets Connected_Default unwind to Idle without another toast.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.showToast(DevCtrlNavigatorUi.ToastMsg.DEV_DISCONNECTED);
            }
            finally
            {
                context.popState();
            }

            context.onDeviceDisconnected();

            return;
        }
    }

//---------------------------------------------------------------------------

    protected static class AudioPromptsScreen_Default
            extends DevCtrlPresFSM.DevCtrlPresenterState {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        protected AudioPromptsScreen_Default(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void onAudioRouteChange(DevCtrlPresFSM context) {
            // Each prompts screen closes its UI with exitPromptsTones before popping to
            // Connected.Main, then re-raises so the route change reaches NotConnected.Connected.
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitPromptsTones();
            }
            finally
            {
                context.popState();
            }

            context.onAudioRouteChange();

            return;
        }

        /**
         * Closes the prompts UI, pops to Connected.Main and re-raises, ending in Idle.
         */
        protected void onDeviceDisconnected(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitPromptsTones();
            }
            finally
            {
                context.popState();
            }

            context.onDeviceDisconnected();

            return;
        }

        protected void onDeviceDisconnected(DevCtrlPresFSM context,
              ShureBtDevice peripheral)
        {
            DevCtrlPresenter ctxt = context.getOwner();

            // Closes the prompts UI and shows the toast with no state set, then pops. The
            // no-argument re-raise lets Main unwind without another toast.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.uiNav.exitPromptsTones();
                ctxt.uiNav.showToast(DevCtrlNavigatorUi.ToastMsg.DEV_DISCONNECTED);
            }
            finally
            {
                context.popState();
            }

            context.onDeviceDisconnected();

            return;
        }

        /**
         * Logs unknown events so the prompts screens do not throw.
         */
        protected void Default(DevCtrlPresFSM context) {
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                context.getOwner().logDefaultTransition();
            } finally {
                context.setState(state);
            }

            return;
        }
    }

//---------------------------------------------------------------------------

    static abstract class AudioPromptsScreen {
        /**
         * AudioPrompts is pushed over Connected.Main. The three pickers replace it by setState and
         * return to it the same way, so one pop from any of them reaches Main.
         */
        public static final AudioPromptsScreen_AudioPrompts AudioPrompts =
            new AudioPromptsScreen_AudioPrompts("AudioPromptsScreen.AudioPrompts",
                                                28);

        public static final AudioPromptsScreen_AudioPromptsMode AudioPromptsMode =
            new AudioPromptsScreen_AudioPromptsMode("AudioPromptsScreen.AudioPromptsMode",
                                                    29);

        public static final AudioPromptsScreen_AudioPromptsLang AudioPromptsLang =
            new AudioPromptsScreen_AudioPromptsLang("AudioPromptsScreen.AudioPromptsLang",
                                                    30);

        public static final AudioPromptsScreen_AudioPromptsVol AudioPromptsVol =
            new AudioPromptsScreen_AudioPromptsVol("AudioPromptsScreen.AudioPromptsVol",
                                                   31);

    }

//---------------------------------------------------------------------------

    private static final class AudioPromptsScreen_AudioPrompts
            extends AudioPromptsScreen_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AudioPromptsScreen_AudioPrompts(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            // Runs when pushed from Main and each time a picker returns, redrawing the settings
            // list.
            DevCtrlPresenter ctxt = context.getOwner();

            ctxt.uiNav.showAudioPromptSettings();

            return;
        }

        protected void onBackTap(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner's current sound setting is cleared with no state set. After the pop to
            // Main, onPop re-enters Main and redraws the main page.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.clearCurrentSoundSetting();
            }
            finally
            {
                context.popState();
            }

            context.onPop();

            return;
        }

        protected void onConfigurableSoundChange(DevCtrlPresFSM context,
                                                 ConfigurableSoundSetting setting,
                                                 ConfigurableSound sound,
                                                 Boolean status){
            DevCtrlPresenter ctxt = context.getOwner();

            // The owner applies the single-sound change while the screen stays current.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.handleConfigurableSoundChange(setting, sound, status);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onConfigurableSoundSettingChange(DevCtrlPresFSM context,
                                                        ConfigurableSoundSetting setting,
                                                        Map<ConfigurableSound, Boolean> newSound){
            DevCtrlPresenter ctxt = context.getOwner();

            // The whole map for the setting is handed to the owner, with no exit or entry.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.handleConfigurableSoundSettingChange(setting, newSound);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * Swaps to the language picker; the pickers return here by setState rather than by
         * popping.
         */
        protected void onPromptLangTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(AudioPromptsScreen.AudioPromptsLang);
            context.getState().entry(context);

            return;
        }

        protected void onPromptLanguageChanged(DevCtrlPresFSM context,
                                               ShureBtDevice peripheral,
                                               PromptLanguage language){
            DevCtrlPresenter ctxt = context.getOwner();

            // Displays the reported language without leaving the screen.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiPrompts.setAudioPromptLanguage(language);
            } finally {
                context.setState(state);
            }

            return;
        }

        protected void onPromptModeChanged(DevCtrlPresFSM context,
                                           ShureBtDevice peripheral,
                                           PromptMode mode){
            DevCtrlPresenter ctxt = context.getOwner();

            // Sets the displayed mode first, then lets the owner adjust which prompt controls show
            // for it.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiPrompts.setAudioPromptMode(mode);
                ctxt.updatePromptsVisibility(mode);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * Swaps to the mode picker.
         */
        protected void onPromptModeTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(AudioPromptsScreen.AudioPromptsMode);
            context.getState().entry(context);

            return;
        }

        protected void onPromptVolumeChanged(DevCtrlPresFSM context,
                                             ShureBtDevice peripheral,
                                             PromptVolume volume){
            DevCtrlPresenter ctxt = context.getOwner();

            // Displays the reported volume without leaving the screen.
            DevCtrlPresenterState state = context.getState();
            context.clearState();
            try {
                ctxt.uiPrompts.setAudioPromptVolume(volume);
            } finally {
                context.setState(state);
            }

            return;
        }

        /**
         * Swaps to the volume picker.
         */
        protected void onPromptVolumeTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(AudioPromptsScreen.AudioPromptsVol);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class AudioPromptsScreen_AudioPromptsMode
            extends AudioPromptsScreen_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AudioPromptsScreen_AudioPromptsMode(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The mode picker is shown on entry; the state has no exit action.
            ctxt.uiNav.showAudioPromptModes();

            return;
        }

        protected void onAudioPromptModeChange(DevCtrlPresFSM context,
                                               PromptMode mode){
            DevCtrlPresenter ctxt = context.getOwner();

            // The mode is written to the device with no state set, then AudioPrompts is entered in
            // finally and redraws the list.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.setPromptMode(mode);
            }
            finally
            {
                context.setState(AudioPromptsScreen.AudioPrompts);
                context.getState().entry(context);
            }

            return;
        }

        /**
         * Back returns without writing a mode.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(AudioPromptsScreen.AudioPrompts);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class AudioPromptsScreen_AudioPromptsLang
            extends AudioPromptsScreen_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AudioPromptsScreen_AudioPromptsLang(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The language picker is shown on entry.
            ctxt.uiNav.showAudioPromptLanguages();

            return;
        }

        protected void onAudioPromptLangChange(DevCtrlPresFSM context,
                                               PromptLanguage promptLang){
            DevCtrlPresenter ctxt = context.getOwner();

            // The language is written to the device, then AudioPrompts is entered in finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.setPromptLanguage(promptLang);
            }
            finally
            {
                context.setState(AudioPromptsScreen.AudioPrompts);
                context.getState().entry(context);
            }

            return;
        }

        /**
         * Back returns without writing a language.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(AudioPromptsScreen.AudioPrompts);
            context.getState().entry(context);

            return;
        }
    }

//---------------------------------------------------------------------------

    private static final class AudioPromptsScreen_AudioPromptsVol
            extends AudioPromptsScreen_Default {
        private static final long serialVersionUID = 1L;

        //-----------------------------------------------------------------------

        private AudioPromptsScreen_AudioPromptsVol(String name, int id) {
            super(name, id);
        }

        //-----------------------------------------------------------------------

        protected void entry(DevCtrlPresFSM context) {
            DevCtrlPresenter ctxt = context.getOwner();

            // The volume picker is shown on entry.
            ctxt.uiNav.showAudioPromptVolume();

            return;
        }

        protected void onAudioPromptVolumeChange(DevCtrlPresFSM context,
                                                 PromptVolume volume){
            DevCtrlPresenter ctxt = context.getOwner();

            // The volume is written to the device, then AudioPrompts is entered in finally.
            context.getState().exit(context);
            context.clearState();
            try
            {
                ctxt.activeBtDev.setPromptVolume(volume);
            }
            finally
            {
                context.setState(AudioPromptsScreen.AudioPrompts);
                context.getState().entry(context);
            }

            return;
        }

        /**
         * Back returns without writing a volume.
         */
        protected void onBackTap(DevCtrlPresFSM context) {
            context.getState().exit(context);
            context.setState(AudioPromptsScreen.AudioPrompts);
            context.getState().entry(context);

            return;
        }
    }
}
