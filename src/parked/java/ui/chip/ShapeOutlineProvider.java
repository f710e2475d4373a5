/*
 * Supplies a view outline from one of three targets chosen by kind: a Chip for 0, an m2.e for 1,
 * or an f_2 for any other kind.
 */
package ui.chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.shape.ShapeableDelegate;

import m2.f_2;

/** {@link ViewOutlineProvider} being used by {@link Chip} and by shapeable delegates. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
	public final int kind;
	public final Object target;

	public ShapeOutlineProvider(final Object viewBase, final int kind_) {
		this.kind = kind_;
		this.target = viewBase;
	}

	@Override
	public final void getOutline(final View view, final Outline b) {
		switch(kind) {
		case 0:
			final ChipDrawable j2;
			if ((j2 = ((Chip)target).j) != null) {
				j2.getOutline(b);
			}
			else {
				// Without chip.j, the outline is made fully transparent.
				b.setAlpha(0.0f);
			}
			break;
		case 1:
			final m2.e materialShapeDrawable = (m2.e)target;
			// A rounded rectangle is set only when c is non-null and bounds d are non-empty, with
			// g as the corner radius. The bounds are truncated to ints, so a left edge of 1.7
			// becomes 1.
			if (materialShapeDrawable.c != null && !materialShapeDrawable.d.isEmpty()) {
				final RectF bounds = materialShapeDrawable.d;
				b.setRoundRect((int)bounds.left, (int)bounds.top,
						(int)bounds.right, (int)bounds.bottom,
						materialShapeDrawable.g);
			}
			break;
		default:
			final ShapeableDelegate shapeableDelegate = (f_2)target;
			// An empty path leaves the outline unchanged.
			if (!shapeableDelegate.e.isEmpty()) {
				b.setPath(shapeableDelegate.e);
			}
		}
	}
}
