/*
 * Exercises the preset list screen against PresetStore: the list matches the stored presets, the
 * add dialog appends one, empty or cancelled adds change nothing, a long-press delete can be
 * undone from the snackbar, and the result survives a reload of the store. The screen and the test
 * share the singleton store, so the test reads the store's list directly to see what the screen
 * did.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.leinardi.android.speeddial.FabWithLabelView;
import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;

import app.store.PresetStore;

public class IntervalTableTest extends AppTestBase {
    private MainActivity main;

    /**
     * RecyclerView binds rows only after measure and layout; a 2000-tall layout gives the first
     * rows view holders, so position 0 can be found.
     */
    private RecyclerView list() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list;
    }

    private Dialog openAddDialog() {
        FabWithLabelView action = main.findViewById(R.id.fab_add_event);
        // The add action sits in a speed dial; clicking its inner button runs the same handler as
        // a tap.
        action.getFab().performClick();
        idle();
        return latestDialog();
    }

    @Test
    public void presetsAreListedAddedDeletedWithUndoAndKept() {
        PresetStore store = PresetStore.INSTANCE;
        store.load(org.robolectric.RuntimeEnvironment.getApplication());
        // The preset count before the screen is opened is the baseline for every later count.
        int defaults = store.getPresets().size();
        main = startMain();
        pick(main, R.id.nav_intervaltable);
        assertEquals(defaults, list().getAdapter().getItemCount());

        Dialog add = openAddDialog();
        ((EditText) add.findViewById(R.id.eventName)).setText("Tides");
        ((EditText) add.findViewById(R.id.eventInterval)).setText("30 s");
        ((EditText) add.findViewById(R.id.eventDurationResult)).setText("6 h");
        // OK closes the dialog and appends the preset at index defaults, keeping the typed
        // interval and duration text as it was entered.
        add.findViewById(R.id.customDialogOk).performClick();
        idle();
        assertFalse(add.isShowing());
        assertEquals(defaults + 1, list().getAdapter().getItemCount());
        assertEquals("30 s", store.getPresets().get(defaults).getInterval());
        assertEquals("6 h", store.getPresets().get(defaults).getDuration());

        Dialog empty = openAddDialog();
        // OK with every field empty closes the dialog without adding, as the size check below
        // shows.
        empty.findViewById(R.id.customDialogOk).performClick();
        idle();
        assertFalse(empty.isShowing());
        Dialog cancelled = openAddDialog();
        cancelled.findViewById(R.id.customDialogCancel).performClick();
        idle();
        assertFalse(cancelled.isShowing());
        assertEquals(defaults + 1, store.getPresets().size());

        String first = store.getPresets().get(0).getName();
        // A long press on the first row asks to confirm the delete, and Yes removes it.
        list().findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(defaults, list().getAdapter().getItemCount());
        // Undo in the snackbar puts the deleted preset back at the end of the list, not at its old
        // position.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(defaults + 1, list().getAdapter().getItemCount());
        assertEquals(first, store.getPresets().get(defaults).getName());

        // Reloading from storage keeps the count, so the add, the delete and the undo were all
        // saved; with the first preset removed and appended, the added preset moves down to index
        // defaults - 1.
        store.load(main);
        assertEquals(defaults + 1, store.getPresets().size());
        assertEquals("Tides", store.getPresets().get(defaults - 1).getName());
    }
}
