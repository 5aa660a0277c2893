/*
 * Checks that PresetStore's changes survive a reload and that it falls back to the defaults on bad
 * saved text. Each check starts with load or restoreDefaults, because the store is a shared
 * singleton.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Preset;

@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PresetStore store = PresetStore.INSTANCE;

    @Test
    public void changesSurviveAReloadAndDefaultsComeBack() {
        store.load(app);
        int defaults = store.getPresets().size();
        store.removeAt(app, 0);
        // Removing one row and adding one keeps the count, with the new row last: with eight
        // defaults, that is index 7.
        store.add(app, new Preset("Tides", "30 s", "6 h", "0"));

        store.load(app);
        assertEquals(defaults, store.getPresets().size());
        Preset last = store.getPresets().get(defaults - 1);
        assertEquals("Tides", last.getName());
        assertEquals("30 s", last.getInterval());
        assertEquals("6 h", last.getDuration());

        store.restoreDefaults(app);
        store.load(app);
        assertEquals(defaults, store.getPresets().size());
        // The first default comes back after restoring, even though it was removed earlier.
        assertEquals("Fast clouds", store.getPresets().get(0).getName());
    }

    @Test
    public void unreadableSavedPresetsFallBackToTheDefaults() {
        store.restoreDefaults(app);
        int defaults = store.getPresets().size();
        // Cut-off JSON, so the JSONArray constructor throws and load falls back to the defaults.
        app.getSharedPreferences("EVENT_PRESETS", 0).edit().putString("PRESETS", "[{\"name\":").commit();
        store.load(app);
        assertEquals(defaults, store.getPresets().size());
    }
}
