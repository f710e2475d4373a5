/*
 * Shows one music library screen and routes its events: inflateView builds either a single
 * vertical list with a toolbar or a recent screen with two horizontal rows, depending on what the
 * presenter reports. Data arrives through callbacks such as onMediaLoaded and onNoMediaFound,
 * which fill the adapters and toggle the empty state. Clicks, long presses and menu picks go to
 * the presenter, to MenuControls, or to the listener that opens other screens. Mode flags
 * (add-songs, playlist dialog, recent screen) live in the presenter and are queried on each call.
 * So setPresenter must run before inflateView, and inflateView before any data callback, because
 * those dereference the views and adapters it creates.
 */
package com.galrera.listening.musiclibrary.view;

import musiclibrary.listeners.ItemClickListener;
import musiclibrary.listeners.MusicBaseClickListener;
import musiclibrary.listeners.MusicBaseDialogListener;
import musiclibrary.listeners.MusicBaseMenuClickListener;
import musiclibrary.listeners.MusicBaseShortcutClickListener;
import touch.ButtonTouchListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrera.listening.R;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.helper.StringParser;
import com.galrera.listening.musiclibrary.BaseFragment;
import com.galrera.listening.musiclibrary.ComposerFragment;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.PlaylistsFragment;
import com.galrera.listening.musiclibrary.RecentsFragment;
import com.galrera.listening.musiclibrary.TracksFragment;
import com.galrera.listening.musiclibrary.detail.AddSongsDialogFragment;
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog;
import com.galrera.listening.musiclibrary.helper.DeleteHelper;
import com.galrera.listening.musiclibrary.helper.PlaylistTracksLimitHelper;
import com.galrera.listening.musiclibrary.presenter.MusicBasePresenter;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.ui.MediaFilterMenu;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.helper.PlayerVisibilityHelper;

import java.util.ArrayList;
import java.util.List;

public class MusicBaseView extends CoordinatorLayout implements MusicLibraryBase, MusicBaseAdapter.OnItemClickListener, ItemClickListener, View.OnClickListener {
    private static final String TAG = "MusicBaseView";
    public static final int defaultFlag = 0;
    public AppCompatActivity activity;
    /**
     * Saved scroll position and pixel offset, filled by passSavedState; -1 means nothing was
     * saved, and onMediaLoaded skips the scroll in that case.
     */
    public int scrollPosition = -1;
    public int scrollOffset = -1;
    public Fragment fragment;
    public RelativeLayout recentAddedHeader;
    public RelativeLayout recentPlayedHeader;
    public MusicBaseAdapter adapter;
    public MusicBasePresenter presenter;
    public MenuControls.PlaylistTracksListener playlistTracksListener;
    public LoadingDialog loadingDialog;
    public RecyclerView recentPlayedList;
    public RecentsAdapter recentAddedAdapter;
    public RecentsAdapter recentPlayedAdapter;
    public RecyclerView recentAddedList;
    public MenuControls menuControls;
    public MediaCategory category;
    public PlaylistTracksLimitHelper tracksLimitHelper;
    public Button createPlaylistButton;
    public Button createPlaylistDialogButton;
    public Button showUserGuideButton;
    public FloatingActionButton shuffleNoneButton;
    public FloatingActionButton shuffleAllButton;
    /**
     * These three callbacks are built once with this view and reused for every dialog, delete
     * request and filter menu this view opens.
     */
    public final MusicBaseDialogListener dialogCallback = new MusicBaseDialogListener(this);
    public final MusicBaseDeleteCallback deleteCallback = new MusicBaseDeleteCallback(this);
    public final MusicBaseMenuClickListener filterCallback = new MusicBaseMenuClickListener(this);
    public TextView emptyTitleView;
    public TextView emptySubtitleView;
    public TextView songCountView;
    /**
     * True while the main list or the recently played row carries a bottom margin of the mini
     * player's peek height. It stops that margin from being applied again, and it is reset by
     * onQueueEmpty and showRecentlyAdded.
     */
    public boolean miniPlayerMarginSet;
    public LinearLayout recentAddedContainer;
    public LinearLayout recentPlayedContainer;
    public LinearLayout emptyImagesContainer;
    public RelativeLayout songsCountContainer;
    public ImageView backButton;
    public ImageView menuIcon;
    public TextView toolbarTitleView;
    public RecyclerView mediaFilesList;
    public RelativeLayout emptyContainer;
    public MusicLibraryBase.Listener listener;
    public Button recentAddedShowAllButton;
    public Button recentPlayedShowAllButton;
    /**
     * Set through setPlaylistDialog and dismissed in onTracksAddedToPlaylist once tracks have been
     * added.
     */
    public Dialog playlistDialog;
    public Toolbar toolbar;
    /**
     * Stored by setTitle and put into the detail bundle as the composer when a ComposerFragment
     * item has a composer.
     */
    public String title;

    public MusicBaseView(@NonNull Context context) {
        super(context);
    }

    public MusicBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In a playlist-dialog instance this returns the activity given to setActivity. Otherwise it
     * returns the fragment's host activity, or null when no fragment has been set.
     */
    private AppCompatActivity getActivity() {
        if (isPlaylistDialogInstance()) {
            return activity;
        } else if (fragment == null) {
            return null;
        }
        return (AppCompatActivity) fragment.getActivity();
    }

