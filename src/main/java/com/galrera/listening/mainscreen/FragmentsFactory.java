/*
 * Builds the fragment for one of four main sections and puts it into the main container in place
 * of whatever is there, then returns it. A null or finishing activity gets no fragment and null
 * back. Section 0 picks between two device screens by the kind of dependency set the activity
 * built at start.
 */
package com.galrera.listening.mainscreen;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.DeviceFragment;
import com.galrera.listening.devices2.view.implementation.DevCtrlNavFragment;
import com.galrera.listening.equalizer2.view.EqBaseView;
import com.galrera.listening.musiclibrary.PlayerBaseView;
import com.galrera.listening.settings.appSettings.view.AppSettingsFragment;

public class FragmentsFactory {

    public static Fragment createLibraryFragment(AppCompatActivity activity, int section) {
        Fragment fragment = null;
        // A finishing activity is skipped because a transaction committed while it is being torn
        // down would have nothing to show in.
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction transaction;
            transaction = activity.getSupportFragmentManager().beginTransaction();
            switch (section) {
                case 0:
                    // The second device stack, when MainFactory built it at start, drives this
                    // navigation through its presenter.
                    fragment = activity instanceof MainActivity && ((MainActivity) activity).mainDeps instanceof Devices2Deps
                            ? DevCtrlNavFragment.Companion.newInstance() : new DeviceFragment();
                    break;
                case 1:
                    fragment = new EqBaseView();
                    break;
                case 2:
                    fragment = new PlayerBaseView();
                    break;
                case 3:
                    fragment = new AppSettingsFragment();
                    break;
                default:
                    // Any section outside 0 to 3 throws here, before anything is replaced or
                    // committed.
                    throw new IllegalStateException("Unexpected value: " + section);
            }
            transaction.replace(ResourceIds.id.mainContainer, fragment);
            // commit schedules the replace on the main thread rather than running it at once, so
            // the returned fragment may not be attached yet.
            transaction.commit();
        }
        return fragment;
    }
}
