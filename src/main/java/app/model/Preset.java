/*
 * Immutable value for one interval-table row. All four parts are plain strings, such as "1-3 s" or
 * "weeks to months", and nothing in this class parses them as numbers.
 */
package app.model;

/**
 * A time-lapse subject with its suggested shooting interval and event duration, as text.
 */
public final class Preset {
    private final String name;
    private final String interval;
    private final String duration;
    /**
     * Every default row uses "0". PresetStore writes and reads it as text, like the other three
     * parts.
     */
    private final String category;

    public Preset(String name, String interval, String duration, String category) {
        this.name = name;
        this.interval = interval;
        this.duration = duration;
        this.category = category;
    }

    public final String getName() {
        return name;
    }

    public final String getInterval() {
        return interval;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getCategory() {
        return category;
    }
}
