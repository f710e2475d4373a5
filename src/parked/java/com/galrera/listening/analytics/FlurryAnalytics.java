/*
 * Sends the app's analytics events to Flurry. Event methods either pack their arguments into a
 * sorted string map under fixed display keys or name a bare event, and then call one of two
 * private log methods. Those methods drop the event when the user has switched analytics off in
 * the default shared preferences, and otherwise forward it to FlurryAgent. register builds the
 * agent with this object as its listener, and Flurry's session-start callback then sets a flag
 * that gates device-connection events. App launch also reads and updates first and last launch
 * timestamps in shared preferences, while error reports go straight to FlurryAgent.onError.
 */
package com.galrera.listening.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryPrivacySession;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureTelstarDevice;
import com.galrera.listening.ListeningApplication;
import com.galrera.listening.devices.earphoneselection.EarphoneHelper;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements both the app's logger interface and Flurry's listener, so the instance passed to
 * register is the one that receives the session-start notification.
 */
class FlurryAnalytics implements Analytics.Logger, FlurryAgentListener {
    /**
     * Upper bound on parameters per event; log trims larger maps down to this many before sending.
     */
    private static final int MAX_FLURRY_PARAMS = 10;
    /**
     * Preference keys holding epoch milliseconds of the first and the most recent launch; 0, the
     * getLong default used below, means no launch has been recorded yet.
     */
    private static final String FIRST_LAUNCH_DATE_MS = "first_opened";
    private static final String LAST_LAUNCH_DATE_MS = "last_opened";
    /**
     * Values for the Update Type parameter, chosen by the serverBased flag in the firmware
     * completion and error events.
     */
    private static final String APP_UPDATE = "App based update";
    private static final String SERVER_UPDATE = "Server based update";

    /**
     * Set to true only by the Flurry session-start callback and read by deviceConnected; nothing
     * in this class sets it back to false.
     */
    private boolean sessionStarted;

    private static final String APP_KEY_DEV = "FLURRY_DEV_API_KEY";
    private static final String APP_KEY_REL = "FLURRY_REL_API_KEY";

    /**
     * Callback handed to the privacy dashboard request; neither outcome triggers any action.
     */
    private FlurryPrivacySession.Callback callback = new FlurryPrivacySession.Callback(){

        @Override
        public void success() {
        }

        @Override
        public void failure() {
        }
    };

    public FlurryAnalytics() {
    }

    @Override
    public void register(Context applicationCtx) {
        // Initializes the agent with the application context. Registering this object as listener
        // is what delivers onSessionStarted. The 10 s continue-session window lets a return to the
        // app within that time resume the same Flurry session, and Flurry does not capture
        // uncaught exceptions.
        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withListener(this)
                .withCaptureUncaughtExceptions(false)
                .withContinueSessionMillis(10000) // 10s
                .withLogLevel(Log.VERBOSE)
                .build(applicationCtx, APP_KEY_REL);
    }

    /**
     * Forwards the context to Flurry to open a session; endSession closes it the same way.
     */
    @Override
    public void startSession(Context context) {
        FlurryAgent.onStartSession(context);
    }

    /**
     * Invoked by Flurry through the listener registered in register, not by the app's own code.
     */
    @Override
    public void onSessionStarted() {
        sessionStarted = true;
    }

    @Override
    public void endSession(Context context) {
        FlurryAgent.onEndSession(context);
    }

