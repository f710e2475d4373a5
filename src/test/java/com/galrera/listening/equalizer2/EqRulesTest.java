/*
 * Checks the naming rules of user presets through EqScreen, mostly by calling EqBasePresenterImpl
 * directly and reading back its preset list, its dialogs and Presets-3.0.1.json. One test covers
 * the 30-character cut and clashes with user or factory names, both in save and in rename. The
 * other covers how copies are numbered and cut to fit. Saves are awaited by polling the
 * presenter's list.
 */
package com.galrera.listening.equalizer2;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrera.listening.R;
import com.galrera.listening.equalizer2.presenter.EqBasePresenterImpl;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The rules the preset jobs rest on: name length, clashing names and the names of copies. */
@RunWith(RobolectricTestRunner.class)
public class EqRulesTest {

    /**
     * Returns the first preset in the presenter's list with this exact name, or null. Calling
     * equals on name first keeps a preset with a null name from throwing.
     */
    private static Preset find(EqBasePresenterImpl presenter, String name) {
        for (Preset p : presenter.getEqPresetsLis()) {
            if (name.equals(p.getPresetName())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Polls the presenter's list until a preset with this name shows up.
     */
    private static void awaitSaved(EqBasePresenterImpl presenter, String name) {
        Await.until(() -> find(presenter, name) != null);
    }

    @Test
    public void namesAreCutAtThirtyAndClashingNamesAreNotSavedOrRenamedAgain() throws Exception {
        EqScreen screen = new EqScreen();
        EqBasePresenterImpl presenter = screen.activity.eqBasePresenter;
        screen.openManualTab();
        // Saved straight through the presenter, with no dialog, to give later names something to
        // clash with.
        presenter.savePresetTapped("Mine", Preset.createEmptyPreset().getBands());
        presenter.savePresetTapped("Other", Preset.createEmptyPreset().getBands());
        // Only the later save is awaited, which assumes the two saves finish in order.
        awaitSaved(presenter, "Other");

        screen.activity.findViewById(R.id.gainStepperUp).performClick();
        Await.until(() -> screen.activity.findViewById(R.id.buttonSaveAsNew).isEnabled());
        screen.activity.findViewById(R.id.buttonSaveAsNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.editTextName);
        // The field takes 30 characters at most: this 41-character text is cut to "A name much
        // longer than thirty".
        name.setText("A name much longer than thirty characters");
        assertEquals(30, name.length());

        name.setText("Mine");
        // A name that is already a user preset turns the dialog into a replace question instead of
        // saving.
        dialog.findViewById(R.id.buttonPositive).performClick();
        assertEquals("\"Mine\" already exists", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Replace", ((Button) dialog.findViewById(R.id.buttonPositive)).getText().toString());

        // Back returns the dialog to plain naming, so a new name can be tried.
        dialog.findViewById(R.id.buttonNegative).performClick(); // Back
        name.setText("Bass Boost");
        dialog.findViewById(R.id.buttonPositive).performClick();
        // A factory name cannot be replaced: the positive button then only reads "Back".
        assertEquals("Back", ((Button) dialog.findViewById(R.id.buttonPositive)).getText().toString());

        presenter.renamePresetTapped(find(presenter, "Mine"));
        // Renaming "Mine" to the taken name "Other" is refused.
        presenter.onDialogRenameOkTapped("Other", find(presenter, "Mine"));
        // The check compares object identity, waiting for a new dialog rather than the save dialog
        // above.
        Await.until(() -> ShadowDialog.getLatestDialog() != dialog);
        // Both names are still in the file, so no rename happened.
        assertTrue(EqScreen.savedPresetNames().containsAll(Arrays.asList("Mine", "Other")));
        assertEquals("\"Other\" already exists",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textTitle)).getText().toString());
    }

    @Test
    public void copiesAreNumberedAndKeptWithinThirtyCharacters() throws Exception {
        EqScreen screen = new EqScreen();
        EqBasePresenterImpl presenter = screen.activity.eqBasePresenter;
        // This name is exactly 30 characters, the longest a name may be.
        String longName = "A preset name of thirty chars!";
        presenter.savePresetTapped("X", Preset.createEmptyPreset().getBands());
        presenter.savePresetTapped(longName, Preset.createEmptyPreset().getBands());
        awaitSaved(presenter, longName);

        // Copying the same preset twice gives "X 1" and then "X 2": each copy takes the next free
        // number.
        presenter.onDuplicatePresetTapped(find(presenter, "X"), "…");
        awaitSaved(presenter, "X 1");
        presenter.onDuplicatePresetTapped(find(presenter, "X"), "…");
        awaitSaved(presenter, "X 2");
        // Copying "X 2" gives "X 3", not "X 2 1": the trailing number is replaced, not extended.
        presenter.onDuplicatePresetTapped(find(presenter, "X 2"), "…");
        awaitSaved(presenter, "X 3");
        presenter.onDuplicatePresetTapped(find(presenter, longName), "…");
        // "A preset name of thirty chars! 1" would be 32 long: the name is cut to fit "…1".
        awaitSaved(presenter, "A preset name of thirty char…1");
        // A name ending in the separator alone has no number yet: its copy starts at 1.
        presenter.savePresetTapped("Wait…", Preset.createEmptyPreset().getBands());
        awaitSaved(presenter, "Wait…");
        // The separator passed here is "…", and it joins the number directly with no space.
        presenter.onDuplicatePresetTapped(find(presenter, "Wait…"), "…");
        awaitSaved(presenter, "Wait…1");
    }
}
