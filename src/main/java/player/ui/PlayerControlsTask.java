package player.ui;

import com.galrera.listening.player.view.PlayerControls;

/**
 * Progress ticks of the player: kind 0 runs on the controls' scheduler and hands the update to the
 * UI thread; kind 1 is that update, refreshing the position views.
 */
public final class PlayerControlsTask implements Runnable {
    public final PlayerControls controls;
    public final int kind;

    public PlayerControlsTask(PlayerControls controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            controls.handler.post(controls.positionUpdater);
        } else {
            controls.refreshPosition();
        }
    }
}
