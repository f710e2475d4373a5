/*
 * Binds the player's EQ button and curve view to the EQ presenter. The constructor finds both
 * views in the activity, starts the button with an empty title and the curve hidden, and registers
 * itself as the click listener and as the presenter's detailed-player listener. Presenter
 * callbacks go through runOnUiThread, so the views change on the UI thread whichever thread calls
 * in. A click collapses the player and asks the host to open the EQ editor screen.
 */
package player.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R;
import com.galrera.listening.equalizer2.presenter.EqBasePresenter;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView;
import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.player.view.PlayerDetail;

import app.crashlog.DispatchRunnable;

/**
 * The player's EQ button: shows the active preset (or the manual bands) with its curve, or "Off";
 * a tap opens the EQ editor.
 */
public final class EqButtonListener implements EqBasePresenter.DetailedPlayerListener, View.OnClickListener {
    public final AppCompatActivity activity;
    public final Context context;
    public final PlayerDetail playerDetail;
    public final MainCommunicator eqHost;
    public final Button titleView;
    public final EqGraphView graphView;

    public EqButtonListener(AppCompatActivity activity, PlayerDetail playerDetail) {
        this.activity = activity;
        this.context = activity;
        this.playerDetail = playerDetail;
        // The activity must implement MainCommunicator; otherwise construction fails with a
        // ClassCastException.
        this.eqHost = (MainCommunicator) activity;
        // Both views must exist in the activity's current layout, because they are used without
        // null checks right after this.
        this.titleView = activity.findViewById(R.id.eqButton);
        this.graphView = activity.findViewById(R.id.currentEqView);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_eq, 0, 0, 0);
        titleView.setText(context.getString(R.string.text_placeholder, ""));
        graphView.setVisibility(View.GONE);
        titleView.setOnClickListener(this);
        eqHost.getEqBasePresenter().setDetailedPlayerEqListener(this);
    }

    @Override
    public void onEqPresetChanged(Preset preset) {
        // A null preset is ignored, and the button keeps what it showed before.
        if (preset != null) {
            activity.runOnUiThread(new DispatchRunnable(23, this, preset));
        }
    }

    @Override
    public void onEqConfigChanged(Preset.Band[] bands) {
        activity.runOnUiThread(new DispatchRunnable(22, this, bands));
    }

    @Override
    public void onEqTurnedOff() {
        activity.runOnUiThread(() -> {
            // Off uses the same placeholder string that the constructor filled with empty text,
            // and the curve is hidden.
            titleView.setText(context.getString(R.string.text_placeholder, context.getString(R.string.off)));
            graphView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onClick(View view) {
        // The player is collapsed before the editor opens; the editor is requested by a string key
        // with no arguments.
        playerDetail.collapsePlayer();
        eqHost.openScreen("MainActivity.EDIT_EQ", null);
    }
}
