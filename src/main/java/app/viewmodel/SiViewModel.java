/*
 * Finds the shooting interval that fits an event duration into a clip: the frame count is clip
 * seconds times framesPerSecond, truncated to an int, the interval is event seconds divided by
 * that count, and storage is frames × imageSize. Each setter stores its text through Formatter and
 * calls recalculate, which publishes the three text results and saves the eight inputs to the
 * SAVED_STC_SI_STATE preferences file. These calls set LiveData values, so they must run on the
 * main thread.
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

public final class SiViewModel extends AndroidViewModel {
    private static final ConstructorTag Companion = new ConstructorTag(null);
    /**
     * The clip and event fields are inputs; frameCountText, shootingIntervalText and storageText
     * are outputs written only by recalculate.
     */
    private MutableLiveData<String> clipLengthH = new MutableLiveData<>();
    private MutableLiveData<String> clipLengthM = new MutableLiveData<>();
    private MutableLiveData<String> clipLengthS = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationH = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationM = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationS = new MutableLiveData<>();
    private MutableLiveData<String> frameCountText = new MutableLiveData<>();
    private MutableLiveData<String> framesPerSecond = new MutableLiveData<>();
    private MutableLiveData<String> imageSize = new MutableLiveData<>();
    private MutableLiveData<String> placeholderCount = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalText = new MutableLiveData<>();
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
     * Only framesPerSecond and imageSize get a starting value of "1"; clip and event fields stay
     * null until set and are read as "0".
     */
    public SiViewModel(Application application) {
        super(application);
        this.placeholderCount.setValue("0");
        this.startValue.setValue("0");
        this.framesPerSecond.setValue("1");
        this.imageSize.setValue("1");
    }

    /**
     * Saves the event and clip parts, fps and size with the flag in one apply(); the interval is
     * an output here and is not stored. A null field removes its key, as putString with null does.
     */
    private final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_STC_SI_STATE", Context.MODE_PRIVATE).edit();
        edit.putBoolean("SI_STATE_SAVED_FLAG", true);
        edit.putString("EVENT_DUR_H", this.eventDurationH.getValue());
        edit.putString("EVENT_DUR_M", this.eventDurationM.getValue());
        edit.putString("EVENT_DUR_S", this.eventDurationS.getValue());
        edit.putString("CLIP_LEN_H", this.clipLengthH.getValue());
        edit.putString("CLIP_LEN_M", this.clipLengthM.getValue());
        edit.putString("CLIP_LEN_S", this.clipLengthS.getValue());
        edit.putString("FPS", this.framesPerSecond.getValue());
        edit.putString("IMAGE_SIZE", this.imageSize.getValue());
        edit.apply();
    }

    /**
     * Read-only view of the result; only recalculate sets it.
     */
    public final LiveData<String> getFrameCountText() {
        return this.frameCountText;
    }

    public final LiveData<String> getShootingIntervalText() {
        return this.shootingIntervalText;
    }

    public final LiveData<String> getStorageText() {
        return this.storageText;
    }

    public final void recalculate() {
        Formatter instance = Formatter.INSTANCE;
        // Null inputs become "0" before toSeconds, for both the clip and the event duration.
        String clipH = this.clipLengthH.getValue();
        if (clipH == null) {
            clipH = "0";
        }
        String clipM = this.clipLengthM.getValue();
        if (clipM == null) {
            clipM = "0";
        }
        String clipS = this.clipLengthS.getValue();
        if (clipS == null) {
            clipS = "0";
        }
        double clipSeconds = instance.toSeconds(clipH, clipM, clipS);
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
            // fps and size fall back to an empty string and go through zeroIfEmpty before
            // parseDouble, which throws NumberFormatException on unparseable text; nothing here
            // catches it.
            fpsText = "";
        }
        double fps = Double.parseDouble(instance.zeroIfEmpty(fpsText));
        String sizeText = this.imageSize.getValue();
        if (sizeText == null) {
            sizeText = "";
        }
        double size = Double.parseDouble(instance.zeroIfEmpty(sizeText));
        // Example: a 30-second clip at 24 fps gives 720 frames; an event of 3600 seconds then
        // needs an interval of 3600 / 720 = 5 seconds, and an imageSize of 2.5 gives a storage
        // figure of 1800.
        double frameCount = clipSeconds * fps;
        // The int count is promoted back to double for the division, so zero frames gives
        // Infinity, or NaN when the event is also zero, and that value reaches formatDuration.
        this.shootingIntervalText.setValue(instance.formatDuration(eventSeconds / ((int) frameCount)));
        this.frameCountText.setValue(String.valueOf((int) frameCount));
        this.storageText.setValue(instance.formatMegabytes((int) frameCount * size));
        // Runs after the outputs are set, so each setter call rewrites the saved inputs.
        saveState();
    }

    /**
     * Each setter stores its text (clip and event parts through setValueOrZero, fps and size
     * through setValueOrDefault with "1") and then recalculates all outputs.
     */
    public final void setClipLengthH(String clipLengthH) {
        Formatter.INSTANCE.setValueOrZero(this.clipLengthH, clipLengthH);
        recalculate();
    }

    public final void setClipLengthM(String clipLengthM) {
        Formatter.INSTANCE.setValueOrZero(this.clipLengthM, clipLengthM);
        recalculate();
    }

    public final void setClipLengthS(String clipLengthS) {
        Formatter.INSTANCE.setValueOrZero(this.clipLengthS, clipLengthS);
        recalculate();
    }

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
}