    @NonNull
    private List<String> getPlaylistNameList() {
        List<String> playlistNames = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem playlistItem : (List<MediaBrowserCompat.MediaItem>) (List) presenter.getMediaItems()) {
            MediaDescriptionCompat playlist = playlistItem.getDescription();
            playlistNames.add(playlist.getTitle().toString());
        }
        return playlistNames;
    }

    @Override
    public void onConnected() {
        presenter.onConnected();
    }

    @Override
    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Static entry points that take the view as a parameter, so code holding a MusicBaseView can
     * reach the private getActivity and getPlaylistNameList.
     */
    public static void goBack(MusicBaseView view) {
        view.getActivity().onBackPressed();
    }

    public static List getPlaylistNames(MusicBaseView view) {
        return view.getPlaylistNameList();
    }

    /**
     * Chooses the delete action from the media id prefix of the item MenuControls has selected.
     * Track, recently added and recently played ids are deleted through DeleteTrack, with
     * deleteCallback receiving the outcome. Album and artist ids go to the presenter. Any other
     * prefix, or a null id, does nothing. For example, an id starting with "_ALBUM_" reaches
     * presenter.deleteAlbum with the whole id.
     */
    public static void deleteCurrentItem(MusicBaseView view) {
        MediaBrowserCompat.MediaItem currentItem = view.menuControls.getCurrentItem();
        String mediaId = currentItem.getMediaId();
        if (mediaId != null) {
            if (mediaId.startsWith("_TRACKS_") || mediaId.startsWith("_RECENTS_ADDED_")
                    || mediaId.startsWith("_RECENTS_PLAYED_")) {
                // A track with no media URI cannot be passed to DeleteTrack, so the request is
                // logged and dropped.
                if (currentItem.getDescription().getMediaUri() == null) {
                    Log.w(TAG, "No uri to delete");
                    return;
                }
                new DeleteTrack().delete(view.getActivity(), currentItem, view.deleteCallback);
                return;
            }
            if (mediaId.startsWith("_ALBUM_")) {
                view.presenter.deleteAlbum(mediaId);
                return;
            }
            if (mediaId.startsWith("_ARTIST_")) {
                view.presenter.deleteArtist(mediaId);
            }
        }
    }

    public static void renameCurrentPlaylist(MusicBaseView view, String newName) {
        MediaBrowserCompat.MediaItem currentItem = view.menuControls.getCurrentItem();
        // The second segment of the split media id is parsed as the playlist id. For example, a
        // split result whose second part is "42" renames playlist 42. Long.parseLong throws if
        // that segment is not numeric.
        String[] id = MediaIdHelper.splitMediaId(currentItem.getMediaId());
        // The song count is taken from the subtitle text. A null subtitle becomes the string
        // "null" before StringParser sees it.
        int songCount = StringParser.parse(String.valueOf(currentItem.getDescription().getSubtitle()));
        if (id != null) {
            // The presenter receives the current names of all playlists together with the new name
            // and the song count.
            view.presenter.renamePlaylist(Long.parseLong(id[1]), newName, view.getPlaylistNameList(), songCount);
        }
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setAddToPlaylist(boolean addToPlaylist) {
        presenter.setAddToPlaylist(addToPlaylist);
    }

    /**
     * Unsubscribes first so the old list stops receiving updates. In add-songs mode the target
     * opens inside an AddSongsDialogFragment attached two fragment levels up, so that grandparent
     * must exist. Otherwise the listener opens the screen, and the bundle built here is not passed
     * to it.
     */
    public static void navigateToScreen(MusicBaseView view, String screenAction) {
        view.unsubscribe();
        Bundle bundle = new Bundle();
        boolean inSelectionMode = view.presenter.isAddSongsMode();
        bundle.putBoolean("add_songs", inSelectionMode);
        if (inSelectionMode) {

            AddSongsDialogFragment.createFragment(view.fragment.getParentFragment().getParentFragment(), screenAction, bundle);
        } else {
            view.listener.openScreen(screenAction, null);
        }
    }

    @Override
    public void inflateView() {
        // The full list layout is used unless this is a recent screen outside the playlist dialog;
        // that case gets the two-row recent layout in the else branch.
        if (isPlaylistDialogInstance() || !presenter.isRecentScreen()) {
            LayoutInflater.from(getContext()).inflate(R.layout.music_base, this, true);
            backButton = findViewById(R.id.back_btn_about);
            menuIcon = findViewById(R.id.menu_item);
            toolbarTitleView = findViewById(R.id.toolbar_text);
            findViewById(R.id.toolbar_custom);
            toolbar = findViewById(R.id.toolbar);
            // Code 0 is the default back action. Add-songs mode replaces it below with code 7.
            backButton.setOnClickListener(new MusicBaseClickListener(this, 0));
            if (isPlaylistDialogInstance()) {
                // Inside the playlist dialog the whole app bar is hidden, so no toolbar or title
                // is set up.
                View appBar = findViewById(R.id.appBar);
                appBar.setVisibility(View.GONE);
            } else if (presenter.isAddSongsMode()) {
                toolbar.setVisibility(View.GONE);
                setToolbarTitle(getContext().getString(R.string.add_to_playlist));
                menuIcon.setVisibility(View.VISIBLE);
                menuIcon.setOnClickListener(new MusicBaseClickListener(this, 6));
                backButton.setOnClickListener(new MusicBaseClickListener(this, 7));
            } else {
                // In the normal case the toolbar becomes the activity's support action bar, so
                // getActivity must be non-null here.
                toolbar.setTitle(getActivity().getString(R.string.music));
                getActivity().setSupportActionBar(toolbar);
                String toolbarTitle = presenter.getToolbarTitle();
                // The presenter's title is shown only when it exists and the action bar was
                // installed. The up arrow is enabled separately below.
                if (toolbarTitle != null && getActivity().getSupportActionBar() != null) {
                    toolbarTitleView.setText(toolbarTitle);
                }
                ActionBar actionBar = getActivity().getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
            emptyTitleView = findViewById(R.id.textEmptyTitle);
            emptySubtitleView = findViewById(R.id.textEmptySubtitle);
            songCountView = findViewById(R.id.textSongCount);
            songsCountContainer = findViewById(R.id.songsCountContainer);
            shuffleNoneButton = findViewById(R.id.buttonShuffleNone);
            shuffleAllButton = findViewById(R.id.buttonShuffleAll);
            emptyContainer = findViewById(R.id.emptyContainer);
            emptyImagesContainer = findViewById(R.id.emptyImagesContainer);
            createPlaylistButton = findViewById(R.id.buttonCreatePlaylist);
            createPlaylistDialogButton = findViewById(R.id.buttonCreatePlaylistDialog);
            showUserGuideButton = findViewById(R.id.buttonShowUserGuide);
            mediaFilesList = findViewById(R.id.mediaFilesList);
            // Disabling the shuffle-none button means the click listener attached further down
            // does not fire in add-songs mode. Half alpha shows the disabled state.
            if (presenter.isAddSongsMode()) {
                shuffleNoneButton.setEnabled(false);
                shuffleNoneButton.setAlpha(0.5f);
            }
            mediaFilesList.setHasFixedSize(true);
            Context context = getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            mediaFilesList.setLayoutManager(layoutManager);
            AppCompatActivity parentActivity = getActivity();
            // Selection checkboxes are allowed only for the tracks fragment in add-songs mode,
            // while the create-playlist row is hidden for every fragment in that mode.
            boolean allowSelection = presenter.isAddSongsMode() && (fragment instanceof TracksFragment);
            boolean inSelectionMode = presenter.isAddSongsMode();
            adapter = new MusicBaseAdapter();
            adapter.activity = parentActivity;
            adapter.selectionMode = allowSelection;
            adapter.createPlaylistHidden = inSelectionMode;
            adapter.items = new ArrayList<>();
            adapter.requestOptions = new RequestOptions().dontAnimate();
            adapter.numberFormat = NumberFormatterHelper.getEnglishNumberFormat();
            // onItemClick reads disabledTrackIds and adds to or removes from checkedTrackIds, so
            // both must be set whenever add-songs mode is on.
            if (presenter.isAddSongsMode()) {
                adapter.disabledTrackIds = presenter.getTracksInPlaylist();
                adapter.checkedTrackIds = presenter.getTracksToAdd();
            }
            // Stable ids must be set before setAdapter; RecyclerView rejects changing this once
            // observers are registered.
            adapter.setHasStableIds(true);
            mediaFilesList.setAdapter(adapter);
            showUserGuideButton.setOnClickListener(this);
            createPlaylistButton.setOnClickListener(this);
            createPlaylistDialogButton.setOnClickListener(this);
            shuffleNoneButton.setOnClickListener(this);
            shuffleAllButton.setOnClickListener(this);
            shuffleNoneButton.setOnTouchListener(new ButtonTouchListener(1));
            // Back reference from the adapter to this view, set only after the adapter is
            // attached.
            adapter.musicBaseView = this;
            Context context1 = getContext();
            menuControls = new MenuControls(context1, this);
            menuControls.setActivity(getActivity());
            // A playlist-dialog instance subscribes to the "_PLAYLIST_" root immediately, and
            // playlistMode is copied from the same presenter flag.
            if (isPlaylistDialogInstance()) {
                adapter.playlistMode = presenter.isPlaylistDialog();
                presenter.subscribe("_PLAYLIST_");
            }

        } else {
            @LayoutRes
            int layoutRes = R.layout.recent;
            // The recent layout includes the same list layout twice, so each tracksList and header
            // child is found inside its own container rather than in the whole view.
            LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
            recentAddedContainer = findViewById(R.id.recentAdded);
            recentAddedList = recentAddedContainer.findViewById(R.id.tracksList);
            recentPlayedContainer = findViewById(R.id.recentPlayed);
            recentPlayedList = recentPlayedContainer.findViewById(R.id.tracksList);
            recentAddedHeader = findViewById(R.id.headerRecentAdded);
            recentPlayedHeader = findViewById(R.id.headerRecentPlayed);
            recentAddedShowAllButton = recentAddedHeader.findViewById(R.id.buttonShowAll);
            recentPlayedShowAllButton = recentPlayedHeader.findViewById(R.id.buttonShowAll);
            TextView recentAddedTitle = recentAddedHeader.findViewById(R.id.textHeaderRecent);
            TextView recentPlayedTitle = recentPlayedHeader.findViewById(R.id.textHeaderRecent);
            recentAddedTitle.setText(getContext().getString(R.string.recent_added));
            recentPlayedTitle.setText(getContext().getString(R.string.recent_played));
            // getItemAt and onLongClick tell the two rows apart by view tags 2 and 1, the same
            // numbers passed to these adapters.
            recentAddedAdapter = new RecentsAdapter(2);
            recentPlayedAdapter = new RecentsAdapter(1);
            Context context2 = getContext();
            menuControls = new MenuControls(context2, this);
            menuControls.setActivity(getActivity());
            setupRecentList(recentPlayedList);
            setupRecentList(recentAddedList);
            recentAddedAdapter.clickListener = this;
            recentPlayedAdapter.clickListener = this;
            // Codes 0 and 1 tell the recently played and recently added show-all buttons apart in
            // MusicBaseShortcutClickListener.
            recentPlayedShowAllButton.setOnClickListener(new MusicBaseShortcutClickListener(this, 0));
            recentAddedShowAllButton.setOnClickListener(new MusicBaseShortcutClickListener(this, 1));
            recentPlayedList.setAdapter(recentPlayedAdapter);
            recentAddedList.setAdapter(recentAddedAdapter);
        }

        // The loading dialog and the playlist size limit helper are created for both layouts,
        // since adding tracks can start from either.
        AppCompatActivity hostActivity = getActivity();
        loadingDialog = new LoadingDialog(hostActivity);
        tracksLimitHelper = new PlaylistTracksLimitHelper();
    }

    private void setToolbarTitle(String text) {
        toolbarTitleView.setText(text);
    }

    private void setupRecentList(RecyclerView list) {
        // Recent rows scroll horizontally and are not reversed.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onMediaLoaded(boolean screenChange, boolean fromLibrary, boolean callFromCreatingPlaylist, List<Object> items) {
        emptyContainer.setVisibility(View.GONE);
        if (fromLibrary) {
            setToolbarTitle("");
        }
        // The count is the size of the whole list. For example, 25 items produce the num_songs
        // plural form for 25.
        int songCount = items.size();
        if (!screenChange && fragment instanceof TracksFragment) {
            songsCountContainer.setVisibility(View.VISIBLE);
            songCountView.setText(getResources().getQuantityString(R.plurals.num_songs, songCount, songCount));
        }
        // The saved position is not cleared here, so every later load scrolls back to it until
        // passSavedState replaces the values.
        if (scrollPosition != -1) {
            ((LinearLayoutManager) mediaFilesList.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }
        adapter.updateAdapter((List) items);
        if (callFromCreatingPlaylist) {
            createPlaylistButton.setVisibility(View.GONE);
            long playlistId = presenter.getNewPlaylistId();
            // -1 means no newly created playlist is waiting to be opened.
            if (playlistId == -1) {
                return;
            }
            for (MediaBrowserCompat.MediaItem playlistItem : (List<MediaBrowserCompat.MediaItem>) (List) items) {
                String mediaId = playlistItem.getMediaId();
                if (mediaId == null) {
                    continue;
                }
                String[] id = MediaIdHelper.splitMediaId(mediaId);
                // Ids that split into fewer than two segments cannot hold a playlist id and are
                // skipped. If the second segment parses to 17 and getNewPlaylistId returns 17,
                // that item is opened.
                if (id.length <= 1) {
                    continue;
                }
                if (Long.parseLong(id[1]) == playlistId) {
                    saveScrollState();
                    String action = presenter.getNewScreenAction(playlistItem.getMediaId());
                    Bundle bundle = createDetailBundle(playlistItem, action);
                    openDetailScreen(bundle, action);
                    // Clearing the pending id stops later loads from opening the same playlist
                    // again, and break stops at the first match.
                    presenter.clearNewPlaylistId();
                    break;
                }
            }
        }
    }

    @Override
    public void onRecentAddedDataLoaded(List<Object> items) {
        // The incoming list is copied into a new ArrayList and the whole row is redrawn.
        recentAddedAdapter.mediaItems = new ArrayList<>(items);
        recentAddedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecentPlayedDataLoaded(List<Object> items) {
        recentPlayedAdapter.mediaItems = new ArrayList<>(items);
        recentPlayedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaylistMediaLoaded(List<Object> items) {
        adapter.updateAdapter((List) items);
    }

    @Override
    public void onNoMediaFound(String message) {
        songsCountContainer.setVisibility(View.GONE);
        adapter.updateAdapter(new ArrayList<>());
        if (presenter.isPlaylistScreen()) {
            setEmptyTitleText(getResources().getString(R.string.no_playlist));
            setEmptySubtitleText(getResources().getString(R.string.no_playlist_subtitle));
            emptySubtitleView.setVisibility(View.VISIBLE);
        } else {
            setEmptyTitleText(getResources().getString(R.string.no_media_title));
            showUserGuideButton.setVisibility(View.VISIBLE);
            emptyImagesContainer.setVisibility(View.VISIBLE);
            if (presenter.isTracksScreen()) {
                setToolbarTitle(getContext().getString(R.string.songs));
            }
        }
        emptyTitleView.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.VISIBLE);
        // Outside add-songs mode, the playlists fragment's empty state also offers the
        // create-playlist button.
        if ((fragment instanceof PlaylistsFragment) && !presenter.isAddSongsMode()) {
            emptyContainer.setVisibility(View.VISIBLE);
            createPlaylistButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onQueueEmpty() {
        if (presenter.isRecentScreen()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recentPlayedList.getLayoutParams();
            layoutParams.bottomMargin = 0;
            miniPlayerMarginSet = false;
        } else {
            LayoutParams layoutParams = (LayoutParams) mediaFilesList.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
            miniPlayerMarginSet = false;
        }
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        presenter.unsubscribe();
    }

    @Override
    public void onPlaylistUpdated(String songCount, boolean callFromCreatingPlaylist) {

    }

    @Override
    public void showRecentlyAdded() {
        recentAddedHeader.setVisibility(View.VISIBLE);
        recentAddedContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recentPlayedList.getLayoutParams();
        layoutParams.bottomMargin = 0;
        miniPlayerMarginSet = false;
    }

    @Override
    public void showRecentlyPlayed() {
        recentPlayedHeader.setVisibility(View.VISIBLE);
        recentPlayedContainer.setVisibility(View.VISIBLE);
        // The peek height margin goes on the recently played row only while the recently added row
        // is hidden and no margin has been applied yet.
        if (recentAddedHeader.getVisibility() == View.GONE && !miniPlayerMarginSet) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recentPlayedList.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_height);
            miniPlayerMarginSet = true;
        }
    }

    @Override
    public void addTracksToPlaylist(List<Object> removeOnAdd) {
        menuControls.addTracksToPlaylist((List) removeOnAdd);
    }

    @Override
    public void deleteSongFromPlaylist(String parentId) {

    }

    @Override
    public void setParentId(String title) {
        menuControls.setParentId(title);
        adapter.setMediaId(title);
    }

    @Override
    public boolean isAddSongsMode() {
        return presenter.isAddSongsMode();
    }

    @Override
    public void createDeleteRequest(List<Object> mediaList) {
        // The selected items and the host activity go to DeleteHelper, which does the actual
        // deletion.
        DeleteHelper.INSTANCE.deleteTracks(getActivity(), (List) mediaList, 5000);
    }

    @Override
    public void onDeleted(int numTracks) {
        String snackbarMessage = getResources().getString(R.string.delete_success) + " "+ getResources().getQuantityString(R.plurals.num_songs, numTracks, numTracks);
        menuControls.showSnackbar(snackbarMessage);
        presenter.subscribeParentId();
    }

    @Override
    public void onDeleteOperationFailed() {
        menuControls.showSnackbar(getResources().getString(R.string.delete_failed));
    }

    @Override
    public void editPlaylist() {
        // Edit mode must be set first because createDetailBundle reads presenter.isEditMode() into
        // the "edit_mode" key.
        presenter.setEditMode(true);
        createDetailFragment(menuControls.getCurrentItem());
    }

    @Override
    public void handleDeleteResult(int resultCode) {
        // Only RESULT_OK counts as success, and it is reported as exactly one deleted track; any
        // other code shows the failure message.
        if (resultCode == Activity.RESULT_OK) {
            onDeleted(1);
        } else {
            onDeleteOperationFailed();
        }
    }

    @Override
    public void subscribe(String root) {
        presenter.subscribe(root);
    }

    @Override
    public void unsubscribe() {
        presenter.unsubscribe();
    }

    @Override
    public void subscribeOnMenuEvent() {
        subscribe();
    }

    @Override
    public View getParentView() {
        return this;
    }

    /**
     * Pops the activity-level fragment back stack, which depends on getActivity returning
     * non-null.
     */
    @Override
    public void exitAlbumScreen() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void handleBackPress() {
        if (presenter.isAddSongsMode()) {
            FragmentManager childFragmentManager = fragment.getParentFragment().getChildFragmentManager();
            childFragmentManager.popBackStack();
        }
    }

    @Override
    public void subscribe() {
        presenter.subscribe();
    }

    @Override
    public void unsubscribeOnMenuEvent() {
        // Scroll state is saved before unsubscribing so the position can be restored when the list
        // is loaded again.
        saveScrollState();
        unsubscribe();
    }

    @Override
    public void onPlaylistRenamed(Long row, String title) {
        presenter.subscribeParentId();
    }

    @Override
    public void showCreatePlaylistButton() {
        createPlaylistDialogButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteDialog(int numTracks, String[] dialogStrings) {
        DialogHelper.showDeleteDialog(getContext(), dialogStrings, numTracks, dialogCallback);
    }

    @Override
    public void onPlaylistCreated(long playlistId) {
        if (!isPlaylistDialogInstance()) {
            presenter.subscribeParentIdOnCreation();
        }
        List<Long> tracks = menuControls.getTracksToAdd();
        if (tracks == null) {
            return;
        }
        presenter.addTracksToPlaylist(playlistId, tracks);
    }

    @Override
    public void passAudioData(List<Long> tracksToAdd) {
        menuControls.setTracksToAdd(tracksToAdd);
    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        // Both create-playlist buttons open the same dialog. The user guide opens only when a
        // listener has been set.
        if (clickedId == R.id.buttonCreatePlaylist || clickedId == R.id.buttonCreatePlaylistDialog) {
            showCreatePlaylistDialog();
        } else if (clickedId == R.id.buttonShowUserGuide) {
            if (listener != null) {
                listener.openScreen("MainActivity.USERGUIDE", null);
            }
        } else if (clickedId == R.id.buttonShuffleNone) {
            presenter.sendShuffleTracksEvent();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.buttonCreatePlaylist) {
            List<Long> tracks = menuControls.getTracksToAdd();
            // The size limit is checked against the pending tracks before the dialog opens. When
            // the count is over the limit an error tone plays instead.
            if (tracks != null && tracksLimitHelper.isPlaylistTrackOverLimit(tracks.size())) {
                tracksLimitHelper.playErrorTone();
                return;
            }
            showCreatePlaylistDialog();
            return;
        }
        if (id == R.id.playButton) {
            MediaBrowserCompat.MediaItem currentItem = getItemAt(position, view);
            // The play button's tag must hold an Integer, which is unboxed and passed to the
            // presenter together with the item's media id.
            @Nullable Object tag = view.getTag();
            presenter.playItem(currentItem.getMediaId(), (Integer) tag);
            return;
        }
        MediaBrowserCompat.MediaItem itemAtPos = getItemAt(position, view);
        if (presenter.isAddSongsMode()) {
            // In add-songs mode a playable item toggles its selection, unless its track id is
            // already in the playlist. A browsable item such as an album opens its detail screen
            // instead.
            if (itemAtPos.isPlayable()) {
                String trackId = MediaIdHelper.getMusicIdFromMediaId(itemAtPos.getMediaId());
                if (adapter.disabledTrackIds.contains(trackId)) {
                    return;
                }
                // Toggle the track's selection
                if (adapter.checkedTrackIds.contains(trackId)) {
                    adapter.checkedTrackIds.remove(trackId);
                } else {
                    adapter.checkedTrackIds.add(trackId);
                }
                adapter.notifyItemChanged(position);
                return;
            } else {
                createDetailFragment(itemAtPos);
                return;
            }
        }
        // The first playable selection on a non-recent screen raises the list's bottom margin to
        // the mini player's peek height; the flag then stops repeats.
        if (!presenter.isRecentScreen() && itemAtPos.isPlayable() && !miniPlayerMarginSet && !presenter.isAddSongsMode()) {
            LayoutParams params = (LayoutParams) mediaFilesList.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_height);
            miniPlayerMarginSet = true;
        }
        menuControls.onMediaItemSelected(itemAtPos);
    }

    /**
     * Non-recent screens read from the main adapter. On a recent screen the view tag picks the
     * row: 2 reads the recently added row, and any other tag reads the recently played row.
     */
    public final MediaBrowserCompat.MediaItem getItemAt(int position, View view) {
        if (!presenter.isRecentScreen()) {
            return (MediaBrowserCompat.MediaItem) adapter.items.get(position);
        } else if ((Integer) view.getTag() == 2) {
            // Tag 2 marks the recently added list
            return (MediaBrowserCompat.MediaItem) recentAddedAdapter.mediaItems.get(position);
        } else {
            return (MediaBrowserCompat.MediaItem) recentPlayedAdapter.mediaItems.get(position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        // The long press is ignored whenever the presenter's isValidLongPress returns true.
        if (presenter.isValidLongPress()) {
            return;
        }
        MediaBrowserCompat.MediaItem item = getItemAt(position, view);
        menuControls.setSelectedItem(item);
        if (presenter.canShowPlaylistMenu(item.getMediaId())) {
            CharSequence titleChars = item.getDescription().getTitle();
            CharSequence subtitleChars = item.getDescription().getSubtitle();
            // For the playlist menu the subtitle is read as the song count. A null subtitle gives
            // 0, "12" gives 12, and non-numeric text throws NumberFormatException.
            int numSongs = subtitleChars == null ? 0 : Integer.parseInt(subtitleChars.toString());
            String songs = getContext().getResources().getQuantityString(R.plurals.num_songs, numSongs, numSongs);
            String title = titleChars == null ? "" : titleChars.toString();
            List mediaItems;
            // On a recent screen, tag 1 passes the recently played items and any other tag passes
            // the recently added ones. Elsewhere the presenter's items are passed.
            if (presenter.isRecentScreen()) {
                if ((Integer) view.getTag() == 1) {
                    mediaItems = recentPlayedAdapter.getMediaItems();
                } else {
                    mediaItems = recentAddedAdapter.getMediaItems();
                }
            } else {
                mediaItems = presenter.getMediaItems();
            }
            menuControls.showPlaylistMenu(title, songs, mediaItems, position, numSongs, presenter.isRecentScreen());
        } else {
            // The plain item menu always receives the presenter's items, even on a recent screen.
            List mediaItems = presenter.getMediaItems();
            menuControls.showMenu(mediaItems, position);
        }
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            // The filter popup is anchored to the action_filter view and uses the category stored
            // by inflateMenu together with the presenter's current sort mode.
            MediaFilterMenu.inflateMenu(getContext(), getParentView(), category, findViewById(R.id.action_filter), presenter.getSortMode(), filterCallback);
        } else if (itemId == android.R.id.home) {
            if (getActivity() == null) {
                Log.e(TAG, "Activity context is null");
                return;
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setPresenter(MusicBasePresenter presenter) {
        this.presenter = presenter;
    }

    private void setEmptyTitleText(String title) {
        emptyTitleView.setText(title);
    }

    private void setEmptySubtitleText(String subtitle) {
        emptySubtitleView.setText(subtitle);
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater inflater, MediaCategory category) {
        if (isAddSongsMode()) {
            boolean isAllowedCategory = MediaCategory.RECENT.equals(category);
            if (!isAllowedCategory) {
                return;
            }
        }
        if (MediaCategory.TRACK.equals(category)) {
            this.category = category;
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.ic_filter);
            menuIcon.setOnClickListener(new MusicBaseClickListener(this, 1));
        } else if (MediaCategory.ALBUM.equals(category)) {
            this.category = category;
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.ic_filter);
            menuIcon.setOnClickListener(new MusicBaseClickListener(this, 2));
        } else if (MediaCategory.PLAYLIST.equals(category)) {
            this.category = category;
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.ic_filter);
            menuIcon.setOnClickListener(new MusicBaseClickListener(this, 3));
        } else if (MediaCategory.GENRE.equals(category) && isCategoryAlbumScreen()) {
            this.category = MediaCategory.GENRE_ALBUM;
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.ic_filter);
            menuIcon.setOnClickListener(new MusicBaseClickListener(this, 4));
        } else if (MediaCategory.COMPOSER.equals(category) && isCategoryAlbumScreen()) {
            this.category = MediaCategory.COMPOSER_ALBUM;
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.ic_filter);
            menuIcon.setOnClickListener(new MusicBaseClickListener(this, 5));
        }
    }

    @Override
    public boolean isCategoryAlbumScreen() {
        return presenter.isCategoryAlbumScreen();
    }

    @Override
    public void addMargins() {
        if (!miniPlayerMarginSet && !presenter.isAddSongsMode()) {
            boolean showPlayer = PlayerVisibilityHelper.INSTANCE.isMiniPlayerVisible(getActivity());
            LayoutParams params = (LayoutParams) mediaFilesList.getLayoutParams();
            params.bottomMargin = showPlayer ? getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_height) : getResources().getDimensionPixelSize(R.dimen.tab_height);
            if (showPlayer) {
                miniPlayerMarginSet = true;
            }
        }
    }

    @Override
    public void setMediaId(String mediaId) {
        presenter.setMediaId(mediaId);
    }

    @Override
    public void setListener(MusicLibraryBase.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showCreatePlaylistDialog() {
        // The four strings are passed in this order: create_playlist, playlist_new_title, ok,
        // cancel.
        String[] dialogStrings = {getResources().getString(R.string.create_playlist), getResources().getString(R.string.playlist_new_title), getResources().getString(R.string.ok), getResources().getString(R.string.cancel)};
        DialogHelper.showCreatePlaylistDialog(getContext(), dialogStrings, dialogCallback);
    }

    @Override
    public void showRenameDialog() {
        // A playlist with a null title is offered an empty string as its old name.
        CharSequence oldName = menuControls.getCurrentItem().getDescription().getTitle();
        String[] dialogStrings = {getResources().getString(R.string.rename), getResources().getString(R.string.playlist_rename), oldName == null ? "" : oldName.toString()};
        DialogHelper.showRenameDialog(getContext(), dialogStrings, dialogCallback);
    }

    @Override
    public void deletePlaylist() {
        MediaBrowserCompat.MediaItem selectedPlaylistItem = menuControls.getCurrentItem();
        String mediaId = selectedPlaylistItem.getMediaId();
        // Only media ids that split into exactly two segments are deleted, with the second segment
        // parsed as the playlist id.
        String[] id = MediaIdHelper.splitMediaId(mediaId);
        if (id == null || id.length != 2) {
            return;
        }
        presenter.deletePlaylist(Long.parseLong(id[1]));
    }

    @Override
    public void onPlaylistDeleted(boolean showSnackbar) {
        if (showSnackbar) {
            menuControls.showSnackbar(getResources().getString(R.string.playlist_deleted));
        }
        // A recent screen reloads both rows, each with a "true" argument; other screens reload
        // from the parent id.
        if (presenter.isRecentScreen()) {
            presenter.subscribe("_RECENTS_ADDED_", new String[] { String.valueOf(true) });
            presenter.subscribe("_RECENTS_PLAYED_", new String[] { String.valueOf(true) });
        } else {
            presenter.subscribeParentId();
        }
    }

    @Override
    public void createDetailFragment(MediaBrowserCompat.MediaItem currentItem) {
        unsubscribe();
        saveScrollState();
        String newBase = presenter.getNewScreenAction(currentItem.getMediaId());
        Bundle bundle = createDetailBundle(currentItem, newBase);
        openDetailScreen(bundle, newBase);
    }

    /**
     * Packs what the detail screen reads: the flags, the media id, the title, the subtitle, the
     * year when extras exist, the icon URI when present, and the add-songs state.
     */
    public final Bundle createDetailBundle(MediaBrowserCompat.MediaItem item, String newBase) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_album_artist", "MainActivity.ARTISTALBUM".equals(newBase));
        bundle.putBoolean("edit_mode", presenter.isEditMode());
        bundle.putString("media_id", item.getMediaId());
        bundle.putBoolean("is_album_detail", presenter.isAlbumDetail());
        Bundle extras = item.getDescription().getExtras();
        // For a composer item, a composer name is put under METADATA_KEY_COMPOSER using the title
        // from setTitle. Without a composer name, the original artist id from the extras is put
        // instead.
        if (fragment instanceof ComposerFragment) {
            boolean hasComposer = extras.getBoolean("has_composer", false);
            bundle.putBoolean("has_composer", hasComposer);
            if (!hasComposer) {
                bundle.putLong("original_artist_id", extras.getLong("artist_id"));
            } else {
                String composerTitle = title;
                bundle.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, composerTitle);
            }
        }
        String mediaTitle = item.getDescription().getTitle() == null ? null : item.getDescription().getTitle().toString();
        bundle.putString("title", mediaTitle);
        String subtitle = item.getDescription().getSubtitle() == null ? null : item.getDescription().getSubtitle().toString();
        bundle.putString("subtitle", subtitle);
        if (extras != null) {
            // The year is stored in the extras as a long and narrowed to int; a missing year
            // becomes 0.
            int year = (int) extras.getLong(MediaMetadataCompat.METADATA_KEY_YEAR, 0L);
            bundle.putInt("year", year);
        }
        if (item.getDescription().getIconUri() != null) {
            Uri iconUri = item.getDescription().getIconUri();
            bundle.putString("icon_uri", iconUri.toString());
        }
        bundle.putBoolean("add_songs", presenter.isAddSongsMode());
        return bundle;
    }

    public final void openDetailScreen(Bundle bundle, String newBase) {
        // In add-songs mode the detail opens inside an AddSongsDialogFragment attached to the
        // parent fragment, or to the grandparent on a recent screen. Otherwise the listener opens
        // it.
        if (presenter.isAddSongsMode()) {
            Fragment parentFragment = fragment.getParentFragment();
            if (presenter.isRecentScreen()) {
                parentFragment = parentFragment.getParentFragment();
            }
            AddSongsDialogFragment.createFragment(parentFragment, newBase, bundle);
        } else {
            listener.openScreen(newBase, bundle);
        }
    }

    @Override
    public void saveScrollState() {
        if (!(fragment instanceof RecentsFragment)) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            View startView = mediaFilesList.getChildAt(0);
            int topView = startView != null ? startView.getTop() : 0;
            int lastIndex = ((LinearLayoutManager) mediaFilesList.getLayoutManager()).findFirstVisibleItemPosition();
            Bundle bundle = new Bundle();
            bundle.putInt("position", lastIndex);
            bundle.putInt("offset", topView);
            baseFragment.saveState(bundle);
        }
    }

    @Override
    public void passSavedState(Bundle savedState) {
        // A null bundle leaves the current values unchanged; missing keys fall back to -1, which
        // disables the restore.
        if (savedState == null) {
            return;
        }
        scrollPosition = savedState.getInt("position", -1);
        scrollOffset = savedState.getInt("offset", -1);
    }

    public void setPlaylistTrackListener(MenuControls.PlaylistTracksListener listener) {
        this.playlistTracksListener = listener;
    }

    @Override
    public void setPlaylistDialog(Dialog playlistDialog) {
        // Keeps the dialog so it can be dismissed later, and tells the presenter it is showing.
        this.playlistDialog = playlistDialog;
        presenter.setPlaylistDialogShowing(true);
    }

    @Override
    public boolean isPlaylistDialogInstance() {
        return presenter.isPlaylistDialog();
    }

    @Override
    public void setPlaylistDialogShowing(boolean isShowing) {
        presenter.setPlaylistDialogShowing(isShowing);
    }

    @Override
    public void addTracksToPlaylist(long playlistId, List<Long> tracksToAdd, long playlistSize) {
        // The limit is checked on the size after adding. For example, 95 existing plus 10 new
        // tracks checks 105. Over the limit, only an error tone plays and nothing is added.
        long newPlaylistSize = playlistSize + tracksToAdd.size();
        if (tracksLimitHelper.isPlaylistTrackOverLimit(newPlaylistSize)) {
            tracksLimitHelper.playErrorTone();
            return;
        }
        // The loading dialog stays up until onTracksAddedToPlaylist dismisses it, and updates stop
        // while the add runs.
        loadingDialog.show();
        presenter.addTracksToPlaylist(playlistId, tracksToAdd);
        unsubscribe();
    }

    @Override
    public void onTracksAddedToPlaylist(String status, int numTracks) {
        // Dismisses the loading dialog and any playlist dialog, then notifies the listener when
        // one has been set.
        loadingDialog.dismiss();
        if (playlistDialog != null) {
            playlistDialog.dismiss();
        }
        if (playlistTracksListener != null) {
            // Reports the playlist the menu added to; status is empty on this path.
            playlistTracksListener.onPlaylistTracksAdded(menuControls.playlistName);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

}
