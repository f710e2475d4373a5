/*
 * Re-applies a chip's text and forces a new layout and redraw once a font has loaded; a failed
 * font load is ignored.
 */
package ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Custom implementation of {@link TextAppearanceFontCallback} to redraw chips when a font is
 * retrieved.
 */
public final class ChipTextAppearanceCallback extends TextAppearanceFontCallback {
	public final Chip chip;

	public ChipTextAppearanceCallback(Chip chip) {
		this.chip = chip;
	}

	@Override
	public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
		ChipDrawable chipDrawable = chip.j;
		// The text comes from chip.j when its J0 flag is set; otherwise the chip's own text is set
		// again. chip.j must be non-null here.
		chip.setText(chipDrawable.J0 ? chipDrawable.getText() : chip.getText());
		chip.requestLayout();
		chip.invalidate();
	}

	@Override
	public final void onFontRetrievalFailed(int reason) {}
}
