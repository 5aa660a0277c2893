package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import app.settings.Formatter;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Derives photo count, clip length and storage from shooting interval, event duration, fps and
 * image size. Every setter recalculates and then persists the inputs.
 */
public final class ClViewModel extends AndroidViewModel {
    private static final ConstructorTag Companion = new ConstructorTag((DefaultConstructorMarker) null);
    private q<String> clipLengthText = new q<>();
    private q<String> eventDurationH = new q<>();
    private q<String> eventDurationM = new q<>();
    private q<String> eventDurationS = new q<>();
    private q<String> framesPerSecond = new q<>();
    private q<String> imageSize = new q<>();
    private q<String> photoCountText = new q<>();
    private q<String> placeholderCount = new q<>();
    private q<String> shootingIntervalH = new q<>();
    private q<String> shootingIntervalM = new q<>();
    private q<String> shootingIntervalS = new q<>();
    private q<String> startValue = new q<>();
    private q<String> storageText = new q<>();

    // Holder of the (stateless) companion object.
    private static final class ConstructorTag {
        private ConstructorTag() {
        }

        public ConstructorTag(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public ClViewModel(Application application) {
        super(application);
        q<String> start = this.startValue;
        start.j("0");
        q<String> placeholder = this.placeholderCount;
        placeholder.j("0");
        q<String> fps = this.framesPerSecond;
        fps.j("1");
        q<String> size = this.imageSize;
        size.j("1");
    }

    /**
     * The photo count is not stored, only the inputs it is computed from. The prefs file name is
     * separate from the other calculators, so repeated key names do not clash.
     */
    private final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CL_STATE", 0).edit();
        edit.putBoolean("CL_STATE_SAVED_FLAG", true);
        edit.putString("SHOOT_INT_H", this.shootingIntervalH.d());
        edit.putString("SHOOT_INT_M", this.shootingIntervalM.d());
        edit.putString("SHOOT_INT_S", this.shootingIntervalS.d());
        edit.putString("EVENT_DUR_H", this.eventDurationH.d());
        edit.putString("EVENT_DUR_M", this.eventDurationM.d());
        edit.putString("EVENT_DUR_S", this.eventDurationS.d());
        edit.putString("FPS", this.framesPerSecond.d());
        edit.putString("IMAGE_SIZE", this.imageSize.d());
        edit.apply();
    }

    public final LiveData<String> getClipLengthText() {
        return this.clipLengthText;
    }

    public final LiveData<String> getPhotoCountText() {
        return this.photoCountText;
    }

    public final LiveData<String> getStorageText() {
        return this.storageText;
    }

    /**
     * Example: event 3600 s, interval 7 s gives 514.28, truncated to 514 photos. At 25 fps the
     * clip is 20.56 s, and storage is 514 × size.
     */
    public final void recalculate() {
        Formatter instance = Formatter.INSTANCE;
        String intervalH = this.shootingIntervalH.d();
        if (intervalH == null) {
            intervalH = "0";
        }
        String intervalM = this.shootingIntervalM.d();
        if (intervalM == null) {
            intervalM = "0";
        }
        String intervalS = this.shootingIntervalS.d();
        if (intervalS == null) {
            intervalS = "0";
        }
        double intervalSeconds = instance.toSeconds(intervalH, intervalM, intervalS);
        String eventH = this.eventDurationH.d();
        if (eventH == null) {
            eventH = "0";
        }
        String eventM = this.eventDurationM.d();
        if (eventM == null) {
            eventM = "0";
        }
        String eventS = this.eventDurationS.d();
        if (eventS == null) {
            eventS = "0";
        }
        double eventSeconds = instance.toSeconds(eventH, eventM, eventS);
        String fpsText = this.framesPerSecond.d();
        if (fpsText == null) {
            fpsText = "";
        }
        // Null becomes "" so that it goes through zeroIfEmpty like empty text. Unparseable text
        // throws NumberFormatException out of this method.
        double fps = Double.parseDouble(instance.zeroIfEmpty(fpsText));
        String sizeText = this.imageSize.d();
        if (sizeText == null) {
            sizeText = "";
        }
        double size = Double.parseDouble(instance.zeroIfEmpty(sizeText));
        // An interval of 0 gives Infinity, or NaN when the event is also 0. The int casts below
        // then yield Integer.MAX_VALUE or 0, per Java's narrowing rules.
        double photoCount = eventSeconds / intervalSeconds;
        // Truncating before dividing by fps keeps clip length, count and storage based on the same
        // whole-photo number.
        this.clipLengthText.j(instance.formatDuration(((double) ((int) photoCount)) / fps));
        this.photoCountText.j(String.valueOf((int) photoCount));
        // The cast applies to photoCount alone; the int is widened back to double for the
        // multiplication.
        this.storageText.j(instance.formatMegabytes((int) photoCount * size));
        // Runs after all outputs are set, once per setter call.
        saveState();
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
        Formatter instance = Formatter.INSTANCE;
        q<String> target = this.framesPerSecond;
        instance.setValueOrDefault(target, framesPerSecond, "1");
        recalculate();
    }

    public final void setImageSize(String imageSize) {
        Formatter instance = Formatter.INSTANCE;
        q<String> target = this.imageSize;
        instance.setValueOrDefault(target, imageSize, "1");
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
