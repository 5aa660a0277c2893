/*
 * Plans a time-lapse from a shooting interval and an event duration. The photo count is event
 * seconds divided by interval seconds, truncated to an int, and that count feeds both the clip
 * length (count / framesPerSecond) and the storage figure (count × imageSize). Each public setter
 * writes its text into a LiveData through Formatter and then calls recalculate, which reads every
 * input, publishes the three text results and saves the inputs to the SAVED_CL_STATE preferences
 * file. LiveData.setValue must run on the main thread, so the setters and recalculate must be
 * called from it.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.settings.Formatter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClViewModel extends AndroidViewModel {
    private static final ConstructorTag Companion = new ConstructorTag(null);
    /**
     * clipLengthText, photoCountText and storageText are written only by recalculate; the
     * interval, duration, fps and size fields hold the raw input text as the setters store it.
     */
    private MutableLiveData<String> clipLengthText = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationH = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationM = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationS = new MutableLiveData<>();
    private MutableLiveData<String> framesPerSecond = new MutableLiveData<>();
    private MutableLiveData<String> imageSize = new MutableLiveData<>();
    private MutableLiveData<String> photoCountText = new MutableLiveData<>();
    private MutableLiveData<String> placeholderCount = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalH = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalM = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalS = new MutableLiveData<>();
    private MutableLiveData<String> startValue = new MutableLiveData<>();
    private MutableLiveData<String> storageText = new MutableLiveData<>();

    // Holder of the (stateless) companion object.
    private static final class ConstructorTag {
        private ConstructorTag() {
        }

        public ConstructorTag(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Seeds framesPerSecond and imageSize with "1", so a recalculate before those setters run
     * divides and multiplies by 1; the interval and duration fields start null and recalculate
     * reads them as "0".
     */
    public ClViewModel(Application application) {
        super(application);
        this.startValue.setValue("0");
        this.placeholderCount.setValue("0");
        this.framesPerSecond.setValue("1");
        this.imageSize.setValue("1");
    }

    /**
     * Rewrites all eight input keys plus the flag in one apply(). A field never set is still null
     * here, and putString with a null value removes that key instead of storing text.
     */
    private final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CL_STATE", Context.MODE_PRIVATE).edit();
        edit.putBoolean("CL_STATE_SAVED_FLAG", true);
        edit.putString("SHOOT_INT_H", this.shootingIntervalH.getValue());
        edit.putString("SHOOT_INT_M", this.shootingIntervalM.getValue());
        edit.putString("SHOOT_INT_S", this.shootingIntervalS.getValue());
        edit.putString("EVENT_DUR_H", this.eventDurationH.getValue());
        edit.putString("EVENT_DUR_M", this.eventDurationM.getValue());
        edit.putString("EVENT_DUR_S", this.eventDurationS.getValue());
        edit.putString("FPS", this.framesPerSecond.getValue());
        edit.putString("IMAGE_SIZE", this.imageSize.getValue());
        edit.apply();
    }

    /**
     * Returned as LiveData so observers can read the result but not set it.
     */
    public final LiveData<String> getClipLengthText() {
        return this.clipLengthText;
    }

    public final LiveData<String> getPhotoCountText() {
        return this.photoCountText;
    }

    public final LiveData<String> getStorageText() {
        return this.storageText;
    }

    public final void recalculate() {
        Formatter instance = Formatter.INSTANCE;
        // A null field, one no setter has touched, is read as "0" so toSeconds receives three
        // strings.
        String intervalH = this.shootingIntervalH.getValue();
        if (intervalH == null) {
            intervalH = "0";
        }
        String intervalM = this.shootingIntervalM.getValue();
        if (intervalM == null) {
            intervalM = "0";
        }
        String intervalS = this.shootingIntervalS.getValue();
        if (intervalS == null) {
            intervalS = "0";
        }
        double intervalSeconds = instance.toSeconds(intervalH, intervalM, intervalS);
        String eventH = this.eventDurationH.getValue();
        if (eventH == null) {
            eventH = "0";
        }
        String eventM = this.eventDurationM.getValue();
        if (eventM == null) {
            eventM = "0";
        }
        String eventS = this.eventDurationS.getValue();
        if (eventS == null) {
            eventS = "0";
        }
        double eventSeconds = instance.toSeconds(eventH, eventM, eventS);
        String fpsText = this.framesPerSecond.getValue();
        if (fpsText == null) {
            // fps and size fall back to an empty string, not "0", and pass through zeroIfEmpty
            // before parseDouble; parseDouble throws NumberFormatException on text it cannot
            // parse, and nothing here catches it.
            fpsText = "";
        }
        double fps = Double.parseDouble(instance.zeroIfEmpty(fpsText));
        String sizeText = this.imageSize.getValue();
        if (sizeText == null) {
            sizeText = "";
        }
        double size = Double.parseDouble(instance.zeroIfEmpty(sizeText));
        // Example: 3600 event seconds over a 5-second interval gives 720 photos; at 24 fps the
        // clip is 720 / 24 = 30 seconds, and with an imageSize of 2.5 the storage figure is 1800.
        // A zero interval makes this Infinity (NaN if the event is also zero); the int casts below
        // turn Infinity into Integer.MAX_VALUE and NaN into 0.
        double photoCount = eventSeconds / intervalSeconds;
        // The count is truncated before use, so 100 seconds over a 3-second interval counts 33
        // photos, and all three outputs use 33 rather than 33.33.
        this.clipLengthText.setValue(instance.formatDuration(((int) photoCount) / fps));
        this.photoCountText.setValue(String.valueOf((int) photoCount));
        this.storageText.setValue(instance.formatMegabytes((int) photoCount * size));
        // Saving after publishing means every recalculation, one per setter call, rewrites the
        // stored inputs.
        saveState();
    }

    /**
     * Every setter does the same two steps: store the text (time fields through setValueOrZero,
     * fps and size through setValueOrDefault with "1"), then run a full recalculate and save, so
     * each keystroke-level change recomputes all outputs.
     */
    public final void setEventDurationH(String eventDurationH) {
        Formatter.INSTANCE.setValueOrZero(this.eventDurationH, eventDurationH);
        recalculate();
    }

    public final void setEventDurationM(String eventDurationM) {
        Formatter.INSTANCE.setValueOrZero(this.eventDurationM, eventDurationM);
        recalculate();
    }

    public final void setEventDurationS(String eventDurationS) {
        Formatter.INSTANCE.setValueOrZero(this.eventDurationS, eventDurationS);
        recalculate();
    }

    public final void setFramesPerSecond(String framesPerSecond) {
        Formatter.INSTANCE.setValueOrDefault(this.framesPerSecond, framesPerSecond, "1");
        recalculate();
    }

    public final void setImageSize(String imageSize) {
        Formatter.INSTANCE.setValueOrDefault(this.imageSize, imageSize, "1");
        recalculate();
    }

    public final void setShootingIntervalH(String shootingIntervalH) {
        Formatter.INSTANCE.setValueOrZero(this.shootingIntervalH, shootingIntervalH);
        recalculate();
    }

    public final void setShootingIntervalM(String shootingIntervalM) {
        Formatter.INSTANCE.setValueOrZero(this.shootingIntervalM, shootingIntervalM);
        recalculate();
    }

    public final void setShootingIntervalS(String shootingIntervalS) {
        Formatter.INSTANCE.setValueOrZero(this.shootingIntervalS, shootingIntervalS);
        recalculate();
    }
}
