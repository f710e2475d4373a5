/*
 * Hosts the app's main screen: a bottom navigation bar, an expandable player panel and a fragment
 * container (mainContainer). The hosting activity forwards intents, lifecycle calls and results
 * here, and this class routes them. setActivity and setListener must run before inflateView,
 * because inflateView builds the player with the activity and reads the listener's connection
 * manager. Custom "MainActivity.*" intent actions are turned into fragments committed to the
 * container with a back-stack entry, or into external intents. Search extras and view URIs wait in
 * fields until a media controller exists, and firmware update checks go through a ServerFwUpdate
 * fetched from the communicator on the first new intent.
 */
package com.galrera.listening.mainscreen.view;

import app.mainscreen.listeners.BottomNavSelectListener;
import app.mainscreen.listeners.BottomNavReselectListener;
import app.mainscreen.listeners.PlayerMenuActionBridge;
import app.mainscreen.listeners.NoOpAutoCheckManifestListener;
import app.mainscreen.listeners.ManifestUpdateListener;
import app.mainscreen.listeners.NoOpBottomSheetCallback;
import app.mainscreen.listeners.NoOpDialogActionListener;
import app.dialogs.CompositeCallback;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.listening.R;
import com.galrera.listening.about.AboutFragment;
import com.galrera.listening.about.LicenseFragment;
import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.analytics.SupportGuide;
import com.galrera.listening.analytics.SupportSource;
import com.galrera.listening.devices.ServerFwUpdate;
import com.galrera.listening.devices.firmware.model.FirmwareInfo;
import com.galrera.listening.devices.firmware.model.FirmwareInfoFactory;
import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment;
import com.galrera.listening.devices.main.DeviceFragment;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.devices.utils.ShureListeningDeviceTypeHelper;
import com.galrera.listening.equalizer2.view.EqBaseView;
import com.galrera.listening.mainscreen.ActivityResultCallback;
import com.galrera.listening.mainscreen.FragmentsFactory;
import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.mainscreen.permission.PermissionResultCallback;
import com.galrera.listening.musiclibrary.AlbumsFragment;
import com.galrera.listening.musiclibrary.ArtistsFragment;
import com.galrera.listening.musiclibrary.ComposerFragment;
import com.galrera.listening.musiclibrary.FolderFragment;
import com.galrera.listening.musiclibrary.GenreFragment;
import com.galrera.listening.musiclibrary.HomeFragment;
import com.galrera.listening.musiclibrary.MediaBrowserConnectionResult;
import com.galrera.listening.musiclibrary.PlaylistsFragment;
import com.galrera.listening.musiclibrary.RecentlyAddedFragment;
import com.galrera.listening.musiclibrary.RecentlyPlayedFragment;
import com.galrera.listening.musiclibrary.TracksFragment;
import com.galrera.listening.musiclibrary.detail.AlbumDetailFragment;
import com.galrera.listening.musiclibrary.detail.ArtistDetailFragment;
import com.galrera.listening.musiclibrary.detail.DetailBaseFragment;
import com.galrera.listening.musiclibrary.detail.FolderDetailFragment;
import com.galrera.listening.musiclibrary.detail.PlaylistDetailFragment;
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog;
import com.galrera.listening.musiclibrary.search.SearchFragment;
import com.galrera.listening.musiclibrary.soundmachine.view.SMLearnMoreFragment;
import com.galrera.listening.player.view.AudioSource;
import com.galrera.listening.player.view.PlayerDetail;
import com.galrera.listening.settings.AttributionPDFFragment;
import com.galrera.listening.settings.BaseBottomSheetFragment;
import com.galrera.listening.settings.EULAFragment;
import com.galrera.listening.settings.NewsletterFragment;
import com.galrera.listening.settings.PlaybackSettingsFragment;
import com.galrera.listening.settings.TutorialVideoFragmentFactory;
import com.galrera.listening.settings.UserGuideFragmentFactory;
import com.galrera.listening.settings.analytics.view.AnalyticsFragment;
import com.galrera.listening.settings.appSettings.view.AppSettingsFragment;
import com.galrera.listening.settings.devop.view.DeveloperOptionsFragment;
import com.galrera.listening.settings.devop.view.FeatureFlagsFragment;
import com.galrera.listening.settings.feedback.view.FeedbackFragment;
import com.galrera.listening.settings.privacy.view.PrivacyFragment;
import com.galrera.listening.settings.privacy.view.ShureUnsolicitedIdeasFragment;

