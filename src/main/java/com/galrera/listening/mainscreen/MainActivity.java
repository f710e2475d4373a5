/*
 * Hosts the main screen and builds its shared objects. When all permissions are held, onCreate
 * wires the view, main presenter, device manager, server firmware update checker, firmware prompt
 * and equalizer presenter, and fragments reach them through the MainCommunicator getters. When
 * permissions are missing it opens the permission screen and finishes, leaving those fields null,
 * which onDestroy checks through view. Lifecycle callbacks are passed on to the view and
 * presenter. Each resume schedules a delayed task and pause cancels it, and a broadcast receiver
 * can replace the firmware server address, login and check interval while the app runs.
 */
package com.galrera.listening.mainscreen;

import helpers.BackPressCallback;
import helpers.IntentReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.progress.TaskDispatcher;

import com.galrera.listening.BaseActivity;
import com.galrera.listening.ListeningApplication;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.connection.AudioRouteFinderImpl;
import com.galrera.listening.connection.AudioRoutingStrategyFactory;
import com.galrera.listening.connection.ConnectionManager;
import com.galrera.listening.connection.ConnectionManagerImpl;
import com.galrera.listening.connection.devices.AudioDeviceManagerImpl;
import com.galrera.listening.connection.devices.bluetooth.activedevice.ActiveRouteFinderImpl;
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDeviceInfo;
import com.galrera.listening.connection.devices.bluetooth.activedevice.SilencePlayerImpl;
import com.galrera.listening.devices.ServerDFUConfig;
import com.galrera.listening.devices.ServerFwUpdate;
import com.galrera.listening.devices.ServerFwUpdateImpl;
import com.galrera.listening.devices.firmware.prompt.model.FwPromptModelImpl;
import com.galrera.listening.devices.firmware.prompt.presenter.FwPromptPresenterImpl;
import com.galrera.listening.devices.firmware.prompt.view.FwPromptUiView;
import com.galrera.listening.devices.helper.logger.Logcat;
import com.galrera.listening.devices.helper.logger.Logger;
import com.galrera.listening.devices.helper.logger.LoggerFactory;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.devices.main.model.DeviceManagerImpl;
import com.galrera.listening.devices.main.presenter.DevicePresenter;
import com.galrera.listening.equalizer2.model.EqBaseModelImpl;
import com.galrera.listening.equalizer2.presenter.EqBasePresenter;
import com.galrera.listening.equalizer2.presenter.EqBasePresenterImpl;
import com.galrera.listening.equalizer2.view.eq_graph.helper.SensorOrientationChangeNotifier;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;
import com.galrera.listening.feature.FeatureManager;
import com.galrera.listening.feature.FeatureManagerImpl;
import com.galrera.listening.helper.VersionUtils;
import com.galrera.listening.mainscreen.model.MainModelImpl;
import com.galrera.listening.mainscreen.permission.PermissionsFactory;
import com.galrera.listening.mainscreen.permission.RuntimePermission;
import com.galrera.listening.mainscreen.presenter.MainPresenterImpl;
import com.galrera.listening.mainscreen.view.MainView;
import com.galrera.serverFirmwareUpdate.implementation.mgr.FwDownloadMgrImp;
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloadMgr;
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements RuntimePermission.Listener, MainCommunicator, SensorOrientationChangeNotifier.Listener {

    /**
     * Action strings for screen intents; openScreen puts its screen string into an Intent's action
     * and gives that Intent to the view.
     */
    public static final String ACTION_VIEW_FOLDER = "MainActivity.FOLDER";
    public static final String ACTION_VIEW_FOLDER_TRACKS = "MainActivity.FOLDERTRACKS";
    public static final String ACTION_VIEW_HOME = "MainActivity.HOME";
    public static final String ACTION_VIEW_TRACKS = "MainActivity.TRACKS";
    public static final String ACTION_VIEW_ALBUM = "MainActivity.ALBUM";
    public static final String ACTION_VIEW_ALBUM_TRACKS = "MainActivity.ALBUMTRACKS";
    public static final String ACTION_VIEW_ARTIST_ALBUM = "MainActivity.ARTISTALBUM";
    public static final String ACTION_VIEW_ARTIST_TRACKS = "MainActivity.ARTISTTRACKS";
    public static final String ACTION_VIEW_SETTINGS_PLAYBACK = "MainActivity.PLAYBACK";
    public static final String ACTION_VIEW_EULA = "MainActivity.EULA";
    public static final String ACTION_SM_LEAR_MORE = "MainActivity.LEARNMORE";
    public static final String ACTION_VIEW_GENRE_ALBUM = "MainActivity.GENREALBUM";
    public static final String ACTION_VIEW_PLAYLIST_TRACKS = "MainActivity.PLAYLISTTRACKS";
    public static final String ACTION_VIEW_RECENTLY_ADDED = "MainActivity.RECENTLY_ADDED";
    public static final String ACTION_VIEW_RECENTLY_PLAYED = "MainActivity.RECENTLY_PLAYED";
    public static final String ACTION_VIEW_COMPOSER_ALBUM = "MainActivity.COMPOSERALBUM";
    public static final String ACTION_VIEW_USER_DEVICE_GUIDE = "MainActivity.USERDEVICEGUIDE";
    public static final String ACTION_VIEW_USER_GUIDE = "MainActivity.USERGUIDE";
    public static final String ACTION_VIEW_USER_DEVICE_VIDEO = "MainActivity.USERDEVICEVIDEO";
    public static final String ACTION_VIEW_ABOUT = "MainActivity.ABOUT";
    public static final String ACTION_VIEW_GENRE = "MainActivity.GENRE";
    public static final String ACTION_VIEW_PLAYLIST = "MainActivity.PLAYLIST";
    public static final String ACTION_VIEW_PRIVACY = "MainActivity.PRIVACY";
    public static final String ACTION_VIEW_SEARCH = "MainActivity.SEARCH";
    public static final String ACTION_VIEW_ARTIST = "MainActivity.ARTIST";
    public static final String ACTION_EDIT_EQ = "MainActivity.EDIT_EQ";
    public static final String ACTION_SEND_FEEDBACK = "MainActivity.SENDFEEDBACK";
    public static final String ACTION_FEATURE_FLAGS = "MainActivity.FEATUREFLAGS";
    public static final String ACTION_VIEW_COMPOSER = "MainActivity.COMPOSER";
    public static final String ACTION_VIEW_ANALYTICS = "MainActivity.ANALYTICS";
    public static final String ACTION_VIEW_FEEDBACK = "MainActivity.FEEDBACK";
    public static final String ACTION_VIEW_NEWSLETTER = "MainActivity.NEWSLETTER";
    public static final String ACTION_VIEW_DEV_OPTIONS = "MainActivity.DEVOPTIONS";
    public static final String ACTION_REPORT_PROBLEM = "MainActivity.REPORTPROBLEM";
    public static final String ACTION_CHECK_UPDATE = "MainActivity.CHECKUPDATE";
    public static final String ACTION_VIEW_ATTRIBUTION_PDF = "MainActivity.ATTRIBUTION";
    public static final String ACTION_RATE_APP = "MainActivity.RATEAPP";
    public static final String ACTION_VIEW_UNSOLICITED_IDEAS_POLICY = "MainActivity.UNSOLICITED_IDEAS";
    /**
     * These fields are set only in the permission-granted branch of onCreate and stay null
     * otherwise.
     */
    public MainView view;
    public MainPresenterImpl presenter;
    public RuntimePermission runtimePermission;
    public DeviceManager deviceManager;
    public ServerFwUpdateImpl serverFwUpdate;
    public FwPromptUiView fwPromptView;
    public EqBaseModelImpl eqBaseModel;
    public EqBasePresenterImpl eqBasePresenter;
    /**
     * Null until another component calls setDevicePresenter; nothing in onCreate sets it.
     */
    public DevicePresenter devicePresenter;
    public FeatureManagerImpl featureManager;
    /**
     * Either a Devices1Deps or a Devices2Deps; FragmentsFactory reads it to choose the device
     * screen for section 0.
     */
    public MainDeps mainDeps;

    /**
     * Main-looper handler, so delayedTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created with kind 3 in onCreate and posted 7000 ms after each resume; onPause removes it, so
     * it runs only if the screen stays resumed for 7 seconds.
     */
    public TaskDispatcher delayedTask;
    public boolean isSetupDone = false;
    /** Set once the in-app message check has run for this screen (TaskDispatcher kind 3). */
    public boolean iamInitialized = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives config broadcasts for
     * as long as the activity exists, paused or not.
     */
    public final ServerUpdateConfigReceiver serverUpdateConfigReceiver = new ServerUpdateConfigReceiver();

    /**
     * Listens for locale-change broadcasts once onResume registers it with an
     * ACTION_LOCALE_CHANGED filter.
     */
    public final IntentReceiver localeChangedReceiver = new IntentReceiver(this, 0);

    /**
     * Only the request and result codes reach the view; the result Intent is dropped.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        view.handleActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or mainView would not exist.
        setContentView(ResourceIds.layout.activity_main);
        setupEdgeToEdge(findViewById(ResourceIds.id.mainView));
        // Logs the launch with the full locale string and its language code, for example "en_US"
        // and "en".
        Analytics.Companion.getInstance()
                .getLogger()
                .applicationLaunched(Locale.getDefault().toString(), Locale.getDefault().getLanguage());

        PermissionsFactory permissionsFactory = PermissionsFactory.INSTANCE;
        // Every object below depends on permissions already being held; otherwise the else branch
        // sends the user to the permission screen.
        if (permissionsFactory.hasAllThePermissions(this)) {
            this.view = findViewById(ResourceIds.id.mainView);
            view.setActivity(this);
            // savedInstanceState is null on a fresh launch and holds what onSaveInstanceState
            // wrote when the activity is recreated.
            view.setArgs(savedInstanceState);
            this.runtimePermission = permissionsFactory.getRuntimePermissions(this);
            this.runtimePermission.setListener(this);
            // The listener is set before the request, so the result, delivered through
            // onRequestPermissionsResult, can reach onPermissionsGranted.
            runtimePermission.requestPermissions();
            this.featureManager = new FeatureManagerImpl(getApplicationContext());
            DeviceControllerWrapper deviceControllerWrapper = DeviceControllerFactory.INSTANCE.getDeviceController(getApplicationContext());
            this.mainDeps = MainFactory.INSTANCE.createDependencies(getApplicationContext(), deviceControllerWrapper, getLifecycle());
            // With the SMC flag on, the second device stack owns the headphones, which take a single
            // listener; the screens here then get first-stack managers that connect no device.
            Devices1Deps dependencies = mainDeps instanceof Devices1Deps ? (Devices1Deps) mainDeps : unconnectedDevices1Deps(deviceControllerWrapper);
            this.deviceManager = dependencies.getDeviceManager();
            FwDownloadMgr downloadMgr = new FwDownloadMgrImp();
            // Manifest URL built from the server address and the manifest file name; address U and
            // file M give "U/M".
            String baseUrl = ServerDFUConfig.INSTANCE.getServerUrl() + '/' + ServerDFUConfig.INSTANCE.getServerManifestFileName();
            FwManifestChecker.Config config = new FwManifestChecker.Config(baseUrl, ServerDFUConfig.INSTANCE.getServerUserName(), ServerDFUConfig.INSTANCE.getServerPwd());
            LoggerFactory.Companion factory = LoggerFactory.Companion;
            // The proto logger is set before createLogger so the new logger writes through Logcat;
            // the same is done again before the prompt logger.
            factory.setProtoLogger(new Logcat());
            Logger serverUpdateLogger = factory.createLogger("ServerUpdate");
            this.serverFwUpdate = new ServerFwUpdateImpl(getApplicationContext(), downloadMgr.getDownloader(getApplicationContext()), downloadMgr.getChecker(getApplicationContext()), config, serverUpdateLogger);
            // Starts periodic checks with the config given here; ServerUpdateConfigReceiver can
            // later replace it through forceAutoCheck.
            serverFwUpdate.startAutoCheck();

            // The prompt model uses the same device manager and update checker as the rest of the
            // screen.
            FwPromptModelImpl fwPromptModel = new FwPromptModelImpl(this, deviceManager, serverFwUpdate);
            this.fwPromptView = new FwPromptUiView(this);
            factory.setProtoLogger(new Logcat());
            Logger promptLogger = factory.createLogger("FwPrompt");
            FwPromptPresenterImpl fwPromptPresenter = new FwPromptPresenterImpl(fwPromptView, fwPromptModel, promptLogger);
            // The view and presenter refer to each other, so the view gets its presenter only
            // after the presenter has been built from the view.
            fwPromptView.setPresenter(fwPromptPresenter);
            ConnectionManager connectionManager = dependencies.getConnectionManager();
            MainModelImpl mainModel = new MainModelImpl();
            this.presenter = new MainPresenterImpl(this.view, mainModel, featureManager, connectionManager);
            this.eqBaseModel = new EqBaseModelImpl(this);
            this.eqBasePresenter = new EqBasePresenterImpl(eqBaseModel);
            // The equalizer presenter works on the same device manager the main presenter gets in
            // createView below.
            this.eqBasePresenter.setDeviceManager(deviceManager);
            // The view is created from the device manager first, then the launch intent is handed
            // to it, and the presenter is initialised last.
            presenter.createView(deviceManager);
            view.handleIntent(getIntent());
            presenter.init();

            // Stores this activity as the application's activity context.
            ListeningApplication.setActivityContext(this);
            // From Android 13 registerReceiver takes the export flag directly, and ContextCompat
            // covers older versions; NOT_EXPORTED keeps broadcasts from other apps out.
            if (VersionUtils.hasT()) {
                registerReceiver(serverUpdateConfigReceiver, new IntentFilter("com.galrera.listening.serverupdate"), RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(this, serverUpdateConfigReceiver, new IntentFilter("com.galrera.listening.serverupdate"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            // The back callback is bound to this activity's lifecycle and is dropped when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));

            view.inAppReviewOfApplication();
            // Must exist before the first onResume, which posts it to the handler.
            delayedTask = new TaskDispatcher(this, 3);
        } else {
            // Nothing above was built, so the activity hands over to the permission screen and
            // closes.
            startActivity(new Intent(getApplicationContext(), PermissionRequestActivity.class));
            finish();
        }
    }

    /**
     * The first stack's managers without a scan listener, so the device manager never connects a
     * device (as in simulator mode, minus the simulated device).
     */
    private Devices1Deps unconnectedDevices1Deps(DeviceControllerWrapper deviceControllerWrapper) {
        DeviceManager deviceManager = new DeviceManagerImpl(deviceControllerWrapper.getDeviceController());
        // One route finder is shared by the active route finder and the silence player.
        AudioRouteFinderImpl audioRouteFinder = new AudioRouteFinderImpl();
        ConnectionManager connectionManager = new ConnectionManagerImpl(null, AudioRoutingStrategyFactory.createDeviceRoutingStrategy(getApplicationContext()),
                new AudioDeviceManagerImpl(getApplicationContext()), new BluetoothActiveDeviceInfo(new ActiveRouteFinderImpl(audioRouteFinder),
                new SilencePlayerImpl(getApplicationContext(), audioRouteFinder)));
        // The returned deps hand out the same two instances on every call.
        return new Devices1Deps() {
            @Override
            public DeviceManager getDeviceManager() {
                return deviceManager;
            }

            @Override
            public ConnectionManager getConnectionManager() {
                return connectionManager;
            }
        };
    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.onStart(this);
    }

    /**
     * The view is stopped before the presenter.
     */
    @Override
    public final void onStop() {
        super.onStop();
        view.onStop();
        presenter.onStop(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        view.onResume();
        // A new filter is built and the receiver is registered again on each resume.
        IntentFilter localeChangedFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeChangedReceiver, localeChangedFilter);
        // If the permission rationale was showing when the user left, for example for system
        // settings, the result is checked again on return.
        if (runtimePermission.isRationaleShowing()) {
            runtimePermission.checkResultFromSettings();
        }
        // The orientation listener is added here and removed in onPause, so onOrientationChange
        // fires only while the screen is resumed.
        SensorOrientationChangeNotifier.Companion.getInstance(getApplicationContext()).addListener(this);
        handler.postDelayed(delayedTask, 7000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        view.onPause();
        SensorOrientationChangeNotifier.Companion.getInstance(getApplicationContext()).remove(this);
        // Drops a delayedTask still pending from onResume, so pausing within 7 seconds stops it
        // from running.
        handler.removeCallbacks(delayedTask);
    }

    /**
     * New intents go to the view, the same path openScreen uses.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        view.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // runtimePermission calls back into onPermissionsGranted through the listener set in
        // onCreate.
        runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted() {
        view.onPermissionsGranted();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // The view writes its state into outState before super saves views and fragments into the
        // same bundle.
        view.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // A null view means the permission branch never ran, so there are no managers to release
        // and no receivers to unregister.
        if (view != null) {
            view.onDestroy();
            presenter.onDestroy(this);
            if (deviceManager != null) {
                deviceManager.onDestroy();
            }
            if (fwPromptView != null) {
                fwPromptView.onDestroy();
            }
            // eqBaseModel and eqBasePresenter are assigned together in onCreate, so a non-null
            // model means the presenter exists too.
            if (eqBaseModel != null) {
                eqBasePresenter.onDestroy();
            }
            unregisterReceiver(serverUpdateConfigReceiver);
            unregisterReceiver(localeChangedReceiver);
        }
        super.onDestroy();
    }

    /**
     * Builds an Intent whose action is the screen string, copies any extras from data, and routes
     * it through view.onNewIntent as if it came from outside; for example ACTION_VIEW_ALBUM with
     * an album bundle.
     */
    @Override
    public void openScreen(@NonNull String screen, @Nullable Bundle data) {
        Intent intent = new Intent(screen);
        if (data != null) {
            intent.putExtras(data);
        }
        view.onNewIntent(intent);
    }

    @NonNull
    @Override
    public DeviceManager getDeviceManager() {
        return this.deviceManager;
    }

    @NonNull
    @Override
    public ServerFwUpdate getServerFwUpdate() {
        return this.serverFwUpdate;
    }

    @NonNull
    @Override
    public RuntimePermission getRuntimePermission() {
        return runtimePermission;
    }

    /**
     * Returns whatever setDevicePresenter last stored.
     */
    @NonNull
    @Override
    public DevicePresenter getDevicePresenter() {
        return devicePresenter;
    }

    @Override
    public void setDevicePresenter(DevicePresenter devicePresenter) {
        this.devicePresenter = devicePresenter;
    }

    @NonNull
    @Override
    public EqBasePresenter getEqBasePresenter() {
        return eqBasePresenter;
    }

    @NonNull
    @Override
    public FeatureManager getFeatureManager() {
        return featureManager;
    }

    /**
     * Known preset names go into fixed slots: Bass Boost 0, Loudness 1, Vocal Boost 2, Treble
     * Boost 3, Bass Cut 4, De-ess 5, Treble Cut 6. Slots without a saved match stay null, and a
     * repeated name keeps the last one. Saved [Loudness, "Mine", Bass Cut] gives [null, Loudness,
     * null, null, Bass Cut, null, null, "Mine"], eight entries.
     */
    @NonNull
    @Override
    public List<Preset> getEqPresetLists() {
        List<Preset> savedEQ = eqBasePresenter.getEqPresetsLis();
        ArrayList<Preset> standardEQ = new ArrayList<>();
        ArrayList<Preset> customEQ = new ArrayList<>();
        // Standard presets take fixed slots; custom presets follow them.
        for (int i = 0; i < 7; i++) {
            standardEQ.add(null);
        }
        if (!savedEQ.isEmpty()) {
            for (Preset preset : savedEQ) {
                switch (preset.getPresetName()) {
                    case "Bass Boost":
                        standardEQ.set(0, preset);
                        break;
                    case "Vocal Boost":
                        standardEQ.set(2, preset);
                        break;
                    case "Treble Boost":
                        standardEQ.set(3, preset);
                        break;
                    case "Bass Cut":
                        standardEQ.set(4, preset);
                        break;
                    case "De-ess":
                        standardEQ.set(5, preset);
                        break;
                    case "Treble Cut":
                        standardEQ.set(6, preset);
                        break;
                    case "Loudness":
                        standardEQ.set(1, preset);
                        break;
                    default:
                        // Any name not matched above, including a spelling that differs in case or
                        // spacing, is treated as a custom preset.
                        customEQ.add(preset);
                        break;
                }
            }
        }
        // Custom presets follow the seven slots in their saved order, so the list always has at
        // least seven entries.
        standardEQ.addAll(customEQ);
        return standardEQ;
    }

    /**
     * Rotations of 90 and 270 degrees are landscape and switch the equalizer to landscape mode; 0,
     * 180 and any other value do nothing.
     */
    @Override
    public void onOrientationChange(int orientation) {
        switch (orientation) {
            case 90:
            case 270:
                eqBasePresenter.onLandscapeMode();
                break;
        }
    }

    /**
     * Replaces the firmware server config from broadcast extras and restarts the check with it;
     * only broadcasts from this app reach it because it is registered not exported.
     */
    public class ServerUpdateConfigReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String serverURL = intent.getStringExtra("server_url");
            ServerDFUConfig.INSTANCE.setServerUrl(serverURL);
            String baseUrl = serverURL  + '/' + ServerDFUConfig.INSTANCE.getServerManifestFileName();
            // Without the extra, the check interval defaults to 120 seconds.
            long checkFreqSeconds = intent.getLongExtra("server_check_freq_seconds", 120L);
            String username = intent.getStringExtra("server_update_username");
            String password = intent.getStringExtra("server_update_password");
            // A missing username or password falls back to the configured value rather than
            // clearing it.
            username = username == null ? ServerDFUConfig.INSTANCE.getServerUserName() : username;
            password = password == null ? ServerDFUConfig.INSTANCE.getServerPwd() : password;
            // The password is masked in the debug log while the URL and username are printed.
            Log.d("MainActivity","url:" + baseUrl + " checkFreq:" + checkFreqSeconds + " username:" + username + " pwd:<hidden>");
            FwManifestChecker.Config config = new FwManifestChecker.Config(baseUrl, username, password);
            // The interval is passed in milliseconds, so the 120-second default becomes 120000.
            serverFwUpdate.forceAutoCheck(config, checkFreqSeconds * 1000);
        }
    }
}
