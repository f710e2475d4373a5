/*
 * Delayed Runnable that re-enters immersive mode, doing nothing unless the view is landscape when
 * it runs.
 */
package com.galrera.listening.equalizer.view;

public class HideSystemUiTask implements Runnable {

    private final EqEditView editView;

    public HideSystemUiTask(EqEditView editView) {
        this.editView = editView;
    }

    @Override
    public void run() {
        if (editView.isLandscape) {
            editView.enterImmersiveMode();
        }
    }

}
