/*
 * Drives a collapsing detail screen for a playlist, album, artist or other media category.
 * inflateView builds the header, toolbar and RecyclerView adapter from presenter state, and the
 * presenter then calls back with onMediaLoaded or onNoMediaFound to fill the list and header. User
 * input (row taps, long presses, drags, shuffle and add-track buttons, app bar scrolling) becomes
 * presenter calls, MenuControls actions, or navigation through the fragment manager and listener.
 * Edit mode and add-songs mode share the adapter's checked lists, which exitEditMode and
 * handleBackPress reset. Scroll position survives navigation through saveScrollState and
 * passSavedState, and the presenter and fragment must be set before inflateView because it reads
 * both.
 */
package com.galrera.listening.musiclibrary.detail.view;

import callbacks.ItemActionListener;
import callbacks.DeleteListener;
import callbacks.DialogListener;
import callbacks.ItemTouchCallback;
import callbacks.MenuItemClickListener;
import callbacks.TouchFeedbackListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;
import android.util.AttributeSet;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrera.listening.R;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.helper.OnStartDragListener;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.detail.AddSongsDialogFragment;
import com.galrera.listening.musiclibrary.detail.ArtistDetailFragment;
import com.galrera.listening.musiclibrary.detail.ComposerDetailFragment;
import com.galrera.listening.musiclibrary.detail.DetailBaseFragment;
import com.galrera.listening.musiclibrary.detail.GenreDetailFragment;
import com.galrera.listening.musiclibrary.detail.MusicLibraryDetailBase;
import com.galrera.listening.musiclibrary.detail.presenter.MusicDetailBasePresenter;
import com.galrera.listening.musiclibrary.helper.ArtworkHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkType;
import com.galrera.listening.musiclibrary.helper.DeleteHelper;
import com.galrera.listening.musiclibrary.helper.PlaylistTracksLimitHelper;
import com.galrera.listening.musiclibrary.presenter.MusicBasePresenter;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.view.DeleteTrack;
import com.galrera.listening.musiclibrary.view.MenuControls;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.helper.PlayerVisibilityHelper;

import app.listeners.ViewClickDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 음원/재생목록 상세화면을 담당하는 View
 */
