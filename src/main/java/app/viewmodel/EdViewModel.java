/*
 * Plans a time-lapse backwards from the clip: the frame count is clip seconds times
 * framesPerSecond, truncated to an int, and from it come the event duration (interval × frames)
 * and the storage figure (frames × imageSize). Each setter stores its text through Formatter and
 * calls recalculate, which publishes the three text results and saves the eight inputs to the
 * SAVED_STC_ED_STATE preferences file. Both steps set LiveData values, so calls must come from the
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

public final class EdViewModel extends AndroidViewModel {
    private static final ConstructorTag Companion = new ConstructorTag(null);
    /**
     * clipLengthH, clipLengthM and clipLengthS are inputs; eventDurationText, frameCountText and
     * storageText are outputs written only by recalculate.
     */
    private MutableLiveData<String> clipLengthH = new MutableLiveData<>();
    private MutableLiveData<String> clipLengthM = new MutableLiveData<>();
    private MutableLiveData<String> clipLengthS = new MutableLiveData<>();
    private MutableLiveData<String> eventDurationText = new MutableLiveData<>();
    private MutableLiveData<String> frameCountText = new MutableLiveData<>();
    private MutableLiveData<String> framesPerSecond = new MutableLiveData<>();
    private MutableLiveData<String> imageSize = new MutableLiveData<>();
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
     * framesPerSecond and imageSize start at "1"; the clip and interval fields start null and
     * recalculate reads them as "0", so a first calculation yields zero frames.
     */
    public EdViewModel(Application application) {
        super(application);
        this.startValue.setValue("0");
        this.placeholderCount.setValue("0");
        this.framesPerSecond.setValue("1");
        this.imageSize.setValue("1");
    }

    /**
     * Writes the interval and clip parts, fps and size plus the flag in one apply(); a field still
     * null removes its key, since putString with null acts as a removal.
     */
    private final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_STC_ED_STATE", Context.MODE_PRIVATE).edit();
        edit.putBoolean("ED_STATE_SAVED_FLAG", true);
        edit.putString("SHOOT_INT_H", this.shootingIntervalH.getValue());
        edit.putString("SHOOT_INT_M", this.shootingIntervalM.getValue());
        edit.putString("SHOOT_INT_S", this.shootingIntervalS.getValue());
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
    public final LiveData<String> getEventDurationText() {
        return this.eventDurationText;
    }

    public final LiveData<String> getFrameCountText() {
        return this.frameCountText;
    }

    public final LiveData<String> getStorageText() {
        return this.storageText;
    }

    public final void recalculate() {
        Formatter instance = Formatter.INSTANCE;
        // Null inputs become "0" so toSeconds receives three strings for both the interval and the
        // clip.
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
        // Example: a 30-second clip at 24 fps gives 720 frames; with a 5-second interval the event
        // lasts 720 × 5 = 3600 seconds, and an imageSize of 2.5 gives a storage figure of 1800.
        // Nothing is divided here, so zero inputs give zero outputs.
        double frameCount = clipSeconds * fps;
        // Truncation happens before the multiply: a 7-second clip at 29.97 fps is 209.79 frames,
        // counted as 209, and both the event duration and storage use 209.
        this.eventDurationText.setValue(instance.formatDuration(intervalSeconds * ((int) frameCount)));
        this.frameCountText.setValue(String.valueOf((int) frameCount));
        this.storageText.setValue(instance.formatMegabytes((int) frameCount * size));
        // Runs after all three outputs are published, so each setter call also rewrites the saved
        // inputs.
        saveState();
    }

    /**
     * Each setter stores its text (clip and interval parts through setValueOrZero, fps and size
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
