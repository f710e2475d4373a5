/*
 * Hosts the preset screen. It inflates the equalizer layout, finds the preset view in it, and
 * wires that view to a new presenter built from the shared base model's eq model. Pause, resume,
 * destroy and dialog dismissal are forwarded to the view. The toolbar home item triggers back
 * navigation, and a footer click asks the presenter to create a preset.
 */
package com.galrera.listening.equalizer.base.presets.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.base.manual.EqInterfaceRegistry;
import com.galrera.listening.equalizer.base.model.EqBaseModel;
import com.galrera.listening.equalizer.base.presets.presnter.EqPresetPresenter;
import com.galrera.listening.equalizer.base.presets.presnter.EqPresetPresenterImpl;
import com.galrera.listening.mainscreen.MainCommunicator;

public class EqPresetFragment extends Fragment implements PresetAdapter.FooterClickListener {
    private EqPresetView eqPresetView;
    private EqPresetPresenter eqPresetPresenter;
    /**
     * Fetched from the registry singleton when the fragment is constructed, before any view
     * exists.
     */
    private final EqBaseModel eqBaseModel = EqInterfaceRegistry.INSTANCE.getEqBaseModel();
    private MainCommunicator mainCommunicator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mainCommunicator stays null when the host does not implement MainCommunicator.
        if (context instanceof MainCommunicator) {
            mainCommunicator = (MainCommunicator) context;
        }
    }

    public static Fragment newInstance(Bundle arguments) {
        //Stub
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.equalizer_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for options-menu callbacks so that onOptionsItemSelected receives the home
        // item.
        setHasOptionsMenu(true);
        eqPresetView = view.findViewById(R.id.eqPresetViewImpl);
        eqPresetView.setFragment(this);
        eqPresetView.setFooterClickListener(this);

        // The presenter gets the view at construction, and the view gets the presenter back before
        // inflateView runs, so each can reach the other during inflation.
        eqPresetPresenter = new EqPresetPresenterImpl(eqPresetView, eqBaseModel.getEqModel());
        eqPresetView.setPresenter(eqPresetPresenter);
        eqPresetPresenter.inflateView();
    }

    public void onPause() {
        super.onPause();
        // No null check here, so this relies on onViewCreated having already set eqPresetView.
        eqPresetView.onPause();
    }

    public void onResume() {
        super.onResume();
        eqPresetView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(eqPresetView != null) {
            eqPresetView.cleanup();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }

        // Runs for the home item too, so the return value always comes from the Fragment default.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both item and view are ignored, so any footer click starts preset creation.
     */
    @Override
    public void onClick(int item, View view) {
        eqPresetPresenter.onCreatePresetClick();
    }

    public void dismissDialog() {
        if(eqPresetView != null) {
            eqPresetView.dismissDialog();
        }
    }

}
