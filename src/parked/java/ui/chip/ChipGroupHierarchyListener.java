/*
 * Keeps the chip group in step with its children. Each Chip added directly to this group is passed
 * to chipGroup.m.addCheckable, and each removed one to removeCheckable. Every event is then passed
 * on to an optional second listener.
 */
package ui.chip;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Registers chips added to or removed from the chip group with its checkable group and forwards
 * the hierarchy events to an optional pass-through listener.
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	public final ChipGroup chipGroup;

	public ViewGroup.OnHierarchyChangeListener passThroughListener;

	public ChipGroupHierarchyListener(final ChipGroup chipGroup) {
		this.chipGroup = chipGroup;
	}

	@Override
	public final void onChildViewAdded(final View view, final View view2) {
		final ChipGroup chipGroup = this.chipGroup;
		if (view == chipGroup && view2 instanceof Chip) {
			// A chip with no id (-1) gets a generated one before it is passed to addCheckable, so
			// chips registered here carry an id.
			if (view2.getId() == -1) {
				view2.setId(ViewCompat.generateViewId());
			}
			chipGroup.m.addCheckable((Chip)view2);
		}
		final ViewGroup.OnHierarchyChangeListener passThroughListener = this.passThroughListener;
		// The pass-through listener sees all events, including non-chip children, after the
		// group's own handling.
		if (passThroughListener != null) {
			passThroughListener.onChildViewAdded(view, view2);
		}
	}

	@Override
	public final void onChildViewRemoved(final View view, final View view2) {
		final ChipGroup chipGroup = this.chipGroup;
		if (view == chipGroup && view2 instanceof Chip) {
			chipGroup.m.removeCheckable((Chip)view2);
		}
		final ViewGroup.OnHierarchyChangeListener passThroughListener = this.passThroughListener;
		if (passThroughListener != null) {
			passThroughListener.onChildViewRemoved(view, view2);
		}
	}
}
