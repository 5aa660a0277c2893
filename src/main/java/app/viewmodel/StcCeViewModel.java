/*
 * Computes a time-lapse from a shooting interval and a photo count: the total duration is interval
 * × photos, the clip duration is photos / framesPerSecond, and storage is photos × imageSize. Each
 * setter stores its text through Formatter and calls recalculate, which publishes the three text
 * results and saves the six inputs to the SAVED_STC_CE_STATE preferences file. LiveData values are
 * set along the way, so calls must come from the main thread.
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

public final class StcCeViewModel extends AndroidViewModel {
    private static final ConstructorTag Companion = new ConstructorTag(null);
    /**
     * clipDurationText, storageText and totalDurationText are outputs written only by recalculate;
     * the others hold input text.
     */
    private MutableLiveData<String> clipDurationText = new MutableLiveData<>();
    private MutableLiveData<String> framesPerSecond = new MutableLiveData<>();
    private MutableLiveData<String> imageSize = new MutableLiveData<>();
    private MutableLiveData<String> numberOfPhotos = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalH = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalM = new MutableLiveData<>();
    private MutableLiveData<String> shootingIntervalS = new MutableLiveData<>();
    private MutableLiveData<String> startValue = new MutableLiveData<>();
    private MutableLiveData<String> storageText = new MutableLiveData<>();
    private MutableLiveData<String> totalDurationText = new MutableLiveData<>();

    // Holder of the (stateless) companion object.
    private static final class ConstructorTag {
        private ConstructorTag() {
        }

        public ConstructorTag(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * numberOfPhotos, framesPerSecond and imageSize start at "1", so a first recalculate with no
     * interval set shows a zero total and a one-second clip.
     */
    public StcCeViewModel(Application application) {
        super(application);
        this.startValue.setValue("0");
        this.numberOfPhotos.setValue("1");
        this.framesPerSecond.setValue("1");
        this.imageSize.setValue("1");
    }

    /**
     * Writes the interval parts, fps, size and photo count with the flag in one apply(); a field
     * still null removes its key, since putString with null acts as a removal.
     */
    private final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_STC_CE_STATE", Context.MODE_PRIVATE).edit();
        edit.putBoolean("CE_STATE_SAVED_FLAG", true);
        edit.putString("SHOOT_INT_H", this.shootingIntervalH.getValue());
        edit.putString("SHOOT_INT_M", this.shootingIntervalM.getValue());
        edit.putString("SHOOT_INT_S", this.shootingIntervalS.getValue());
        edit.putString("FPS", this.framesPerSecond.getValue());
        edit.putString("IMAGE_SIZE", this.imageSize.getValue());
        edit.putString("NUM_PHOTOS", this.numberOfPhotos.getValue());
        edit.apply();
    }

    public final LiveData<String> getClipDurationText() {
        return this.clipDurationText;
    }

    public final LiveData<String> getStorageText() {
        return this.storageText;
    }

    public final LiveData<String> getTotalDurationText() {
        return this.totalDurationText;
    }

    public final void recalculate() {
        Formatter instance = Formatter.INSTANCE;
        // Null interval parts become "0" before toSeconds.
        String hours = this.shootingIntervalH.getValue();
        if (hours == null) {
            hours = "0";
        }
        String minutes = this.shootingIntervalM.getValue();
        if (minutes == null) {
            minutes = "0";
        }
        String seconds = this.shootingIntervalS.getValue();
        if (seconds == null) {
            seconds = "0";
        }
        double intervalSeconds = instance.toSeconds(hours, minutes, seconds);
        String photosText = this.numberOfPhotos.getValue();
        if (photosText == null) {
            photosText = "";
        }
        // The photo count is parsed as a double and, unlike the other calculators, never
        // truncated, so "2.5" photos stays fractional in all three outputs. parseDouble throws
        // NumberFormatException on unparseable text, and nothing here catches it.
        double photos = Double.parseDouble(instance.zeroIfEmpty(photosText));
        String fpsText = this.framesPerSecond.getValue();
        if (fpsText == null) {
            fpsText = "";
        }
        double fps = Double.parseDouble(instance.zeroIfEmpty(fpsText));
        String sizeText = this.imageSize.getValue();
        if (sizeText == null) {
            sizeText = "";
        }
        double size = Double.parseDouble(instance.zeroIfEmpty(sizeText));
        // Example: a 10-second interval and 360 photos give a total of 3600 seconds; at 30 fps the
        // clip is 360 / 30 = 12 seconds, and an imageSize of 3 gives a storage figure of 1080. A
        // zero fps makes the clip value Infinity, or NaN with zero photos.
        this.totalDurationText.setValue(instance.formatDuration(intervalSeconds * photos));
        this.clipDurationText.setValue(instance.formatDuration(photos / fps));
        this.storageText.setValue(instance.formatMegabytes(photos * size));
        // Runs after all outputs are set, so each setter call also rewrites the saved inputs.
        saveState();
    }

    public final void setFramesPerSecond(String framesPerSecond) {
        Formatter instance = Formatter.INSTANCE;
        MutableLiveData<String> target = this.framesPerSecond;
        instance.setValueOrDefault(target, framesPerSecond, "1");
        recalculate();
    }

    public final void setImageSize(String imageSize) {
        Formatter.INSTANCE.setValueOrDefault(this.imageSize, imageSize, "1");
        recalculate();
    }

    /**
     * The photo count takes "1" as its default through setValueOrDefault, as fps and size do,
     * while the interval parts use setValueOrZero.
     */
    public final void setNumberOfPhotos(String numberOfPhotos) {
        Formatter.INSTANCE.setValueOrDefault(this.numberOfPhotos, numberOfPhotos, "1");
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
