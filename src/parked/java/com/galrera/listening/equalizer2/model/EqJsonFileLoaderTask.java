/*
 * Packs a loader and a selector into a Runnable so one of two static EqJsonFileLoaderImpl fetch
 * callbacks can run later.
 */
package com.galrera.listening.equalizer2.model;

// Runs one of the loader's preset fetch callbacks; `selector` picks which one.
public final class EqJsonFileLoaderTask implements Runnable {
    private static final int FETCH_USER_PRESETS = 0;

    public final int selector;
    public final EqJsonFileLoaderImpl loader;

    public EqJsonFileLoaderTask(EqJsonFileLoaderImpl loader, int selector) {
        this.selector = selector;
        this.loader = loader;
    }

    @Override
    public void run() {
        switch (selector) {
            case FETCH_USER_PRESETS:
                EqJsonFileLoaderImpl.runFetchUserPresetsCallback(loader);
                break;
            // Any selector other than 0, such as 1, fetches the default presets rather than the
            // user ones.
            default:
                EqJsonFileLoaderImpl.runFetchDefaultPresetsCallback(loader);
                break;
        }
    }
}
