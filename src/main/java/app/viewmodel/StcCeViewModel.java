package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import app.settings.Formatter;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Derives total shooting time, clip length and storage from interval, photo count, fps and image
 * size. Every setter recalculates and then persists the inputs.
 */
public final class StcCeViewModel extends AndroidViewModel {
    private static final ConstructorTag Companion = new ConstructorTag((DefaultConstructorMarker) null);
    private q<String> clipDurationText = new q<>();
    private q<String> framesPerSecond = new q<>();
    private q<String> imageSize = new q<>();
    private q<String> numberOfPhotos = new q<>();
    private q<String> shootingIntervalH = new q<>();
    private q<String> shootingIntervalM = new q<>();
    private q<String> shootingIntervalS = new q<>();
    private q<String> startValue = new q<>();
    private q<String> storageText = new q<>();
    private q<String> totalDurationText = new q<>();

    // Holder of the (stateless) companion object.
    private static final class ConstructorTag {
        private ConstructorTag() {
        }

        public ConstructorTag(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public StcCeViewModel(Application application) {
        super(application);
        q<String> start = this.startValue;
        start.j("0");
        q<String> photos = this.numberOfPhotos;
        photos.j("1");
        q<String> fps = this.framesPerSecond;
        fps.j("1");
        q<String> size = this.imageSize;
        size.j("1");
    }

    /**
     * Each calculator uses its own prefs file name, so shared keys like "FPS" do not collide. Only
     * inputs are saved; outputs are rebuilt by recalculate.
     */
    private final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_STC_CE_STATE", 0).edit();
        edit.putBoolean("CE_STATE_SAVED_FLAG", true);
        edit.putString("SHOOT_INT_H", this.shootingIntervalH.d());
        edit.putString("SHOOT_INT_M", this.shootingIntervalM.d());
        edit.putString("SHOOT_INT_S", this.shootingIntervalS.d());
        edit.putString("FPS", this.framesPerSecond.d());
        edit.putString("IMAGE_SIZE", this.imageSize.d());
        edit.putString("NUM_PHOTOS", this.numberOfPhotos.d());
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

    /**
     * Example: interval 5 s, 300 photos, 30 fps, size 4 gives total 1500 s, clip 10 s and storage
     * 1200.
     */
    public final void recalculate() {
        Formatter instance = Formatter.INSTANCE;
        String hours = this.shootingIntervalH.d();
        if (hours == null) {
            hours = "0";
        }
        String minutes = this.shootingIntervalM.d();
        if (minutes == null) {
            minutes = "0";
        }
        String seconds = this.shootingIntervalS.d();
        if (seconds == null) {
            seconds = "0";
        }
        double intervalSeconds = instance.toSeconds(hours, minutes, seconds);
        String photosText = this.numberOfPhotos.d();
        // Null becomes "" so that unset and empty text both pass through zeroIfEmpty before
        // parsing. Text that Double.parseDouble rejects throws NumberFormatException, which is not
        // caught here.
        if (photosText == null) {
            photosText = "";
        }
        double photos = Double.parseDouble(instance.zeroIfEmpty(photosText));
        String fpsText = this.framesPerSecond.d();
        if (fpsText == null) {
            fpsText = "";
        }
        double fps = Double.parseDouble(instance.zeroIfEmpty(fpsText));
        String sizeText = this.imageSize.d();
        if (sizeText == null) {
            sizeText = "";
        }
        double size = Double.parseDouble(instance.zeroIfEmpty(sizeText));
        this.totalDurationText.j(instance.formatDuration(intervalSeconds * photos));
        // fps of 0 makes this Infinity, or NaN when photos is also 0. Double division does not
        // throw.
        this.clipDurationText.j(instance.formatDuration(photos / fps));
        this.storageText.j(instance.formatMegabytes(photos * size));
        // Persisting runs after the outputs on every setter call, so each edit rewrites the prefs
        // file.
        saveState();
    }

    public final void setFramesPerSecond(String framesPerSecond) {
        Formatter instance = Formatter.INSTANCE;
        q<String> target = this.framesPerSecond;
        // Passes "1" as the fallback, whereas the interval setters use setValueOrZero.
        instance.setValueOrDefault(target, framesPerSecond, "1");
        recalculate();
    }

    public final void setImageSize(String imageSize) {
        Formatter instance = Formatter.INSTANCE;
        q<String> target = this.imageSize;
        instance.setValueOrDefault(target, imageSize, "1");
        recalculate();
    }

    public final void setNumberOfPhotos(String numberOfPhotos) {
        Formatter instance = Formatter.INSTANCE;
        q<String> target = this.numberOfPhotos;
        instance.setValueOrDefault(target, numberOfPhotos, "1");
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
