/*
 * Keeps one in-memory preset list and mirrors it into a single SharedPreferences string. load
 * replaces the list's contents from that string or from the built-in defaults. add, removeAt and
 * restoreDefaults each change the list, then rewrite the whole JSON array. The list starts empty,
 * so load must run before it is shown.
 */
package app.store;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.Preset;

/**
 * The interval table's presets. One list lives for the whole run, so adapters that hold it see
 * every change; each change is saved to the prefs file as JSON.
 */
public final class PresetStore {
    public static final PresetStore INSTANCE = new PresetStore();

    private final ArrayList<Preset> presets = new ArrayList<>();

    private PresetStore() {
    }

    public final ArrayList<Preset> getPresets() {
        // Returns the live list itself. Changes made directly through it skip save and are lost on
        // the next load.
        return presets;
    }

    /**
     * Reads the saved presets, or the defaults when none were saved or the saved text is not
     * readable.
     */
    public final void load(Context context) {
        // Clearing first means calling load twice does not double the rows.
        presets.clear();
        String saved = context.getSharedPreferences("EVENT_PRESETS", Context.MODE_PRIVATE).getString("PRESETS", null);
        if (saved != null) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    presets.add(new Preset(item.getString("name"), item.getString("interval"),
                            item.getString("duration"), item.getString("category")));
                }
                return;
            } catch (JSONException e) {
                // Rows read before the bad entry are dropped too, so the list holds either all
                // saved rows or only the defaults. For example, a third item missing "category"
                // still gives the eight defaults.
                presets.clear();
            }
        }
        // Defaults loaded here are not written to prefs until the next change.
        presets.addAll(defaults());
    }

    public final void add(Context context, Preset preset) {
        presets.add(preset);
        save(context);
    }

    public final void removeAt(Context context, int index) {
        // A bad index throws IndexOutOfBoundsException before anything is saved.
        presets.remove(index);
        save(context);
    }

    public final void restoreDefaults(Context context) {
        presets.clear();
        presets.addAll(defaults());
        save(context);
    }

    private void save(Context context) {
        JSONArray array = new JSONArray();
        try {
            for (Preset preset : presets) {
                array.put(new JSONObject().put("name", preset.getName()).put("interval", preset.getInterval())
                        .put("duration", preset.getDuration()).put("category", preset.getCategory()));
            }
        } catch (JSONException e) {
            // JSONObject.put declares a checked JSONException, so it is rethrown unchecked and
            // callers need no handler.
            throw new IllegalStateException(e);
        }
        // apply updates the in-memory prefs at once and writes to disk later, so a load straight
        // afterwards already sees the change.
        context.getSharedPreferences("EVENT_PRESETS", Context.MODE_PRIVATE).edit().putString("PRESETS", array.toString()).apply();
    }

    private static ArrayList<Preset> defaults() {
        ArrayList<Preset> list = new ArrayList<>();
        list.add(new Preset("Fast clouds", "1-3 s", "30 min", "0"));
        list.add(new Preset("Slow clouds", "5-10 s", "1-2 h", "0"));
        list.add(new Preset("Sunset / sunrise", "3-5 s", "1 h", "0"));
        list.add(new Preset("Night sky, stars", "20-30 s", "2-4 h", "0"));
        list.add(new Preset("City traffic", "1-2 s", "30 min", "0"));
        list.add(new Preset("Crowds of people", "1-2 s", "20 min", "0"));
        list.add(new Preset("Plants growing", "10-30 min", "3-7 days", "0"));
        list.add(new Preset("Construction", "5-15 min", "weeks to months", "0"));
        return list;
    }
}