import java.util.List;
import java.util.Locale;

/**
 * Applies to the whole class; the only inflate call here passes this view as the parent with
 * attachToRoot set to true.
 */
@SuppressLint("InflateParams")
public class MainScreenView extends CoordinatorLayout implements MainView {
    private final static String TAG = "MainScreenView";
    /**
     * Serves both as menu position zero and as the value of selectedTab meaning no tab was saved,
     * because an unset int reads as 0.
     */
    public final static int DEFAULT_INDEX = 0;
    /**
     * Set through setActivity; getActivity returns it directly, so any method that reaches the
     * fragment manager fails if it is still null.
     */
    public AppCompatActivity activity;
    /**
     * Extras of a play-from-search intent, held until playPendingSearch hands them to a media
     * controller; they are cleared only after a controller accepted them.
     */
    public Bundle searchExtras;
    public PlayerDetail playerDetail;
    public BottomNavigationView bottomNavigation;
    /**
     * Assigned only by the attribute constructor, and only when the context implements
     * MainCommunicator; onNewIntent reads it once to obtain serverFwUpdate.
     */
    public MainCommunicator communicator;
    public Context context;
    /**
     * Stays null until the first onNewIntent call; the firmware check case and showFwUpdateDialog
     * both use it.
     */
    public ServerFwUpdate serverFwUpdate;
    /**
     * The app's package name is appended to this prefix in the RATEAPP case.
     */
    public final String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    /**
     * Set as the package of the rate intent so that only the store app resolves it.
     */
    public final String playStorePackage = "com.android.vending";
    /**
     * The sole entry of EXTRA_EMAIL in sendFeedbackEmail.
     */
    public final String supportEmail = "feedback@support.example";
    public final String mailtoScheme = "mailto:";
    /**
     * Replaced with a new sheet on each showFwUpdateDialog call.
     */
    public FwUpdaterFragment fwUpdaterFragment = null;
    /**
     * Cache for getFirmwareInfo; it keeps the last retrieved value when no device is active.
     */
    public FirmwareInfo firmwareInfo = null;
    /**
     * Supplies the connection manager in inflateView and receives the onStop and onDestroy calls.
     */
    public Listener listener;
    /**
     * Data URI of an ACTION_VIEW intent; it is cleared once playFromUri was sent to a controller,
     * otherwise onActivityConnected retries it.
     */
    public Uri pendingUri;
    public DeviceManager deviceManager;
    public LoadingDialog loadingDialog = null;
    /**
     * One-shot flag: the ABOUT case sets it so the next container transaction adds the fragment on
     * top instead of replacing it; it is reset after that commit.
     */
    public Boolean shouldAddFragment = false;
    /**
     * Bottom navigation item id restored by setArgs; inflateView converts it into a menu position.
     */
    public int selectedTab;

    // Listeners handed to the bottom navigation, the player and the firmware updater
    public final BottomNavSelectListener tabSelectedListener;
    public final BottomNavReselectListener tabReselectedListener;
    public final PlayerMenuActionBridge menuSubscribeListener;

    /**
     * Registered with serverFwUpdate once, when serverFwUpdate is first fetched in onNewIntent.
     */
    public final NoOpAutoCheckManifestListener autoCheckListener;
    /**
     * Registered right before a manual firmware check in the CHECKUPDATE case.
     */
    public final ManifestUpdateListener manifestListener;
    /**
     * Passed to every firmware update sheet created in showFwUpdateDialog.
     */
    public final NoOpBottomSheetCallback bottomSheetCallback;
    public final NoOpDialogActionListener firmwareUpdateListener;


