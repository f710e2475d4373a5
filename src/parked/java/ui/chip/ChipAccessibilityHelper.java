/*
 * Exposes a Chip to accessibility services as up to two virtual views: id 0 for the chip itself
 * and id 1 for its close icon. The id list, hit test, node contents, click handling and focus
 * changes all use these ids and read state straight from the chip.
 */
package ui.chip;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.R_2;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/** Helper class used to expose close icon and chip states to the a11y service. */
public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
	public final Chip chip;

	public ChipAccessibilityHelper(final Chip chipView, final Chip view) {
		super(view);
		this.chip = chipView;
	}

	@Override
	public final int c(final float n, final float n2) {
		// Returns 1 only when chip.c() is true and the point lies inside the rectangle from
		// Chip.a(chip); every other point maps to 0.
		return (chip.c() && Chip.a(chip).contains(n, n2)) ? 1 : 0;
	}

	@Override
	public final void d(final ArrayList list) {
		list.add(Integer.valueOf(0));
		// Id 0 is always listed; id 1 is added only when chip.c() holds, the close icon is visible
		// and chip.m is non-null.
		if (chip.c() && chip.isCloseIconVisible() && chip.m != null) {
			list.add(Integer.valueOf(1));
		}
	}

	@Override
	public final boolean g(final int n, final int n2, final Bundle bundle) {
		// Only action 16 is handled; any other action or id returns false.
		if (n2 == 16) {
			if (n == 0) {
				return chip.performClick();
			}
			if (n == 1) {
				return chip.performCloseIconClick();
			}
		}
		return false;
	}

	@Override
	public final void h(final AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
		accessibilityNodeInfoCompat.setCheckable(chip.isCheckable());
		accessibilityNodeInfoCompat.setClickable(chip.isClickable());
		accessibilityNodeInfoCompat.setClassName(chip.getAccessibilityClassName());
		accessibilityNodeInfoCompat.setText(chip.getText());
	}

	@Override
	public final void i(final int n, final AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
		if (n == 1) {
			CharSequence closeIconTalkBackText;
			if ((closeIconTalkBackText = chip.getCloseIconContentDescription()) != null) {
				accessibilityNodeInfoCompat.setContentDescription(closeIconTalkBackText);
			}
			else {
				CharSequence text;
				// Empty or null chip text becomes an empty string before it is formatted into the
				// default close icon description, and the result is trimmed.
				if (TextUtils.isEmpty(text = chip.getText())) {
					text = "";
				}
				closeIconTalkBackText = chip.getContext().getString(R_2.string.mtrl_chip_close_icon_content_description, (Object[])new Object[] { text }).trim();
				accessibilityNodeInfoCompat.setContentDescription(closeIconTalkBackText);
			}
			accessibilityNodeInfoCompat.setBoundsInParent(Chip.b(chip));
			accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
			accessibilityNodeInfoCompat.setEnabled(chip.isEnabled());
		}
		else {
			// Every id other than 1 gets an empty description and Chip.D as its bounds.
			accessibilityNodeInfoCompat.setContentDescription("");
			accessibilityNodeInfoCompat.setBoundsInParent(Chip.D);
		}
	}

	@Override
	public final void j(final int n, final boolean b) {
		// Only id 1 changes state: chip.s takes the new value and the drawable state is refreshed.
		if (n == 1) {
			chip.s = b;
			chip.refreshDrawableState();
		}
	}
}
