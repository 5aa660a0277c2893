/*
 * Drives each calculator screen from start to finish: calculate() opens a screen from the drawer,
 * types into its fields and checks the results, then leaves for Settings and comes back to check
 * that both the inputs and the results were kept. Inputs and expected results are flat arrays of
 * alternating view id and text, so assertTexts can check the typed inputs with the same loop that
 * checks the results.
 */
package com.welberio.timelapsecalculator.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.welberio.timelapsecalculatorpro.R;

import org.junit.Test;

/**
 * Each calculator reached from the drawer: typed inputs give the shown results, and the inputs
 * are back when the screen is opened again.
 */
public class CalculatorsTest extends AppTestBase {
    /**
     * Set by calculate() and read by assertTexts, so assertTexts works only once calculate has
     * started the activity.
     */
    private MainActivity main;

    /** inputs: view id, text pairs; results: view id, expected text pairs. */
    private void calculate(int navId, Object[] inputs, Object[] results) {
        main = startMain();
        pick(main, navId);
        // Steps by pairs; an array of odd length throws when it reads the missing text.
        for (int i = 0; i < inputs.length; i += 2) {
            ((EditText) view(main, (Integer) inputs[i])).setText((String) inputs[i + 1]);
        }
        // Lets any work posted by the text changes finish before the results are read.
        idle();
        assertTexts(results);

        // Leaving for another screen and coming back rebuilds the calculator view, so the second
        // checks show whether inputs and results are kept across it.
        pick(main, R.id.nav_settings);
        pick(main, navId);
        assertTexts(inputs);
        assertTexts(results);
    }

    /** pairs: view id, expected text. */
    private void assertTexts(Object[] pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i + 1], ((TextView) view(main, (Integer) pairs[i])).getText().toString());
        }
    }

    @Test
    public void shootingIntervalFromEventAndClipAndClearEmptiesTheInputs() {
        // 10 s at 30 fps is 300 photos; 3600 s over 300 photos is a 12 s interval; 300 photos of 4
        // MB is 1200 MB.
        calculate(R.id.nav_shootinginterval,
                new Object[]{R.id.eventDurationH, "1", R.id.clipLengthS, "10", R.id.framesPerSecond, "30", R.id.imageSizeEditText, "4"},
                new Object[]{R.id.shootingIntervalResult, "0h 0m 12.00s", R.id.numberOfPhotosResult, "300",
                        R.id.memoryUsageResult, "1200.00 MB"});

        // Clear must empty every input field; the loop below checks each one.
        click(main, R.id.clearButton);
        for (int id : new int[]{R.id.eventDurationH, R.id.clipLengthS, R.id.framesPerSecond, R.id.imageSizeEditText}) {
            assertEquals("", ((EditText) view(main, id)).getText().toString());
        }
    }

    @Test
    public void eventDurationFromIntervalAndClip() {
        // 10 s at 24 fps is 240 photos; 240 photos at 5 s is 1200 s, or 20 m; 240 photos of 2 MB
        // is 480 MB.
        calculate(R.id.nav_eventduration,
                new Object[]{R.id.shootingIntervalS, "5", R.id.clipLengthS, "10", R.id.framesPerSecond, "24", R.id.imageSizeEditText, "2"},
                new Object[]{R.id.eventDurationResult, "0h 20m 0.00s", R.id.numberOfPhotosResult, "240",
                        R.id.memoryUsageResult, "480.00 MB"});
    }

    @Test
    public void clipLengthFromIntervalAndEvent() {
        // 3600 s at a 7 s interval is 514.28 photos, cut to 514; 514 photos at 25 fps is a 20.56 s
        // clip; 514 photos of 1 MB is 514 MB.
        calculate(R.id.nav_cliplength,
                new Object[]{R.id.shootingIntervalS, "7", R.id.eventDurationH, "1", R.id.framesPerSecond, "25", R.id.imageSizeEditText, "1"},
                new Object[]{R.id.clipLengthResult, "0h 0m 20.56s", R.id.numberOfPhotosResult, "514",
                        R.id.memoryUsageResult, "514.00 MB"});
    }

    @Test
    public void clipAndShootFromIntervalAndPhotos() {
        // 300 photos at 5 s is 1500 s, or 25 m; 300 photos at 30 fps is a 10 s clip; 300 photos of
        // 4 MB is 1200 MB.
        calculate(R.id.nav_clipeventduration,
                new Object[]{R.id.shootingIntervalS, "5", R.id.numberOfPhotos, "300", R.id.framesPerSecond, "30", R.id.imageSizeEditText, "4"},
                new Object[]{R.id.eventDurationResult, "0h 25m 0.00s", R.id.clipLengthResult, "0h 0m 10.00s",
                        R.id.memoryUsageResult, "1200.00 MB"});
    }
}
