/*
 * Home screen layout that shows one of two states. With storage permission it shows the library
 * list and a recents fragment; without it, an empty state with a user-guide link and a get-started
 * button. setFragment, setPresenter and setRuntimePermission must run before inflateView, because
 * it reads all three. Clicks flow from HomeViewHolder to onItemClick, on to the presenter, and
 * back to onItemClicked, which opens a screen or, in add-songs mode, an AddSongsDialogFragment. In
 * add-songs mode the toolbar gets a cancel icon and a done menu instead of becoming the action
 * bar.
 */
package com.galrera.listening.musiclibrary.home.view;

import app.ui.listeners.HomeMenuItemClickListener;
import app.ui.listeners.OnItemClickListener;
import app.ui.listeners.SwitchClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.mainscreen.permission.PermissionResultCallback;
import com.galrera.listening.mainscreen.permission.RuntimePermission;
import com.galrera.listening.musiclibrary.BaseFragment;
import com.galrera.listening.musiclibrary.MediaBrowserConnectionResult;
import com.galrera.listening.musiclibrary.RecentsFragment;
import com.galrera.listening.musiclibrary.detail.AddSongsDialogFragment;
import com.galrera.listening.musiclibrary.detail.AddSongsResultCallback;
import com.galrera.listening.musiclibrary.home.presenter.HomePresenter;

/**
 * Home screen view.
 */