    /**
     * Every final listener must be assigned in every constructor, so this constructor builds the
     * same set as the attribute constructor; the listeners that take this view receive it here.
     */
    public MainScreenView(Context context) {
        super(context);

        autoCheckListener = new NoOpAutoCheckManifestListener();
        manifestListener = new ManifestUpdateListener(this);
        bottomSheetCallback = new NoOpBottomSheetCallback();
        firmwareUpdateListener = new NoOpDialogActionListener();
        menuSubscribeListener = new PlayerMenuActionBridge(this);
        tabReselectedListener = new BottomNavReselectListener(this);
        tabSelectedListener = new BottomNavSelectListener(this);
    }

    /**
     * Constructor used for layout inflation; besides the listeners, it keeps the context that
     * inflateView and the intent handling use.
     */
    public MainScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        autoCheckListener = new NoOpAutoCheckManifestListener();
        manifestListener = new ManifestUpdateListener(this);
        bottomSheetCallback = new NoOpBottomSheetCallback();
        firmwareUpdateListener = new NoOpDialogActionListener();

        this.context = context;
        if(context instanceof MainCommunicator){
            communicator = (MainCommunicator)context;
        }

        menuSubscribeListener = new PlayerMenuActionBridge(this);
        tabReselectedListener = new BottomNavReselectListener(this);
        tabSelectedListener = new BottomNavSelectListener(this);
    }

    /**
     * Returns the field as is, so it is null until setActivity ran.
     */
    private AppCompatActivity getActivity() {
        return activity;
    }


    // Making sure Firmware Info is retrieved again for new Active Listening Device
    private FirmwareInfo getFirmwareInfo(){
        ShureListeningDevice shureListeningDevice = deviceManager.getActiveDevice();
        if (shureListeningDevice != null) {
            this.firmwareInfo = FirmwareInfoFactory.getFirmwareInfo(shureListeningDevice);
        }else{
            Log.w(TAG,"Active Listening Device Not Available. Firmware Info Not Retrieved for DFU");
        }
        // With no active device this returns the info from an earlier call, or null if none was
        // retrieved yet.
        return this.firmwareInfo;
    }

    /**
     * Static accessor giving other classes the private getActivity result.
     */
    public static AppCompatActivity activityOf(MainScreenView view) {
        return view.getActivity();
    }

    /**
     * Builds the firmware update sheet for the active device's type from hasUpdate and version,
     * then hands it the device, serverFwUpdate and the bottom sheet callback before showing it
     * under the "FW Update" tag. Without an active device nothing is shown and only a warning is
     * logged.
     */
    public static void showFwUpdateDialog(MainScreenView view, Boolean hasUpdate, String version) {
        ShureListeningDevice shureListeningDevice = view.deviceManager.getActiveDevice();
        if (shureListeningDevice != null) {
            view.fwUpdaterFragment = FwUpdaterFragment.createFirmwareUpdateScreen(
                shureListeningDevice.GetDeviceType(), hasUpdate, version);
            view.fwUpdaterFragment.setDevice(shureListeningDevice);
            view.fwUpdaterFragment.setServerFwUpdate(view.serverFwUpdate);
            view.fwUpdaterFragment.setBottomSheetCallback(view.bottomSheetCallback);
            view.fwUpdaterFragment.show(view.getActivity().getSupportFragmentManager(), "FW Update");
        }else{
            Log.w(TAG,"showFwUpdateDialog - No Active Listening Device");
        }
    }


    /**
     * Forwards an activity result to the fragment shown in the main container
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     */
    @Override
    public void handleActivityResult(final int requestCode, final int resultCode) {
        // Only the fragment currently in the container gets the result; fragments lower in the
        // back stack are not told.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (fragment instanceof ActivityResultCallback) {
            ((ActivityResultCallback) fragment).handleActivityResult(requestCode, resultCode);
        }
    }

    /**
     * Records launch intent data without acting on it: search extras or a view URI are stored, and
     * playback waits until onActivityConnected, when a media controller is available. A null
     * intent, a null action and any other action are ignored.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH:
                searchExtras = intent.getExtras();
                break;
            case Intent.ACTION_VIEW:
                pendingUri = intent.getData();
                break;
        }
    }

    @Override
    public void hideTabs() {
        // GONE rather than INVISIBLE, so the bar takes no layout space until showTabs.
        bottomNavigation.setVisibility(GONE);
    }

    /**
     * Counts calls per app version in shared preferences and asks for a review on the fifth call.
     * Example: after an update the stored version differs, so the counter is reset to 0 and the
     * new version saved; this call makes it 1, the fifth call makes it 5 and starts the request,
     * and the sixth call (6) does not.
     */
    @Override
    public void inAppReviewOfApplication() {
        // Request the In App Review flow on the 5th launch of this version
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Reset counter on app update
        String currentVersion = "4.0.1.5";
        String previousVersion = sharedPreferences.getString("app_version", "0.0.0.0");
        // apply updates the in-memory preferences at once, so the getInt below already sees the
        // reset counter.
        if (previousVersion == null || !previousVersion.equals(currentVersion)) {
            sharedPreferences.edit().putInt("counter", 0).apply();
            sharedPreferences.edit().putString("app_version", currentVersion).apply();
        }

        // Increment the counter
        int counter = sharedPreferences.getInt("counter", 0) + 1;
        sharedPreferences.edit().putInt("counter", counter).apply();

        // Request the review flow only on the 5th launch
        if (counter == 5) {
            // The result of the review-info request goes to CompositeCallback, which is given this
            // view and the manager.
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            reviewManager.requestReviewFlow().addOnCompleteListener(new CompositeCallback(3, this, reviewManager));
        }
    }

    /**
     * Requires activity and listener to be set, since both are read below. Builds the player and
     * the tab listeners, clears any back stack and creates the library fragment for the restored
     * tab.
     */
    @Override
    public void inflateView(DeviceManager deviceManager) {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById call below finds the navigation bar.
        LayoutInflater.from(context).inflate(R.layout.main_view, this, true);
        this.deviceManager = deviceManager;

        //Init loadingDialog
        loadingDialog = new LoadingDialog(context);

        // Player detail
        playerDetail = new PlayerDetail(activity,this,this.deviceManager);
        new AudioSource(activity, listener.getConnectionManager());
        playerDetail.setMenuSubscribeListener(menuSubscribeListener);

        bottomNavigation = findViewById(R.id.bottomTabs);

        // Set listeners for bottom nav bar changes
        bottomNavigation.setOnNavigationItemSelectedListener(tabSelectedListener);
        bottomNavigation.setOnNavigationItemReselectedListener(tabReselectedListener);

        // Runs before the library fragment is created, so the first fragment does not sit on top
        // of older back-stack entries.
        clearBackStack();
        AppCompatActivity activity = getActivity();

        // Converts the saved item id into a menu position. Example: if the id matches the third
        // menu item, menuItemIndex becomes 2; if no item matches, it stays 0.
        int menuItemIndex = DEFAULT_INDEX;
        if (selectedTab != DEFAULT_INDEX) {
            Menu menu = bottomNavigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == selectedTab) {
                    menuItemIndex = i;
                    break;
                }
            }
        }

        FragmentsFactory.createLibraryFragment(activity, menuItemIndex);
    }

    @Override
    public void navigateToEq() {
        // Selecting the item in code also calls the item-selected listener, so the tab's content
        // changes as if tapped.
        bottomNavigation.setSelectedItemId(R.id.action_eq);
    }

    /**
     * Handle the result of connection between activity and music service
     */
    @Override
    public void onActivityConnected() {
        playerDetail.onMediaBrowserConnected();
        playPendingSearch();
        if (pendingUri != null) {
            MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(getActivity());
            if (controllerCompat != null) {
                controllerCompat.getTransportControls().playFromUri(pendingUri, null);
                pendingUri = null;
            }
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (fragment instanceof MediaBrowserConnectionResult) {
            ((MediaBrowserConnectionResult) fragment).onMediaBrowserConnected();
        }
    }

    /**
     * Returns false wherever this method handled the press itself, and true when no case matched.
     * Example: with HomeFragment shown and the device tab not selected, the back stack is cleared,
     * the device tab selected and false returned; with the device tab already selected,
     * HomeFragment matches no branch and true is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (playerDetail.isExpanded()) {
            playerDetail.collapsePlayer();
            return false;

        } else {
            final Fragment homeFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            if (((homeFragment instanceof HomeFragment)
                || (homeFragment instanceof AppSettingsFragment)
                || (homeFragment instanceof EqBaseView)) && bottomNavigation.getSelectedItemId() != R.id.action_device) {

                clearBackStack();
                bottomNavigation.setSelectedItemId(R.id.action_device);
                return false;
            } else if (homeFragment instanceof FeedbackFragment) {
                return ((FeedbackFragment) homeFragment).onBackPressed();
            } else if (homeFragment instanceof DetailBaseFragment) {
                ((DetailBaseFragment) homeFragment).onBackPressed();
                return false;
            } else if (homeFragment instanceof DeviceFragment) {
                return ((DeviceFragment) homeFragment).onBackPressed();
            } else if (homeFragment instanceof SearchFragment) {
                return ((SearchFragment) homeFragment).onBackPressed();
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // The player is torn down before the listener is told about the destruction.
        playerDetail.onDestroy();
        listener.onDestroy(activity);
    }

    /**
     * Fetches serverFwUpdate on the first call, then handles search and view intents directly and
     * maps every other known action to a fragment or an external intent. Chosen fragments get the
     * intent extras as arguments and are committed to the container with a back-stack entry.
     */
    @Override
    public void onNewIntent(Intent intent) {

        // The null check means the auto-check listener is registered only once per view.
        if (serverFwUpdate == null) {
            serverFwUpdate = communicator.getServerFwUpdate();
            // Register autoCheckListener all the activity updates
            serverFwUpdate.registerAutoCheckListener(autoCheckListener);
        }

        String action = intent.getAction();
        Fragment fragment = null;

        // A null action returns only after serverFwUpdate was set up.
        if (action == null) {
            return;
        }

        // A keyboard search goes to a SearchFragment already on screen. Otherwise control falls to
        // the switch, which has no case for this action, so nothing is shown.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Fragment frag = getActivity().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            if (frag instanceof SearchFragment) {
                //Keyboard search
                ((SearchFragment) frag).performVoiceSearch(query);
                return;
            }

        }else if (MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH.equals(intent.getAction())) {
            //Voice search
            searchExtras = intent.getExtras();
            // If no controller exists yet, the extras stay stored and onActivityConnected plays
            // them.
            playPendingSearch();
            return;
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // If it cannot be played now, the URI stays pending and the switch below, which has no
            // matching case, adds nothing.
            pendingUri = intent.getData();
            if (pendingUri != null) {
                MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(getActivity());
                if (controllerCompat != null) {
                    controllerCompat.getTransportControls().playFromUri(pendingUri, null);
                    pendingUri = null;
                    return;
                }
            }

        }


        // May be null; it becomes the new fragment's arguments only when present.
        Bundle bundle = intent.getExtras();

        // Begun for every remaining action, but committed only when a fragment was chosen.
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();

        // Determine what fragment the user wants
        switch (action) {
            // Opens the store page for this app's package; the intent is pinned to the store
            // package.
            case "MainActivity.RATEAPP":
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse(playStoreUrl + getActivity().getPackageName()));
                rateIntent.setPackage(playStorePackage);
                getActivity().startActivity(rateIntent);
                break;

            case "MainActivity.HOME":
                fragment = new HomeFragment();
                break;

            case "MainActivity.SENDFEEDBACK":
                // Logged before the feedback page opens, so it is recorded even if no app can open
                // the link.
                Analytics.Companion.getInstance().getLogger().sendFeedback();
                String feedbackUrl = context.getString(R.string.feedback_url);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setDataAndType(Uri.parse(feedbackUrl), null);
                try {
                    context.startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                    // No app handles the URL; the failure is only logged.
                    Log.w(TAG, "Exception while loading the feedback form:" + ex.getMessage());
                }
                break;

            case "MainActivity.DEVOPTIONS":
                fragment = new DeveloperOptionsFragment();
                break;

            case "MainActivity.FEATUREFLAGS":
                fragment = new FeatureFlagsFragment();
                break;

            case "MainActivity.NEWSLETTER":
                fragment = NewsletterFragment.Companion.newInstance(
                    getActivity().getSupportFragmentManager()
                );
                break;

            case "MainActivity.ATTRIBUTION":
                fragment = AttributionPDFFragment.Companion.newInstance(
                    getActivity().getSupportFragmentManager()
                );
                break;

            case "MainActivity.EULA":
                fragment = EULAFragment.Companion.newInstance(
                    getActivity().getSupportFragmentManager()
                );
                break;

            case "MainActivity.PLAYBACK":
                fragment = new PlaybackSettingsFragment();
                break;

            case "MainActivity.ANALYTICS":
                fragment = new AnalyticsFragment();
                break;

            case "MainActivity.ABOUT":
                shouldAddFragment = true;
                fragment = new AboutFragment();
                break;

            case "MainActivity.REPORTPROBLEM":
                // Subject is app name, "Android", the app version and ": Problem"; the prompt text
                // heads the mail body.
                sendFeedbackEmail(
                    context.getString(R.string.app_name) + " Android " +
                        context.getString(R.string.txt_app_version) +
                        ": Problem",
                    getResources().getString(R.string.txt_feedback_problem_prompt));
                break;

            case "MainActivity.FEEDBACK":
                sendFeedbackEmail(
                    context.getString(R.string.txt_about_general_feedback) + " " +
                        context.getString(R.string.app_name) + " (" +
                        context.getString(R.string.txt_app_version) +
                        ")",
                    context.getResources().getString(R.string.txt_feedback_general_prompt));
                break;

            // The manifest listener is registered before the check starts, and getFirmwareInfo
            // re-reads the info for whichever device is active now.
            case "MainActivity.CHECKUPDATE":
                Log.i(TAG,"onFwUpdateClicked - Starting Manual Firmware Update Check");
                serverFwUpdate.registerManifestListener(manifestListener);
                serverFwUpdate.checkForUpdateManually(getFirmwareInfo());
                break;

            case "MainActivity.USERGUIDE":
                fragment = UserGuideFragmentFactory.INSTANCE.createAppUserGuideFragment(
                    getActivity().getSupportFragmentManager()
                );
                Analytics.Companion.getInstance().getLogger().supportViewed(
                    SupportGuide.APP_USER_GUIDE, SupportSource.SETTINGS
                );
                break;

            case "MainActivity.USERDEVICEGUIDE":
                // The guide depends on the type of the device active at this moment.
                fragment = UserGuideFragmentFactory.createDeviceUserGuideFragment(
                        getActivity().getSupportFragmentManager(),
                            ShureListeningDeviceTypeHelper.INSTANCE.getDeviceType(deviceManager.getActiveDevice()));
                Analytics.Companion.getInstance().getLogger().supportViewed(
                    SupportGuide.PRODUCT_USER_GUIDE, SupportSource.SETTINGS
                );
                break;

            case "MainActivity.USERDEVICEVIDEO":
                fragment =
                    TutorialVideoFragmentFactory.Companion
                        .createTutorialFragment(
                            getActivity().getSupportFragmentManager(),
                            deviceManager.getActiveDevice()
                    );
                Analytics.Companion.getInstance().getLogger().supportViewed(
                    SupportGuide.QUICK_START_VIDEOS, SupportSource.SETTINGS
                );
                break;

            case "MainActivity.PRIVACY":
                fragment = PrivacyFragment.Companion.newInstance(
                    getActivity().getSupportFragmentManager()
                );
                break;

            case "MainActivity.SEARCH":
                fragment = new SearchFragment();
                break;

            case "MainActivity.FOLDER":
                fragment = new FolderFragment();
                break;

            case "MainActivity.ALBUM":
                fragment = new AlbumsFragment();
                break;

            case "MainActivity.TRACKS":
                fragment = new TracksFragment();
                break;

            case "MainActivity.ARTIST":
                fragment = new ArtistsFragment();
                break;

            case "MainActivity.PLAYLIST":
                fragment = new PlaylistsFragment();
                break;

            case "MainActivity.COMPOSER":
                fragment = new ComposerFragment();
                break;

            case "MainActivity.GENRE":
                fragment = new GenreFragment();
                break;

            case "MainActivity.RECENTLY_ADDED":
                fragment = new RecentlyAddedFragment();
                break;

            case "MainActivity.RECENTLY_PLAYED":
                fragment = new RecentlyPlayedFragment();
                break;

            case "MainActivity.ALBUMTRACKS":
                fragment = new AlbumDetailFragment();
                break;

            case "MainActivity.ARTISTTRACKS":
                fragment = new ArtistDetailFragment();
                break;

            case "MainActivity.FOLDERTRACKS":
                fragment = new FolderDetailFragment();
                break;

            case "MainActivity.PLAYLISTTRACKS":
                fragment = new PlaylistDetailFragment();
                break;

            // The three "ALBUM" cases reuse the fragment classes of the matching list cases and
            // only add the is_album_artist flag to the extras that become the arguments.
            case "MainActivity.ARTISTALBUM":
                fragment = new ArtistDetailFragment();
                bundle.putBoolean("is_album_artist", true);
                break;

            case "MainActivity.COMPOSERALBUM":
                fragment = new ComposerFragment();
                bundle.putBoolean("is_album_artist", true);
                break;

            case "MainActivity.GENREALBUM":
                fragment = new GenreFragment();
                bundle.putBoolean("is_album_artist", true);
                break;

            case "MainActivity.UNSOLICITED_IDEAS":
                fragment = ShureUnsolicitedIdeasFragment.Companion.newInstance(
                    getActivity().getSupportFragmentManager()
                );
                break;

            case "MainActivity.LICENSE":
                fragment = new LicenseFragment();
                break;

            case "MainActivity.LEARNMORE":
                fragment = SMLearnMoreFragment.Companion.newInstance(
                    getActivity().getSupportFragmentManager()
                );
                break;
        }

        // Fragments that are BaseBottomSheetFragment are never put into the container here.
        if (fragment != null && !(fragment instanceof BaseBottomSheetFragment)) {

            if ("MainActivity.EDIT_EQ".equals(action)) {
                playerDetail.hidePlayer();
                hideTabs();
            }

            if (bundle != null) {
                fragment.setArguments(bundle);
            }

            // add keeps the previous fragment under the new one; replace removes it.
            if (shouldAddFragment) {
                trans.add(R.id.mainContainer, fragment);
            } else {
                trans.replace(R.id.mainContainer, fragment);
            }
            // Every container change gets a back-stack entry, which back navigation and
            // clearBackStack later pop.
            trans.addToBackStack(null);
            trans.commit();

            // Reset only after a commit; the ABOUT case always supplies a fragment, so the flag
            // does not carry over to another action.
            shouldAddFragment = false;
        }
    }

    @Override
    public void onPause() {
        playerDetail.onPause();
    }

    @Override
    public void onPermissionsGranted() {
        // Only the fragment in the container is told about granted permissions.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (fragment instanceof PermissionResultCallback)
            ((PermissionResultCallback) fragment).onPermissionsGranted();
    }

    @Override
    public void onRecentPlayedDataLoaded(String mediaId) {
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(getActivity());

        if (controllerCompat != null) {
            List<MediaSessionCompat.QueueItem> queueItems = controllerCompat.getQueue();
            if (queueItems == null || queueItems.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("media_id", mediaId);
                controllerCompat.getTransportControls().sendCustomAction("action_set_queue", bundle);
            }
        }
    }

    @Override
    public void onResume() {
        playerDetail.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the item id, not its position; setArgs reads it back into selectedTab.
        outState.putInt("selected_tab", bottomNavigation.getSelectedItemId());
    }

    @Override
    public void onStop() {
        // The playback state is saved before any early return, so it is written even without a
        // controller.
        playerDetail.savePlaybackState();
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(getActivity());
        if (controllerCompat == null)
            return;

        PlaybackStateCompat playbackState = controllerCompat.getPlaybackState();

        if (playbackState == null) {
            return;
        }

        // The listener and the player are stopped only when a real state exists, not NONE or
        // ERROR; with no controller or no state, only the save above happens.
        if (playbackState.getState() != PlaybackStateCompat.STATE_NONE &&
                playbackState.getState() != PlaybackStateCompat.STATE_ERROR) {
            listener.onStop(activity);
            playerDetail.onStop();
        }
    }

    /**
     * The count is read once, and each popBackStack call queues one asynchronous pop. Example:
     * with 3 entries, 3 pops are queued and the stack is empty once they run.
     */
    public final void clearBackStack() {

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        int backStackCount = fragmentManager.getBackStackEntryCount();

        for (int i = 0; i < backStackCount; i++) {

            fragmentManager.popBackStack();
        }
    }

    /**
     * Builds a mail with the given subject and a body made of the prompt, blank lines, then app
     * version, Android version, device maker and model, country and language. Country and language
     * names are in English because Locale.US is used for display.
     */
    public final void sendFeedbackEmail(String subjectText, String expText) {

        String deviceInfo = getResources().getString(R.string.version);
        String appVers = getResources().getString(R.string.txt_app_version);
        String country = getResources().getString(R.string.txt_feedback_country_label);
        String language = getResources().getString(R.string.txt_feedback_language_label);
        String aosVers = Build.VERSION.RELEASE;
        String deviceManuf = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceCountry = Locale.getDefault().getDisplayCountry(Locale.US);
        String deviceLanguage = Locale.getDefault().getDisplayLanguage(Locale.US);

        String bodyText = expText + "\n\n\n\n\n\n\n" + deviceInfo + ": " + appVers + "\n" +
                "Android Version: " + aosVers + "\n" +
                "Android Device: " + deviceManuf + " " + deviceModel + "\n" +
                country + ": " + deviceCountry + "\n" +
                language + ": " + deviceLanguage;

        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: data URI makes ACTION_SENDTO resolve to mail apps; the recipient travels
        // in EXTRA_EMAIL.
        sendIntent.setData(Uri.parse(mailtoScheme));
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        try {
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Log.w(TAG, "Exception while opening the mail client:" + ex.getMessage());
        }
    }

    /**
     * Hands stored search extras to the media controller with their query string. Without a
     * controller the extras stay stored for a later call.
     */
    public final void playPendingSearch() {
        if (searchExtras != null) {
            String query = searchExtras.getString(SearchManager.QUERY);
            MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(getActivity());
            if (controllerCompat != null) {
                controllerCompat.getTransportControls().playFromSearch(query, searchExtras);
                searchExtras = null;
            }
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * A missing key reads as 0, which equals DEFAULT_INDEX and means no saved tab; a null bundle
     * leaves selectedTab unchanged.
     */
    @Override
    public void setArgs(Bundle args) {
        if (args != null) {
            this.selectedTab = args.getInt("selected_tab");
        }
    }

    @Override
    public void showTabs() {
        bottomNavigation.setVisibility(VISIBLE);
    }
}
