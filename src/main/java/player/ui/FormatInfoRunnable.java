package player.ui;

import android.view.View;

/**
 * Shows the track's format details; the high-resolution mark shows for at least 96 kHz with 24
 * bits or more (or an unreported bit depth).
 */
public final class FormatInfoRunnable implements Runnable {
    public final MetadataBinder binder;
    public final String formatInfo;
    public final int sampleRate;
    public final int bitsPerSample;

    public FormatInfoRunnable(MetadataBinder binder, String formatInfo, int sampleRate, int bitsPerSample) {
        this.binder = binder;
        this.formatInfo = formatInfo;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
    }

    @Override
    public void run() {
        binder.fileDetailsText.setText(formatInfo);
        boolean highRes = sampleRate >= 96000 && (bitsPerSample == 0 || bitsPerSample >= 24);
        binder.highResImage.setVisibility(highRes ? View.VISIBLE : View.GONE);
    }
}