public class HomeView extends CoordinatorLayout
        implements HomeScreenView, OnItemClickListener, View.OnClickListener {

    /**
     * Bundle key under which onItemClicked passes the add-songs flag to the screen or dialog it
     * opens.
     */
    public static final String KEY_ADD_SONGS = "add_songs";

    /**
     * Set as the toolbar's menu item listener in add-songs mode.
     */
    public final HomeMenuItemClickListener menuItemClickListener = new HomeMenuItemClickListener(this);
    public Listener listener;
    public TextView editButton;
    public RuntimePermission runtimePermission;
    public Fragment fragment;
    /**
     * Set by onAddSongsMode from the fragment's parent. The cast throws if that parent does not
     * implement AddSongsResultCallback.
     */
    public AddSongsResultCallback addSongsCallback;
    public HomePresenter presenter;
    public HomeAdapter adapter;

    public HomeView(Context context) {
        super(context);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast assumes the hosting activity is an AppCompatActivity. The result is null once the
     * fragment is detached.
     */
    private AppCompatActivity getActivity() {
        return (AppCompatActivity) fragment.getActivity();
    }

    /**
     * Runs only when the presenter reports add-songs mode. This toolbar is never made the support
     * action bar, so its menu and navigation clicks go to the listeners set here.
     */
    private void setupToolbarAddSongsMode(Toolbar toolbar) {
        CharSequence title = getContext().getString(ResourceIds.string.add_to_playlist);
        toolbar.setTitle(title);

        // Add the cancel X to the toolbar.
        @DrawableRes int iconRes = ResourceIds.drawable.ic_cancel;
        toolbar.setNavigationIcon(iconRes);

        // If we are in "add to playlist" mode, there is a "Done" button.
        @MenuRes int menuRes = ResourceIds.menu.add_songs_mode;
        toolbar.inflateMenu(menuRes);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);

        toolbar.setNavigationOnClickListener(new SwitchClickListener(this, 0));
    }

    @Override
    public void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Attaches home_view as children of this layout, so the findViewById calls below search
        // inside it.
        inflater.inflate(ResourceIds.layout.home_view, this, true);

        // setupToolbar reads presenter.isAddSongsMode, so setAddSongsMode must be called before
        // inflateView for the right toolbar to appear.
        setupToolbar();

        // Without permission, the list and recents frame stay hidden until onPermissionsGranted
        // calls showLibraryContent.
        if (runtimePermission.hasStoragePermission()) {
            showLibraryContent();
        } else {
            findViewById(ResourceIds.id.textLibrary).setVisibility(GONE);
            findViewById(ResourceIds.id.textEdit).setVisibility(GONE);
            findViewById(ResourceIds.id.libraryList).setVisibility(GONE);
            findViewById(ResourceIds.id.frameRecents).setVisibility(GONE);
            findViewById(ResourceIds.id.emptyContainer).setVisibility(VISIBLE);

            TextView userGuideView = findViewById(ResourceIds.id.textEmptySubtitle);
            // Adds an underline while keeping the existing paint flags. Both the guide link and
            // the button report to onClick.
            userGuideView.setPaintFlags(userGuideView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            userGuideView.setOnClickListener(this);

            Button button = findViewById(ResourceIds.id.buttonGetStarted);
            button.setOnClickListener(this);
        }
    }

    /**
     * Called from inflateView and again from onPermissionsGranted. Each call builds a new adapter
     * and reloads the list, but the recents fragment is added only when its frame is empty.
     */
    public final void showLibraryContent() {
        findViewById(ResourceIds.id.emptyContainer).setVisibility(GONE);
        findViewById(ResourceIds.id.textLibrary).setVisibility(VISIBLE);
        findViewById(ResourceIds.id.textEdit).setVisibility(VISIBLE);
        findViewById(ResourceIds.id.libraryList).setVisibility(VISIBLE);
        findViewById(ResourceIds.id.frameRecents).setVisibility(VISIBLE);

        editButton = findViewById(ResourceIds.id.textEdit);
        editButton.setOnClickListener(this);

        @IdRes int id = ResourceIds.id.libraryList;
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter is assigned before the adapter is attached, because layout calls
        // getRowCount and binding through it.
        adapter = new HomeAdapter();
        adapter.presenter = presenter;
        recyclerView.setAdapter(adapter);

        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment existing = fragmentManager.findFragmentById(ResourceIds.id.frameRecents);
        // This check stops a second call, or a fragment the manager restored, from being replaced.
        // commitAllowingStateLoss lets the commit run even after state was saved, though the
        // change may then be lost on restore.
        if (existing == null) {
            Fragment recentsFragment = RecentsFragment.newInstance(presenter.isAddSongsMode());
            fragmentTransaction.replace(ResourceIds.id.frameRecents, recentsFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Loading calls back into onDataLoaded, which notifies adapter, so adapter must already be
        // assigned here.
        presenter.loadLibraryList();
        // The listener is set only after loading. HomeViewHolder drops any row click that arrives
        // before this.
        adapter.itemClickListener = this;
    }

    @Override
    public void notifyItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onAddSongsMode() {
        addSongsCallback = (AddSongsResultCallback) fragment.getParentFragment();
    }

    @Override
    public void onCancelEditMode() {
        // The cancel is broadcast through the model before the activity's back stack is popped.
        presenter.cancelEditMode();

        // Go back to the previous screen.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View view) {
        int clickViewId = view.getId();
        if (clickViewId == ResourceIds.id.textEdit) {
            // The edit button's selected state is the edit toggle. Selecting it enters edit mode
            // and relabels the button Done; deselecting it saves the checked libraries through
            // doneClicked.
            editButton.setSelected(!editButton.isSelected());

            if (editButton.isSelected()) {
                editButton.setText(getContext().getString(ResourceIds.string.done));
                presenter.editClicked();
            } else {
                editButton.setText(getContext().getString(ResourceIds.string.action_edit));
                presenter.doneClicked();
            }
            // A full refresh is used because the row set switches between the saved list and all
            // libraries.
            adapter.notifyDataSetChanged();
        } else if (clickViewId == ResourceIds.id.textEmptySubtitle) {
            if (listener != null) {
                // The user guide opens only if a listener has been set.
                listener.openScreen("MainActivity.USERGUIDE", null);
            }
        } else if (clickViewId == ResourceIds.id.buttonGetStarted) {
            // The permission outcome comes back through onPermissionsGranted, which shows the
            // library.
            runtimePermission.requestStoragePermission();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDataLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int row) {
        presenter.itemClicked(row);
    }

    @Override
    public void onItemClicked(String listItemText) {
        // Null means the presenter found no category for the id, so the click does nothing.
        if (listItemText == null) {
            return;
        }
        Fragment recentsFragment = fragment.getChildFragmentManager()
                .findFragmentById(ResourceIds.id.frameRecents);
        // The recents fragment is unsubscribed before the screen or dialog opens.
        if (recentsFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) recentsFragment;
            baseFragment.unsubscribe();
        }

        boolean isAddSongsMode = presenter.isAddSongsMode();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ADD_SONGS, isAddSongsMode);
        if (isAddSongsMode) {
            // In add-songs mode the category opens as a dialog on the parent fragment, with the
            // same bundle, instead of as a new screen.
            AddSongsDialogFragment.createFragment(fragment.getParentFragment(), listItemText, bundle);
        } else {
            // In normal mode the category string is the screen name; for example, id 2 hands
            // "MainActivity.TRACKS" to the host.
            listener.openScreen(listItemText, bundle);
        }
    }

    @Override
    public void onMediaBrowserConnected() {
        // This local variable shadows the field. The connection is forwarded only if the recents
        // fragment implements MediaBrowserConnectionResult.
        Fragment fragment = this.fragment.getChildFragmentManager().findFragmentById(ResourceIds.id.frameRecents);
        if (fragment instanceof MediaBrowserConnectionResult) {
            MediaBrowserConnectionResult recentsFragment = (MediaBrowserConnectionResult) fragment;
            recentsFragment.onMediaBrowserConnected();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ResourceIds.id.action_done_add_songs_mode) {
            // Done broadcasts the finish through the model, then leaves the screen the same way
            // cancel does.
            presenter.endAddSongsMode();

            // Go back to the previous screen.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (itemId == ResourceIds.id.action_search) {
            if (listener != null) {
                listener.openScreen("MainActivity.SEARCH", null);
            }
        }

        // User has pressed the X.
        if (item instanceof ActionMenuItem) {
            // This check is separate from the id branches above, so it also runs after done or
            // search when the item is an ActionMenuItem.
            onCancelEditMode();
        }
    }

    @Override
    public void onPermissionsGranted() {
        // Replaces the empty state with the list, then forwards the grant to the recents fragment
        // if it implements PermissionResultCallback.
        showLibraryContent();

        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentById(ResourceIds.id.frameRecents);
        if (fragment instanceof PermissionResultCallback) {
            PermissionResultCallback recentsFragment = (PermissionResultCallback) fragment;
            recentsFragment.onPermissionsGranted();
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRuntimePermission(RuntimePermission runtimePermission) {
        this.runtimePermission = runtimePermission;
    }

    @Override
    public void setupToolbar() {
        @IdRes int toolbarId = ResourceIds.id.toolbar;
        Toolbar toolbar = findViewById(toolbarId);
        if (presenter.isAddSongsMode()) {
            setupToolbarAddSongsMode(toolbar);
        } else {
            CharSequence title = getContext().getString(ResourceIds.string.music);
            toolbar.setTitle(title);
            // In normal mode the toolbar becomes the activity's action bar, so its menu is handled
            // by the activity rather than by menuItemClickListener.
            getActivity().setSupportActionBar(toolbar);
        }
    }
}