    @Override
    public void appLaunch() {
        // Device label of the form MANUFACTURER : PRODUCT(MODEL), built from the android.os.Build
        // fields.
        String devType = android.os.Build.MANUFACTURER + " : " + android.os.Build.PRODUCT + "(" + android.os.Build.MODEL + ")";
        String osVersion = android.os.Build.VERSION.RELEASE;

        // A TreeMap keeps the keys sorted, which also decides which keys log drops if a map ever
        // grows past the limit.
        Map<String, String> params = new TreeMap<>();
        params.put("Type", devType);
        params.put("OS Version", osVersion);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext());
        // Both reads default to 0, so a missing key is treated as "never launched".
        long firstDate = sharedPreferences.getLong(FIRST_LAUNCH_DATE_MS, 0);
        long lastDate = sharedPreferences.getLong(LAST_LAUNCH_DATE_MS, 0);
        // First launch: stamp now as both first and last date, and report an empty last-open date
        // because there was no earlier open. Each value is written with its own apply, which
        // persists asynchronously.
        if(firstDate == 0) {
            firstDate = System.currentTimeMillis();
            sharedPreferences.edit().putLong(FIRST_LAUNCH_DATE_MS, firstDate).apply();
            sharedPreferences.edit().putLong(LAST_LAUNCH_DATE_MS, firstDate).apply();
            lastDate = 0;
        } else {
            // Later launches: lastDate keeps the value read above, the previous launch time, while
            // the stored value moves to now. The event therefore reports the prior open rather
            // than this one. Example: launches at T1 then T2 report T1 as the last open on the
            // second launch.
            sharedPreferences.edit().putLong(LAST_LAUNCH_DATE_MS, System.currentTimeMillis()).apply();
        }
        // Both dates use the default locale's date-time style; an empty string stands for no
        // previous open.
        params.put("First Visit", DateFormat.getDateTimeInstance().format(new Date(firstDate)));
        params.put("Last App Open Date", lastDate == 0 ? "" : DateFormat.getDateTimeInstance().format(new Date(lastDate)));
        log("App Launch", params);
    }

    @Override
    public void trackPlayed(String container, String encoding, boolean usingPresets, String presetName) {
        Map<String, String> params = new TreeMap<>();
        params.put("Format", container);
        params.put("Quality", encoding);
        // With presets off, the EQ parameter is the literal OFF; otherwise it is the preset name
        // exactly as passed in.
        if(!usingPresets) {
            params.put("EQ Applied", "OFF");
        } else {
            params.put("EQ Applied", presetName);
        }
        log("Played Track", params);
    }

    @Override
    public void feedbackOpened(String location) {
        Map<String, String> params = new TreeMap<>();
        params.put("Type", location);
        log("Feedback Started", params);
    }

    @Override
    public void deviceConnected(String deviceName, String deviceCategory) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", deviceName);
        params.put("Device Category", deviceCategory);

        // Connections reported before Flurry signals a started session are dropped, not queued for
        // later.
        if(sessionStarted == true) {
            log("Device Connected", params);
        }
    }

    @Override
    public void userGuideOpened(String locale, String url) {
        Map<String, String> params = new TreeMap<>();
        params.put("Language", locale);
        params.put("Product", url);
        log("User Guide Viewed", params);
    }

    @Override
    public void eqChanged() {
        log("EQ Change");
    }

    @Override
    public void eqSaved() {
        log("EQ Preset Save");
    }

    @Override
    public void openPrivacyDashboard() {
        // Opens Flurry's privacy dashboard with the application context, reporting the outcome to
        // callback.
        FlurryAgent.openPrivacyDashboard(new FlurryPrivacySession.Request(ListeningApplication.getAppContext(), callback));
    }

    @Override
    public void trackDeleted(String location) {
        Map<String, String> params = new TreeMap<>();
        params.put("Deleted From", location);
        log("Track Deleted", params);
    }

    @Override
    public void trackQueued(String action, String location) {
        Map<String, String> params = new TreeMap<>();
        params.put("Queue Type", action);
        params.put("Content Type", location);
        log("Play Queued", params);
    }

    @Override
    public void logPlaylistCount(int number) {
        Map<String, String> params = new TreeMap<>();
        // Counts are sent as decimal strings because the parameter map is string-valued.
        params.put("Number of Playlists", String.valueOf(number));
        log("Playlist Count", params);
    }

    @Override
    public void logTrackCount(int number) {
        Map<String, String> params = new TreeMap<>();
        params.put("Number of Tracks", String.valueOf(number));
        log("Play Tracks Count", params);
    }

    private boolean isAnalyticsDisabled() {
        // The preference defaults to true, so analytics stay on until false has been stored for
        // that key.
        return !PreferenceManager.getDefaultSharedPreferences(ListeningApplication.getAppContext()).getBoolean(Analytics.IS_ANALYTICS_ENABLED, true);
    }

    /**
     * Common sink for events with parameters: it checks the opt-out preference on every call,
     * trims oversized maps, then logs. When trimming happens, the caller's map is modified in
     * place.
     */
    private void log(@NonNull String event, @NonNull Map<String, String> parameters) {
        if (isAnalyticsDisabled()) {
            return;
        }

        // Trimming removes the last keys in iteration order, which for a TreeMap means the
        // alphabetically greatest keys go first. Example: 12 entries remove keys[11] and then
        // keys[10], leaving the first 10. The keys are copied to an array first so that removal
        // does not disturb the walk.
        if (parameters.size() > MAX_FLURRY_PARAMS) {
            Log.w(getClass().getSimpleName(), "Too many parameters for event '" + event + "', size=" + parameters.size());
            final String[] keys = parameters.keySet().toArray(new String[0]);
            for (int i = parameters.size(); i > MAX_FLURRY_PARAMS; i--) {
                parameters.remove(keys[i - 1]);
            }
        }
        FlurryAgent.logEvent(event, parameters);
    }

    /**
     * Variant for events without parameters; it applies the same opt-out check, and there is
     * nothing to trim.
     */
    private void log(@NonNull String event) {
        if (isAnalyticsDisabled()) {
            return;
        }
        FlurryAgent.logEvent(event);
    }

    @Override
    public void onError(String dateTime) {
        Map<String, String> params = new TreeMap<>();
        params.put("Conditions", dateTime);
        log("SWDev", params);
    }

    @Override
    public void logErrorEvent(String exceptionName) {
        // Delegates with empty stack trace and platform strings.
        logErrorEvent(exceptionName, "", "");
    }

    @Override
    public void logErrorEvent(String exceptionName, String stackTrace, String platform) {
        FlurryAgent.onError(exceptionName, stackTrace, platform);
    }

    @Override
    public void purchaseClicked() {
        log("Purchase clicked");
    }

    @Override
    public void addDeviceClicked() {
        log("Add Device Clicked");
    }

    @Override
    public void denaliDeviceInfo(String deviceName, String ancStatus, String ancLevel, int ambienceLevel, String deviceLanguage, int batteryLevel) {
        Map<String, String> params = new TreeMap<>();
        params.put("Type", deviceName);
        params.put("Environment Mode", ancStatus);
        params.put("ANC Level", ancLevel);
        params.put("Environment Mode Level", String.valueOf(ambienceLevel));
        params.put("Locale", deviceLanguage);
        params.put("Battery Percentage", String.valueOf(batteryLevel));
        log("Device Connected - BT", params);
    }

    @Override
    public void telstarDeviceInfo(String type, boolean environmentMode, int environmentModeLevel, String deviceLanguage, int batteryLevel1, int batteryLevel2, ShureTelstarDevice.EARPHONE_DRIVER_MODEL earphoneModel, boolean powerOn) {
        Map<String, String> params = new TreeMap<>();
        params.put("Type", type);
        params.put("Environment Mode", environmentMode ? "Ambience" : "OFF");
        params.put("Environment Mode Level", String.valueOf(environmentModeLevel));
        params.put("Locale", deviceLanguage);
        params.put("Battery Percentage", String.valueOf(batteryLevel1));
        params.put("Battery Percentage 2", String.valueOf(batteryLevel2));
        params.put("Earphone Driver Model", EarphoneHelper.INSTANCE.getEarphoneModelName(ListeningApplication.getAppContext(), earphoneModel, true));
        params.put("Power-On Value", powerOn ? "ON" : "OFF");
        log("Device Connected - BT", params);
    }

    @Override
    public void controlScreenOpened() {
        log("Opened Control Screen");
    }

    @Override
    public void ancChanged(String newValue) {
        Map<String, String> params = new TreeMap<>();
        params.put("ANC Level",newValue);
        log("ANC Adjusted", params);
    }

    @Override
    public void ambienceChanged(int newValue) {
        Map<String, String> params = new TreeMap<>();
        params.put("Environment Mode Level", String.valueOf(newValue));
        log("Ambience Adjusted", params);
    }

    @Override
    public void firmwareUpdateStarted(String productName, String componentName, String currentFirmwareVersion, String newFirmwareVersion) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", productName);
        params.put("Type", componentName);
        params.put("Previous Version", currentFirmwareVersion);
        params.put("New Version", newFirmwareVersion);
        log("Firmware Update Started", params);
    }

    @Override
    public void firmwareUpdateCompleted(String productName, String componentName, String currentFirmwareVersion, String newFirmwareVersion, long updateTime, boolean serverBased) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", productName);
        params.put("Type", componentName);
        params.put("Previous Version", currentFirmwareVersion);
        params.put("New Version", newFirmwareVersion);
        params.put("Duration (minutes)", String.valueOf(updateTime));
        params.put("Update Type", serverBased ? SERVER_UPDATE : APP_UPDATE);
        log("Firmware Update Completed", params);
    }

    @Override
    public void firmwareUpdateError(FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errorType, boolean serverBased) {
        Map<String, String> params = new TreeMap<>();
        // A null error type is reported as an empty message instead of throwing on name().
        params.put("Message", errorType != null ? errorType.name() : "" );
        params.put("Update Type", serverBased ? SERVER_UPDATE : APP_UPDATE);
        log("Error", params);
    }

    @Override
    public void earphoneDriverChanged(ShureTelstarDevice.EARPHONE_DRIVER_MODEL oldModel, ShureTelstarDevice.EARPHONE_DRIVER_MODEL newModel) {
        Map<String, String> params = new TreeMap<>();
        params.put("Previous Model", EarphoneHelper.INSTANCE.getEarphoneModelName(ListeningApplication.getAppContext(), oldModel, true));
        params.put("New Model", EarphoneHelper.INSTANCE.getEarphoneModelName(ListeningApplication.getAppContext(), newModel, true));
        log("Earphone Driver Change", params);
    }

    @Override
    public void autoPowerOnChanged(boolean powerOn) {
        Map<String, String> params = new TreeMap<>();
        params.put("Power-On Value", powerOn ? "ON" : "OFF" );
        log("Auto Power-On Change", params);
    }

    @Override
    public void batteryPromptChanged(String batteryPromptOption) {
        Map<String, String> params = new TreeMap<>();
        params.put("Prompt Type", batteryPromptOption);
        log("Battery Prompt", params);
    }

    @Override
    public void pdlCleared(String deviceName) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", deviceName);
        log("PDL Cleared", params);
    }

    @Override
    public void factoryReset(String deviceName) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", deviceName);
        log("Factory Reset", params);
    }

    @Override
    public void deviceLanguageChanged(String language) {
        Map<String, String> params = new TreeMap<>();
        params.put("Language Selected", language);
        log("AONIC language changed", params);
    }

    @Override
    public void tutorialViewed(boolean skipped, String Language) {
        Map<String, String> params = new TreeMap<>();
        params.put("Skip", skipped ? "YES" : "NO" );
        params.put("Language", Language);
        log("Tutorial Viewed", params);
    }

    @Override
    public void buttonConfigChanged(int testBtnPressed, String control) {
        // An empty control string sends nothing; control must be non-null because isEmpty is
        // called on it.
        if(!control.isEmpty()) {
            Map<String, String> params = new TreeMap<>();
            params.put("Control", control);
            // The index encodes press count and side: even values are left, odd values are right,
            // and each pair raises the count from 1X to 3X. Example: 3 gives Press 2X Right.
            // Values outside 0 to 5 log nothing.
            switch (testBtnPressed) {
                case 0:
                    log("Press 1X Left", params);
                    break;
                case 1:
                    log("Press 1X Right", params);
                    break;
                case 2:
                    log("Press 2X Left", params);
                    break;
                case 3:
                    log("Press 2X Right", params);
                    break;
                case 4:
                    log("Press 3X Left", params);
                    break;
                case 5:
                    log("Press 3X Right", params);
                    break;
            }
        }
    }

    /**
     * Each toggle event sends a single Value parameter of ON or OFF under its own event name.
     */
    @Override
    public void volumeButtonConfigToggled(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("Ramp Volume Control", params);
    }

    @Override
    public void muteMicButtonToggled(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("Mute Mic on Phone", params);
    }

    @Override
    public void promptsSoundChanged(String promptsChoice) {
        Map<String, String> params = new TreeMap<>();
        params.put("Prompt Type", promptsChoice);
        log("Sound Changed", params);
    }

    @Override
    public void promptsVolumeLevelChanged(String promptsVolumeLevel) {
        Map<String, String> params = new TreeMap<>();
        params.put("Volume Level", promptsVolumeLevel);
        log("Volume", params);
    }

    @Override
    public void soundsPowerToggled(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("Power", params);
    }

    @Override
    public void soundsBluetoothToggled(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("Bluetooth Disconnected", params);
    }

    @Override
    public void soundsEnvironmentToggled(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("Environment Mode", params);
    }

    @Override
    public void soundsLowBatteryToggled(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("Low Battery", params);
    }

    @Override
    public void usbChargingToggle(boolean enabled) {
        Map<String, String> params = new TreeMap<>();
        params.put("Value", enabled ? "ON" : "OFF");
        log("When to Charge", params);
    }

    @Override
    public void dfuManifestManualCheck() {
        log("Server Manual Check Started");
    }

    @Override
    public void dfuManifestDownloaded () {
        log("Server manifest file downloaded");
    }

    @Override
    public void dfuFileDownloadSuccess(String productName, String firmwareVersion, String fileUrl) {
        Map<String, String> params = new TreeMap<>();
        params.put("Product Name", productName);
        params.put("Firmware Version Number", firmwareVersion);
        params.put("File URL", fileUrl);
        log("Server Pack File Download Success", params);
    }

    @Override
    public void dfuFileDownloadFailed(String productName, String firmwareVersion, String fileUrl) {
        Map<String, String> params = new TreeMap<>();
        params.put("Product Name", productName);
        params.put("Firmware Version Number", firmwareVersion);
        params.put("File URL", fileUrl);
        log("Server Pack File Download Failure", params);
    }

    @Override
    public void dfuFailed (String productName, String fileUrl) {
        Map<String, String> params = new TreeMap<>();
        params.put("Product Name", productName);
        params.put("Firmware Version Number", fileUrl);
        log("Firmware Update Failed", params);
    }

    @Override
    public void dfuCancelled (String productName, String fileUrl) {
        Map<String, String> params = new TreeMap<>();
        params.put("Product Name", productName);
        params.put("Firmware Version Number", fileUrl);
        log("Firmware Update Cancelled", params);
    }

    @Override
    public void eqManuallyAdjusted(String deviceName) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", getAnalyticsEqDevName(deviceName));
        log("EQ Manually Adjusted", params);
    }

    @Override
    public void customEqCreated(String deviceName) {
        Map<String, String> params = new TreeMap<>();
        params.put("Device Name", getAnalyticsEqDevName(deviceName));
        log("EQ Custom Preset Created", params);
    }

    @Override
    public void eqPresetSelected(int preset, String deviceName) {
        // Only positive preset indices are reported; 0 or negative values send nothing.
        if(preset > 0) {
            Map<String, String> params = new TreeMap<>();
            params.put("Preset", getAnalyticsPresetName(preset));
            params.put("Device Name", getAnalyticsEqDevName(deviceName));
            log("EQ Preset Applied", params);
        }
    }


    /**
     * Returns "None" if the device name is null
     */
    private String getAnalyticsEqDevName(String deviceName) {
        return deviceName == null ? "None" : deviceName;
    }

    /**
     * Maps preset indices 1 to 8 to fixed display names. Any other value, for example 9 passed in
     * from eqPresetSelected, is reported as Custom.
     */
    private String getAnalyticsPresetName(int preset) {
        String presetName;
        switch(preset) {
            case 1: {
                presetName = "De-ess";
                break;
            }
            case 2: {
                presetName = "Loudness";
                break;
            }
            case 3: {
                presetName = "Bass Boost";
                break;
            }
            case 4: {
                presetName = "Vocal Boost";
                break;
            }
            case 5: {
                presetName = "Flat";
                break;
            }
            case 6: {
                presetName = "Bass Cut";
                break;
            }
            case 7: {
                presetName = "Treble Cut";
                break;
            }
            case 8: {
                presetName = "Treble Boost";
                break;
            }
            default: {
                presetName = "Custom";
                break;
            }
        }
        return presetName;
    }
}