public class MusicDetailBaseView extends CoordinatorLayout implements
        MusicLibraryDetailBase,
        MusicDetailBaseAdapter.ListActionListener,
        View.OnClickListener,
        OnStartDragListener,
        AppBarLayout.OnOffsetChangedListener {

    public static final String ACTION_EDIT_PLAYLIST = "edit_playlist";
    public static final String KEY_CANCEL = "cancel";
    public static final String KEY_DONE = "done";
    /**
     * Bundle key under which onClick passes the current playlist's music ids to the add-songs
     * dialog.
     */
    public static final String KEY_TRACKS_PLAYLIST = "tracks_list";

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////
    public Fragment fragment; // DetailBaseFragment
    /**
     * Injected through setDetailPresenter and required before inflateView, which reads its modes,
     * media id, titles and selection lists.
     */
    public MusicDetailBasePresenter presenter;
    public MusicLibraryBase.Listener listener;
    public final MenuItemClickListener menuItemClickListener = new MenuItemClickListener(this);
    public MusicDetailBaseAdapter adapter;
    public MenuControls menuControls;
    public PlaylistTracksLimitHelper tracksLimitHelper;
    public ItemTouchHelper itemTouchHelper;
    public final ItemTouchCallback touchCallback = new ItemTouchCallback(this);
    public final ItemActionListener itemActionListener = new ItemActionListener(this);
    public final DialogListener dialogListener = new DialogListener(this);
    public final DeleteListener deleteListener = new DeleteListener(this);
    /**
     * True once the list's bottom margin has been sized for the mini player. While it is set,
     * addMargins and onItemClick skip resizing; onQueueEmpty clears it.
     */
    public boolean bottomMarginApplied;
    /**
     * When true, the next onMediaLoaded call stops after the shuffle-button step and clears this
     * flag, so the header and list keep their current contents.
     */
    public boolean skipNextMediaLoad;
    /**
     * Adapter position of the last long-pressed row. deleteSongFromPlaylist sends it to the
     * presenter plus one.
     */
    public int longPressedPosition;
    /**
     * Scroll state restored by onMediaLoaded, where -1 means nothing is saved. passSavedState also
     * yields -1 when the bundle lacks the key.
     */
    public int savedPosition = -1;
    public int savedOffset = -1;

    public AppBarLayout appBarLayout;
    public RelativeLayout miniContainer;
    public RelativeLayout largeContainer;
    public RecyclerView mediaFilesList;
    public TextView yearText;
    public TextView numSongsText;
    public Toolbar toolbar;
    public TextView titleText;
    public TextView subtitleText;
    public FloatingActionButton shuffleNoneButton;
    public FloatingActionButton shuffleAllButton;
    public LinearLayout artworkLayout;
    public Button addTracksButton;
    public RelativeLayout emptyContainer;
    public Button emptyAddSongsButton;
    public TextView miniTitleText;
    public TextView miniSubtitleText;
    public ImageView miniArtworkImage;
    public LinearLayout miniArtworkLayout;
    public ImageView artworkImage;

    /**
     * Shown while addTracksToPlaylist waits on the presenter and dismissed in
     * onTracksAddedToPlaylist.
     */
    public LoadingDialog loadingDialog;
    /**
     * Glide options created in init and switched in inflateView to circle crop for artist ids or
     * center crop otherwise, for both header images.
     */
    public RequestOptions requestOptions;

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////
    public MusicDetailBaseView(Context context) {
        super(context);
    }

    public MusicDetailBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Releases the presenter. createDetailFragment also calls this before navigating to a child
     * screen.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
    }

    /**
     * MusicDetailBaseView 생성
     */
    @Override
    public void inflateView() {
        // Inflates library_detail into this view. init must follow at once, because every view
        // field stays null until it runs.
        LayoutInflater.from(getContext()).inflate(R.layout.library_detail, this, true);
        init();
        AppCompatActivity activity = getActivity();
        // Built from the host activity, which getActivity reads from fragment, so setFragment must
        // already have been called.
        loadingDialog = new LoadingDialog(activity);
        tracksLimitHelper = new PlaylistTracksLimitHelper();

        mediaFilesList.setHasFixedSize(true);
        Context context = getContext();
        mediaFilesList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with fresh empty item and selection lists. In add-songs mode the
        // selection lists are replaced just below.
        adapter = new MusicDetailBaseAdapter();
        adapter.checkedTrackIds = new ArrayList<>();
        adapter.checkedPlayOrders = new ArrayList<>();
        adapter.items = new ArrayList<>();
        adapter.requestOptions = new RequestOptions().centerCrop();
        adapter.activity = getActivity();
        adapter.hideNowPlaying = presenter.isAddSongsMode();
        adapter.albumMode = presenter.isCategoryAlbumScreen();
        adapter.numberFormat = NumberFormatterHelper.getEnglishNumberFormat();

        // In add-songs mode, tracks already in the playlist become selectedMusicIds, so
        // onItemClick refuses to toggle them. The pending picks come from the presenter instead of
        // an empty list.
        if (presenter.isAddSongsMode()){
            adapter.selectedMusicIds = presenter.getTracksInPlaylist();
            adapter.checkedTrackIds = presenter.getTracksToAdd();
        }

        adapter.listener = this;
        // Row dragging goes through this helper; onStartDrag and onDrag both start drags with it.
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(mediaFilesList);
        mediaFilesList.setAdapter(adapter);
        String mediaId = presenter.getMediaId();

        // Runs before the texts are set. It hides the artwork images on playlist and
        // category-album screens and lays out the year and song-count row.
        setupDetailInfo(mediaId);

        boolean albumScreen = presenter.isCategoryAlbumScreen();
        int iconId = ArtworkHelper.getArtworkResourceId(mediaId);

        // "아티스트"는 헤더, 전체화면 모두 circle crop 사용
        requestOptions = (ArtworkHelper.isArtistView(mediaId)) ?
                requestOptions.circleCrop() :
                requestOptions.centerCrop();
        String title = presenter.getTitle();
        String subtitle = presenter.getSubtitle();
        titleText.setText(title);
        subtitleText.setText(subtitle);
        miniTitleText.setText(title);
        miniSubtitleText.setText(subtitle);

        // 재생목록/카테고리 앨범 화면이 아니면 아트워크 로드
        if (!presenter.isPlaylistDetail() && !albumScreen) {
            // A null icon URI falls back to the bundled resource. With a URI, Glide uses the same
            // resource as placeholder and error image, so both header images always show
            // something.
            Uri uri = presenter.getIconUri() == null ? null : Uri.parse(presenter.getIconUri());
            if (uri != null) {
                Glide.with(this)
                        .load(uri)
                        .apply(requestOptions.placeholder(iconId).error(iconId))
                        .into(artworkImage);
                Glide.with(this)
                        .load(uri)
                        .apply(requestOptions.placeholder(iconId).error(iconId))
                        .into(miniArtworkImage);
            } else {
                artworkImage.setImageResource(iconId);
                miniArtworkImage.setImageResource(iconId);
            }
        }

        // Menus, snackbars and playlist actions started from this view all go through this object.
        menuControls = new MenuControls(getContext(), this);
        menuControls.setActivity(getActivity());

        toolbar.setNavigationIcon(R.drawable.ic_back);

        // The toolbar menu is chosen in this order: add-songs mode, playlist detail, category
        // album. Any other screen gets no menu.
        if (isAddSongsMode())
            toolbar.inflateMenu(R.menu.add_songs_mode);
        else if (presenter.isPlaylistDetail()) {
            toolbar.inflateMenu(R.menu.detail);
        } else if (presenter.isCategoryAlbumScreen()) {
            toolbar.inflateMenu(R.menu.filter);
        }

        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 2));

        // Shuffle stays disabled while picking songs; showEmptyState also disables the empty-state
        // add button in this mode.
        if (isAddSongsMode())
            disableShuffleButtons();

        // setup event listeners
        shuffleNoneButton.setOnClickListener(this);
        shuffleAllButton.setOnClickListener(this);
        addTracksButton.setOnClickListener(this);
        emptyAddSongsButton.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        shuffleNoneButton.setOnTouchListener(new TouchFeedbackListener(0));

        // Edit mode requested by the presenter is applied last, so its toolbar menu and buttons
        // replace the ones set above.
        if (presenter.isEditMode())
            editPlaylist();
    }

    ///////////////////////////////////////////////////////////////////////////
    // android events
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onConnected() {
        presenter.onConnected();
    }

    ///////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void addMargins() {
        // Sets the list's bottom margin to the peek height when the mini player is visible, or to
        // the tab height otherwise. Only the visible case sets the flag, so a later call after the
        // player appears can still enlarge the margin. Add-songs mode never changes it.
        if (!bottomMarginApplied && !isAddSongsMode()) {
            boolean miniPlayerVisible = PlayerVisibilityHelper.INSTANCE.isMiniPlayerVisible(getActivity());
            ((RelativeLayout.LayoutParams) mediaFilesList.getLayoutParams())
                    .bottomMargin = miniPlayerVisible ?
                    getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_height) :
                    getResources().getDimensionPixelSize(R.dimen.tab_height);

            // if miniplayer is visible, set bottomMarginApplied flag
            if (miniPlayerVisible)
                bottomMarginApplied = true;
        }
    }

    /**
     * 재생목록에 곡들 추가
     */
    @Override
    public void addTracksToPlaylist(List<Object> checkedTrackIds) {

        // When the helper reports the count as over the playlist limit, the whole batch is
        // rejected with an error tone and nothing is added.
        if (tracksLimitHelper.isPlaylistTrackOverLimit(checkedTrackIds.size())) {
            tracksLimitHelper.playErrorTone();
            return;
        }

        // An empty selection adds nothing and just reloads the list. Otherwise the loading dialog
        // stays up until onTracksAddedToPlaylist dismisses it.
        if (checkedTrackIds.size() > 0) {
            loadingDialog.show();
            presenter.addTracksToPlaylist(checkedTrackIds);

        } else {
            subscribe();
        }
    }

    @Override
    public void handleBackPress() {
        // Add-songs mode lives in the parent fragment's child back stack, so back pops there
        // instead of in this fragment's manager.
        if (isAddSongsMode()) {
            fragment.getParentFragment().getChildFragmentManager().popBackStack();
        } else {
            if (presenter.isEditMode()) {
                // With rows checked, back clears the selection and restores the edit-mode toolbar
                // while staying in edit mode. A second back with nothing checked leaves edit mode.
                if (adapter.checkedTrackIds.size() > 0) {
                    adapter.checkedTrackIds = new ArrayList<>();
                    adapter.checkedPlayOrders = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    enterEditMode();
                    addTracksButton.setVisibility(VISIBLE);
                } else {
                    // Leaving edit mode on an empty playlist shows the empty state, which
                    // editPlaylist had hidden.
                    if (presenter.getMediaItems().isEmpty())
                        showEmptyState();

                    exitEditMode();
                }
            } else {
                fragment.getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void handleDeleteResult(int deleteResult) {
        // A successful result is reported as exactly one deleted song; any other code shows the
        // failure snackbar.
        if (deleteResult == Activity.RESULT_OK)
            onDeleted(1);
        else
            onDeleteOperationFailed();
    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater inflater, MediaCategory category) {
        /* do nothing */
    }

    /**
     * 목록 아이템 드래그 시작
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * 재생목록에 곡 추가 완료 callback
     *
     * @param name 재생목록 이름
     * @param size 추가된 곡수
     */
    @Override
    public void onTracksAddedToPlaylist(String name, int size) {
        // Dismisses the dialog shown by addTracksToPlaylist, names the playlist in a snackbar,
        // then reloads so the new tracks appear.
        loadingDialog.dismiss();
        menuControls.showSnackbar(getResources().getString(R.string.tracks_added_playlist, name));
        subscribe();
    }

    @Override
    public void onRecentAddedDataLoaded(List<Object> mediaItems) {
        /* do nothing */
    }

    @Override
    public void onRecentPlayedDataLoaded(List<Object> mediaItems) {
        /* do none */
    }

    @Override
    public void onPlaylistMediaLoaded(List<Object> mediaItems) {
    }

    @Override
    public void passAudioData(List<Long> audioIds) {
        // Stages ids for onPlaylistCreated, which adds them once the new playlist has an id.
        menuControls.setTracksToAdd(audioIds);
    }

    @Override
    public void passTracksToAddToPlaylist(List<Object> checkedTrackIds) {
        menuControls.addTracksToPlaylist((List) checkedTrackIds);
    }

    @Override
    public void passSavedState(Bundle outSavedState) {
        // Reads the keys that saveScrollState writes. A missing key gives -1, which onMediaLoaded
        // treats as no saved position.
        if (outSavedState == null)
            return;

        savedPosition = outSavedState.getInt("position", -1);
        savedOffset = outSavedState.getInt("offset", -1);
    }

    /**
     * 목록 새로고침
     */
    @Override
    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void exitAlbumScreen() { /* 사용 안 함 */ }

    /**
     * 음원정보 가져오기
     *
     * @param mediaId
     */
    @Override
    public void subscribe(String mediaId) {
        presenter.subscribe(mediaId);
    }

    /**
     * 음원정보 가져오기
     */
    @Override
    public void subscribe() {
        presenter.subscribe();
    }

    @Override
    public void unsubscribeOnMenuEvent() {
        // The scroll position is captured before loading stops, so a later load can restore it.
        saveScrollState();
        unsubscribe();
    }

    /**
     * 음원정보 가져오지 않기
     */
    @Override
    public void unsubscribe() {
        presenter.unsubscribe();
    }

    @Override
    public void subscribeOnMenuEvent() {
        subscribe();
    }

    /**
     * 불러온 음원정보로 화면 갱신
     */
    @Override
    public void onMediaLoaded(String mediaId, boolean success, boolean
            isPlaylistDetail, final List<Object> mediaItems) {

        // The shuffle buttons are re-enabled on every successful load, even one that
        // skipNextMediaLoad then discards.
        if (success) {
            emptyContainer.setVisibility(View.GONE);
            shuffleNoneButton.setEnabled(true);
            shuffleNoneButton.setAlpha(1f);
            shuffleAllButton.setEnabled(true);
            shuffleAllButton.setAlpha(1f);
        }

        // The skip flag covers one load only; the following load updates normally.
        if (skipNextMediaLoad) {
            skipNextMediaLoad = false;
            return;
        }

        updateHeader(mediaId, mediaItems, isPlaylistDetail);

        // Restores the saved scroll before new items arrive. For example, position 12 with offset
        // -40 shows row 12 with its top 40 pixels above the list's top edge.
        if (savedPosition != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mediaFilesList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
        }

        adapter.updateAdapter((List) mediaItems);
    }

    @Override
    public void onMediaLoaded(boolean success, boolean isPlaylistDetail,
                              boolean isRecentPlaylist, List<Object> mediaItems) {
    }

    @Override
    public void onPlaylistTracksDeleted(int playlistId) {
        subscribe();
    }

    @Override
    public void onNoMediaFound(String mediaId) {
        // An empty playlist stays open with shuffle disabled and a zero-count header. The empty
        // state is withheld in edit mode, where editPlaylist keeps it hidden. Any other empty
        // detail screen pops back.
        if (presenter.isPlaylistDetail()) {
            disableShuffleButtons();
            if (!presenter.isEditMode())
                showEmptyState();

            // The album flag here is isCategoryAlbumScreen, and the item list is empty, so the
            // count reads zero.
            updateHeader(mediaId, new ArrayList<>(), presenter.isCategoryAlbumScreen());
        } else {
            // 상세화면 back
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * 삭제 완료 callback
     *
     * @param tracksDeleted 삭제된 곡수
     */
    @Override
    public void onDeleted(int tracksDeleted) {
        // For example, tracksDeleted of 3 shows the success text followed by the num_songs plural
        // for 3.
        menuControls.showSnackbar(
                getResources().getString(R.string.delete_success)
                        + " " + getResources().getQuantityString(R.plurals.num_songs,
                        tracksDeleted, tracksDeleted));
        // Reloads through the presenter's parent-id subscription after the delete.
        presenter.subscribeParentId();
    }

    /**
     * 삭제 fail callback
     */
    @Override
    public void onDeleteOperationFailed() {
        menuControls.showSnackbar(getResources().getString((R.string.delete_failed)));
    }

    /**
     * 재생목록 이름변경 완료 callback
     */
    @Override
    public void onPlaylistRenamed(Long playlistId, String newAlbumName) {
        titleText.setText(newAlbumName);
        miniTitleText.setText(newAlbumName);
    }

    /**
     * 재생목록 새로 만들기 완료 callback
     *
     * @param id 새 재생목록 식별자
     */
    @Override
    public void onPlaylistCreated(long id) {
        // Null means passAudioData never staged any tracks, so nothing is added to the new
        // playlist.
        List<Long> tracksList = menuControls.getTracksToAdd();
        if (tracksList == null)
            return;

        presenter.addTracksToPlaylist(id, tracksList);
    }

    /**
     * 재생목록 제목 갱신
     */
    @Override
    public void onPlaylistUpdated(String statusMessage, boolean isFromNowPlaying) {
        // The title changes only when the update comes from the now-playing side; other updates
        // are ignored.
        if (isFromNowPlaying) {
            titleText.setText(statusMessage);
            miniTitleText.setText(statusMessage);
        }
    }

    /**
     * 재생목록 삭제 완료 callback
     *
     * @param isSuccessful
     */
    @Override
    public void onPlaylistDeleted(boolean isSuccessful) {
        // On success it shows a toast and leaves the screen. A failure leaves the screen unchanged
        // and shows no message.
        if (isSuccessful) {
            Toast.makeText(getContext(), getResources().getString(R.string.playlist_deleted),
                    Toast.LENGTH_SHORT).show();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * 재생 큐가 비었을 때 하단 여백 복원
     */
    @Override
    public void onQueueEmpty() {
        // Reset bottom margin
        ((RelativeLayout.LayoutParams) mediaFilesList.getLayoutParams())
                .bottomMargin = getResources().getDimensionPixelSize(R.dimen.tab_height);
        // Clearing the flag lets the next playable tap or addMargins apply the peek-height margin
        // again.
        bottomMarginApplied = false;
    }

    @Override
    public void openPlaylistDetail(String title, String mediaId) {
        // Reuses this fragment's own argument bundle, overwriting its title and media id, pops the
        // current screen, then asks the listener to open the playlist-tracks screen with that
        // bundle.
        Bundle arguments = fragment.getArguments();
        arguments.putString("title", title);
        arguments.putString("media_id", mediaId);
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.getSupportFragmentManager().popBackStack();

        if (listener != null)
            listener.openScreen("MainActivity.PLAYLISTTRACKS", arguments);
    }

    ///////////////////////////////////////////////////////////////////////////
    // event listeners
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Both shuffle buttons send the same presenter event.
            case R.id.buttonShuffleNone:
            case R.id.buttonShuffleAll:
                presenter.sendShuffleTracksEvent();
                break;

            case R.id.buttonAddTracksToPlaylist:
            case R.id.buttonEmptyPlaylistAddSongs:
                // The limit check uses the playlist's current track count, so a playlist already
                // over the limit cannot open the add dialog.
                if (tracksLimitHelper.isPlaylistTrackOverLimit(getTracksList().size())) {
                    tracksLimitHelper.playErrorTone();
                    return;
                }

                bundle.putBoolean("add_songs", true);
                bundle.putStringArrayList(KEY_TRACKS_PLAYLIST, getTracksList());

                // Edit mode is left and loading stopped before the dialog opens.
                // onAddSongsModeCancelled and onTracksAddedToPlaylist subscribe again.
                exitEditMode();
                unsubscribe();

                // The local named fragment shadows the field, so the target is written as
                // this.fragment, with request code 1000.
                AddSongsDialogFragment fragment = new AddSongsDialogFragment();
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
                fragment.setCancelable(false);
                fragment.setArguments(bundle);
                fragment.setTargetFragment(this.fragment, 1000);
                fragment.show(getActivity().getSupportFragmentManager(), "test");
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        // Long presses open no menu while rows are being selected in add-songs or edit mode.
        if (isAddSongsMode() || presenter.isEditMode())
            return;

        // deleteSongFromPlaylist later reads this stored position.
        longPressedPosition = position;
        menuControls.setSelectedItem((MediaItem) adapter.items.get(position));
        menuControls.showMenu((List) presenter.getMediaItems(), position);
    }

    @Override
    public void onItemClick(View view, int position) {
        @SuppressWarnings("ConstantConditions")
        MediaItem mediaItem = (MediaItem) adapter.items.get(position);
        boolean editMode = presenter.isEditMode();

        // In add-songs and edit mode, a tap on a playable row toggles its selection, and a tap on
        // a non-playable row opens that item's detail screen instead.
        if (isAddSongsMode() || editMode) {
            if (mediaItem.isPlayable()) {
                String mediaId = mediaItem.getMediaId();

                // In add-songs mode, a track already in the playlist cannot be toggled. In edit
                // mode every playable row can.
                if (!isAddSongsMode() || !adapter.selectedMusicIds.contains(MediaIdHelper.getMusicIdFromMediaId(mediaId))) {
                    Bundle extras = mediaItem.getDescription().getExtras();
                    String musicId = MediaIdHelper.getMusicIdFromMediaId(mediaId);
                    // 재생목록 곡은 재생순서로, 그 외는 음원 식별자로 선택 상태 토글
                    if (mediaId.startsWith("_PLAYLIST_")) {
                        // Keying playlist rows by play order keeps two copies of one track apart.
                        // checkedTrackIds receives the id that createTrackIdPlaylist combines from
                        // music id and play order, so a second tap on play order 7 removes both
                        // entries added by the first.
                        long playOrder = extras.getLong("play_order");
                        if (adapter.checkedPlayOrders.contains(playOrder)) {
                            // Boxing with Long.valueOf makes remove match the value as an object
                            // rather than treat it as an index.
                            adapter.checkedPlayOrders.remove(Long.valueOf(playOrder));
                            adapter.checkedTrackIds.remove(MediaIdHelper.createTrackIdPlaylist(musicId, playOrder));
                        } else {
                            adapter.checkedPlayOrders.add(Long.valueOf(playOrder));
                            adapter.checkedTrackIds.add(MediaIdHelper.createTrackIdPlaylist(musicId, playOrder));
                        }
                    } else if (adapter.checkedTrackIds.contains(musicId)) {
                        adapter.checkedTrackIds.remove(musicId);
                    } else {
                        adapter.checkedTrackIds.add(musicId);
                    }
                    adapter.notifyItemChanged(position);
                    // Any checked row switches the toolbar to the delete colour, cancel icon,
                    // delete menu and blank title. When nothing is checked, enterEditMode restores
                    // the plain edit-mode look.
                    if (presenter.isEditMode()) {
                        if (adapter.checkedTrackIds.size() > 0) {
                            setToolbarBackgroundColor(ContextCompat.getColor(getContext(),
                                    R.color.toolbar_delete_bg));
                            setToolbarNavigationIcon(R.drawable.ic_cancel);
                            setToolbarMenu(R.menu.edit_playlist_delete);
                            setToolbarTitle("");

                        } else {
                            enterEditMode();
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            } else
                createDetailFragment(mediaItem);

        } else {
            // In normal mode, the first tap on a playable row reserves the peek-height bottom
            // margin. The flag blocks repeats until onQueueEmpty resets it.
            if (mediaItem.isPlayable() && !bottomMarginApplied && !isAddSongsMode()) {
                ((RelativeLayout.LayoutParams) mediaFilesList.getLayoutParams())
                        .bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_height);
                bottomMarginApplied = true;
            }

            menuControls.onMediaItemSelected(mediaItem);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction of the app bar collapsed. With a scroll range of 300, an offset of -150 gives
        // 0.5 and half-opaque mini header, 0 gives 0, and -300 gives 1.
        float ratio = (float) -verticalOffset / (float) appBarLayout.getTotalScrollRange();
        miniContainer.setAlpha(ratio);

        // Fully expanded hides the transparent mini header, and fully collapsed hides the covered
        // large header. Visibility is only set back to VISIBLE when it is currently INVISIBLE.
        if (ratio == 0) {
            miniContainer.setVisibility(INVISIBLE);

        } else if (miniContainer.getVisibility() == INVISIBLE) {
            miniContainer.setVisibility(VISIBLE);
        }

        if (ratio == 1) {
            largeContainer.setVisibility(INVISIBLE);
        } else if (largeContainer.getVisibility() == INVISIBLE) {
            largeContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onOverflowMenuClicked(final String statusMessage, final String trackId, final List<MediaItem> mediaItems, int trackClickedOn, boolean showOnlineSort) {
        menuControls.showPlaylistMenu(statusMessage, trackId, mediaItems, -1, trackClickedOn, showOnlineSort);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) { /* do nothing */ }

    @Override
    public void onDrag(View view, int position) {
        // The holder is null when the row is not laid out, and then no drag starts.
        RecyclerView.ViewHolder viewHolder = mediaFilesList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null)
            itemTouchHelper.startDrag(viewHolder);
    }

    ///////////////////////////////////////////////////////////////////////////
    // setters
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void setMediaId(String mediaId) {}

    @Override
    public void setParentId(String parentId) {
        // Both the menu controls and the adapter keep the parent id.
        menuControls.setParentId(parentId);
        adapter.setMediaId(parentId);
    }

    @Override
    public void editPlaylist() {
        // Turns on edit mode in the presenter and adapter, shows the add-tracks button, disables
        // shuffle and hides the empty state. exitEditMode reverses each of these steps.
        setToolbarMenu(R.menu.edit_playlist_mode);
        addTracksButton.setVisibility(VISIBLE);

        presenter.setEditMode(true);
        setToolbarTitle(getContext().getString(R.string.edit_playlist));
        disableShuffleButtons();

        emptyContainer.setVisibility(GONE);
        adapter.editMode = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MusicBasePresenter presenter) { /* do nothing */ }

    @Override
    public void setTitle(String title) { /* do nothing */ }

    @Override
    public void setAddToPlaylist(boolean value) {
        presenter.setAddToPlaylist(value);
    }

    @Override
    public void setDetailPresenter(MusicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setListener(MusicLibraryBase.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlaylistDialog(Dialog dialog) { /* do nothing */ }

    @Override
    public void setPlaylistDialogShowing(boolean state) {
        presenter.setPlaylistDialogShowing(state);
    }

    ///////////////////////////////////////////////////////////////////////////
    // creators
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 상세화면에는 표시하지 않음
     */
    @Override
    public void showCreatePlaylistButton() { /* do nothing */ }

    @Override
    public void showCreatePlaylistDialog() {
        // Texts are passed in this order: create-playlist title, new-title text, OK, Cancel. The
        // results go to dialogListener.
        String[] dialogTexts = new String[]{
                getResources().getString(R.string.create_playlist),
                getResources().getString(R.string.playlist_new_title),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)

        };

        DialogHelper.showCreatePlaylistDialog(getContext(), dialogTexts, dialogListener);
    }

    @Override
    public void createDeleteRequest(List<Object> tracksToDelete) {
        DeleteHelper.INSTANCE.deleteTracks(getActivity(), (List) tracksToDelete, 5000);
    }

    @Override
    public void deleteSongFromPlaylist(String playlistName) {
        // The position goes to the presenter plus one, so a long press on row 2 passes 3.
        presenter.removeTrackFromPlaylist(playlistName, longPressedPosition + 1);
    }

    /**
     * 선택한 항목의 상세화면 열기
     */
    @Override
    public void createDetailFragment(MediaItem mediaItem) {
        // The presenter is destroyed and the scroll position saved before opening the child
        // screen.
        onDestroy();
        saveScrollState();
        // A null screen id is passed on by default. Artist, composer and genre screens instead
        // target the album-tracks screen with is_album_detail set to false.
        String mediaId = null;
        boolean isAlbumDetail = true;

        if (fragment instanceof ArtistDetailFragment ||
                fragment instanceof ComposerDetailFragment ||
                fragment instanceof GenreDetailFragment) {
            mediaId = "MainActivity.ALBUMTRACKS";
            isAlbumDetail = false;
        }

        Bundle bundle = new Bundle();
        Bundle mediaExtras = mediaItem.getDescription().getExtras();
        CharSequence title = mediaItem.getDescription().getTitle();
        CharSequence subtitle = mediaItem.getDescription().getSubtitle();
        bundle.putString("media_id", mediaItem.getMediaId());
        bundle.putString("title", title == null ? null : title.toString());
        bundle.putString("subtitle", subtitle == null ? null : subtitle.toString());
        bundle.putBoolean("is_album_detail", isAlbumDetail);

        // Artist screens also pass their own artist id, parsed as a long from the second segment
        // of the presenter's media id. A non-numeric segment throws NumberFormatException.
        if (fragment instanceof ArtistDetailFragment) {
            //noinspection ConstantConditions
            bundle.putLong("original_artist_id",
                    Long.parseLong(MediaIdHelper.splitMediaId(presenter.getMediaId())[1]));
        }

        // The year is read as a long with default 0 and narrowed to int.
        if (mediaExtras != null)
            bundle.putInt("year", (int) mediaExtras.getLong(MediaMetadataCompat.METADATA_KEY_YEAR, 0));

        Uri iconUri = mediaItem.getDescription().getIconUri();
        if (iconUri != null)
            bundle.putString("icon_uri", iconUri.toString());

        // In add-songs mode the child opens inside the parent fragment through
        // AddSongsDialogFragment. Otherwise the listener opens it, and without a listener nothing
        // opens.
        bundle.putBoolean("add_songs", presenter.isAddSongsMode());
        if (isAddSongsMode()) {
            AddSongsDialogFragment.createFragment(fragment.getParentFragment(), mediaId, bundle);
        } else if (listener != null) {
            listener.openScreen(mediaId, bundle);
        }
    }

    /**
     * Half alpha marks the disabled state. A successful onMediaLoaded and exitEditMode restore
     * full alpha and enable the buttons.
     */
    public final void disableShuffleButtons() {
        shuffleNoneButton.setEnabled(false);
        shuffleNoneButton.setAlpha(0.5f);
        shuffleAllButton.setEnabled(false);
        shuffleAllButton.setAlpha(0.5f);
    }

    @Override
    public void deletePlaylist() {
        presenter.deletePlaylist();
    }

    @Override
    public void showRecentlyAdded() {
        /* do nothing */
    }

    @Override
    public void showRecentlyPlayed() {
        /* do nothing */

    }

    @Override
    public void showRenameDialog() {
        // The third text is the current playlist title.
        String[] dialogTexts = new String[]{
                getResources().getString(R.string.rename),
                getResources().getString(R.string.playlist_rename),
                presenter.getTitle()
        };
        DialogHelper.showRenameDialog(getContext(), dialogTexts, dialogListener);
    }

    @Override
    public void showDeleteDialog(int numTracksDeleted, String[] dialogTexts) {
        DialogHelper.showDeleteDialog(getContext(), dialogTexts, numTracksDeleted, dialogListener);
    }

    @Override
    public View getParentView() {
        return MusicDetailBaseView.this;
    }

    @Override
    public boolean isAddSongsMode() {
        return presenter.isAddSongsMode();
    }

    @Override
    public boolean isCategoryAlbumScreen() {
        return presenter.isCategoryAlbumScreen();
    }

    @Override
    public boolean isPlaylistDialogInstance() {
        return false;
    }

    @Override
    public void saveScrollState() {
        // Records the first visible position and the top pixel offset of the first child. With an
        // empty list, the offset is 0 and the position is -1, the same value that means nothing
        // saved. fragment must be a DetailBaseFragment for the cast to succeed.
        View topView = mediaFilesList.getChildAt(0);
        int topViewOffset = topView != null ? topView.getTop() : 0;
        int currentPosition = ((LinearLayoutManager) mediaFilesList.getLayoutManager())
                .findFirstVisibleItemPosition();

        Bundle bundle = new Bundle();
        bundle.putInt("position", currentPosition);
        bundle.putInt("offset", topViewOffset);
        ((DetailBaseFragment) fragment).saveScrollState(bundle);
    }

    @Override
    public void addTracksToPlaylist(long playlistId, List<Long> tracksToAdd, long playlistSize) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 메뉴에서 선택된 항목을 종류(곡/앨범/아티스트)에 따라 삭제
     */
    public static void deleteSelectedItem(MusicDetailBaseView view) {
        // Acts on the item MenuControls holds. Prefixes are checked in this order: track,
        // playlist-entry or track-bearing ids go through DeleteTrack with deleteListener, then
        // album ids and artist ids go to the presenter. A null or other id does nothing.
        MediaItem currentItem = view.menuControls.getCurrentItem();
        String mediaId = currentItem.getMediaId();
        if (mediaId != null) {
            if (mediaId.startsWith("_TRACKS_") || mediaId.startsWith("_PLAYLIST_")
                    || MediaIdHelper.containsTrackId(mediaId)) {
                new DeleteTrack().delete(view.getActivity(), currentItem, view.deleteListener);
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

    /**
     * Returns null when the fragment is detached; the fragment must already be set.
     */
    private AppCompatActivity getActivity() {
        return (AppCompatActivity) fragment.getActivity();
    }

    private ArrayList<String> getTracksList() {
        ArrayList<String> musicIds = new ArrayList<>();
        // Music ids follow the presenter's item order and feed both the limit check and the
        // add-songs dialog bundle.
        for (MediaItem mediaItem : (List<MediaItem>) (List) presenter.getMediaItems()) {
            musicIds.add(MediaIdHelper.getMusicIdFromMediaId(mediaItem.getMediaId()));
        }

        return musicIds;
    }

    private void setToolbarBackgroundColor(int colorResId) {
        toolbar.setBackgroundColor(colorResId);
    }

    private void setToolbarNavigationIcon(int iconResId) {
        toolbar.setNavigationIcon(iconResId);
    }

    public final void setToolbarMenu(int menuResId) {
        // Toolbar.inflateMenu adds to the existing menu, so clearing first keeps menus from
        // stacking.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuResId);
    }

    private void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @SuppressLint("DefaultLocale")
    private void setupDetailInfo(String mediaId) {
        boolean isAlbum = mediaId.startsWith("_ALBUM_");
        // The artwork images are hidden on these screens because updateHeader draws grid artwork
        // there instead.
        if (presenter.isPlaylistDetail() || presenter.isCategoryAlbumScreen()) {
            artworkImage.setVisibility(GONE);
            miniArtworkImage.setVisibility(GONE);
        }

        int albumYear = presenter.getAlbumYear();
        if (isAlbum) {
            // A year of 0 hides the year and its placeholder, and gives the song count a start
            // margin so it does not sit flush against the edge.
            if (albumYear == 0) {
                yearText.setVisibility(GONE);
                findViewById(R.id.placeHolder).setVisibility(GONE);

                // no year shown: give the song count a start margin
                ((RelativeLayout.LayoutParams) numSongsText.getLayoutParams())
                        .setMarginStart(getResources().getDimensionPixelSize(R.dimen.margin_16));
            } else {
                yearText.setText(String.format("%d", albumYear));
            }
        } else {
            // Non-album screens use INVISIBLE, which keeps the row's space in the layout.
            yearText.setVisibility(INVISIBLE);
            findViewById(R.id.placeHolder).setVisibility(INVISIBLE);
            numSongsText.setVisibility(INVISIBLE);
        }

        artworkImage.setClipToOutline(true);
        miniArtworkImage.setClipToOutline(true);
    }

    public final void updateHeader(String mediaId, List mediaItems, boolean albumCategory) {
        // For example, three items set the count text to the num_songs plural for 3.
        int numSongs = mediaItems.size();

        numSongsText.setText(getResources().getQuantityString(R.plurals.num_songs, numSongs, numSongs));

        // Category-album screens put the num_albums plural of the item count in the subtitle,
        // playlists and folders put the song count there, and every other id keeps the subtitle
        // from inflateView.
        if (albumCategory) {
            String albumSubtitle = getResources().getQuantityString(R.plurals.num_albums, numSongs, numSongs);
            subtitleText.setText(albumSubtitle);
            miniSubtitleText.setText(albumSubtitle);
        } else if (mediaId.startsWith("_PLAYLIST_") ||
                mediaId.startsWith("_FOLDER_")) {

            String subtitle = getResources().getQuantityString(R.plurals.num_songs, numSongs, numSongs);
            subtitleText.setText(subtitle);
            miniSubtitleText.setText(subtitle);
        }

        if (mediaId.startsWith("_PLAYLIST_") || isCategoryAlbumScreen()) {
            // Earlier tiles are removed before the grid is drawn, so repeated loads do not add
            // more.
            artworkLayout.removeAllViews();
            miniArtworkLayout.removeAllViews();
            ArtworkHelper.addGridArtwork(getContext(), ArtworkType.DETAIL, mediaId,
                    mediaItems, numSongs, -1, artworkLayout, miniArtworkLayout);
        }
    }

    public final void enterEditMode() {
        setToolbarTitle(getResources().getString(R.string.edit_playlist));
        setToolbarBackgroundColor(ContextCompat.getColor(getContext(), R.color.footer_color));
        setToolbarNavigationIcon(R.drawable.ic_back);
        setToolbarMenu(R.menu.edit_playlist_mode);
    }

    public final void exitEditMode() {
        // Clears both selection lists, hides the add button and resets the toolbar. The menu is
        // restored for playlist or category-album screens, and the presenter flag is cleared last.
        addTracksButton.setVisibility(GONE);
        adapter.editMode = false;
        adapter.checkedTrackIds = new ArrayList<>();
        adapter.checkedPlayOrders = new ArrayList<>();
        adapter.notifyDataSetChanged();

        setToolbarBackgroundColor(ContextCompat.getColor(getContext(), R.color.footer_color));
        setToolbarNavigationIcon(R.drawable.ic_back);
        setToolbarTitle("");
        if (presenter.isPlaylistDetail()) {
            setToolbarMenu(R.menu.detail);
        } else if (presenter.isCategoryAlbumScreen()) {
            setToolbarMenu(R.menu.filter);
        }

        shuffleNoneButton.setEnabled(true);
        shuffleNoneButton.setAlpha(1f);
        shuffleAllButton.setEnabled(true);
        shuffleAllButton.setAlpha(1f);
        presenter.setEditMode(false);
    }

    public final void showEmptyState() {
        emptyContainer.setVisibility(VISIBLE);
        // The empty-state add button is dimmed and disabled while already adding songs, and
        // enabled otherwise.
        if (isAddSongsMode()) {
            emptyAddSongsButton.setAlpha(0.5f);
            emptyAddSongsButton.setEnabled(false);
        } else {
            emptyAddSongsButton.setAlpha(1f);
            emptyAddSongsButton.setEnabled(true);
        }
    }

    @Override
    public void onAddSongsModeCancelled() {
        subscribe();
    }

    /**
     * Resolves every view field and creates fresh Glide options. It must run right after inflation
     * and before any other method touches a view.
     */
    private void init() {
        requestOptions = new RequestOptions();
        appBarLayout = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar);
        miniContainer = findViewById(R.id.containerDetailMini);
        largeContainer = findViewById(R.id.containerDetailLarge);
        emptyContainer = findViewById(R.id.emptyContainer);
        titleText = findViewById(R.id.textTitle);
        subtitleText = findViewById(R.id.textSubtitle);
        numSongsText = findViewById(R.id.textNumSongs);
        artworkImage = findViewById(R.id.imageArtwork);
        shuffleNoneButton = findViewById(R.id.buttonShuffleNone);
        // The shuffle-all button and the mini title, subtitle, artwork and artwork layout are
        // looked up inside miniContainer. The lookups made on the whole view use the same ids for
        // title, subtitle, artwork and artwork layout.
        shuffleAllButton = miniContainer.findViewById(R.id.buttonShuffleAll);
        miniTitleText = miniContainer.findViewById(R.id.textTitle);
        miniSubtitleText = miniContainer.findViewById(R.id.textSubtitle);
        miniArtworkImage = miniContainer.findViewById(R.id.imageArtwork);
        miniArtworkLayout = miniContainer.findViewById(R.id.artworkLayout);
        addTracksButton = findViewById(R.id.buttonAddTracksToPlaylist);
        emptyAddSongsButton = findViewById(R.id.buttonEmptyPlaylistAddSongs);
        artworkLayout = findViewById(R.id.artworkLayout);
        yearText = findViewById(R.id.textYear);
        mediaFilesList = findViewById(R.id.mediaFilesList);
    }
}
