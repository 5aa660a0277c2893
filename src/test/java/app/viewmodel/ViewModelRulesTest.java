/*
 * Checks the edge rules of the calculator view models under Robolectric: frame counts cut to whole
 * frames, empty fields read as defaults, and zero divisors giving Infinity or a clamped count
 * instead of an exception. Each test builds a view model on the shared Application, sets text
 * inputs through its setters and reads the LiveData text at once, so the setters must recompute
 * before they return.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The branches behind the calculators: whole frames, empty fields and divisions by zero.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void english() {
        // The expected strings use a decimal point, so the default locale is fixed to English
        // before each test.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void framesAreTruncatedToWholeFramesBeforeUse() {
        EdViewModel ed = new EdViewModel(app);
        ed.setShootingIntervalS("5");
        ed.setClipLengthS("10");
        ed.setFramesPerSecond("23.976");
        // 10 s of clip at 23.976 fps is 239.76 frames, cut to 239.
        assertEquals("239", ed.getFrameCountText().getValue());
        // 239 whole frames at a 5 s interval is 1195 s, shown as 19 m 55 s.
        assertEquals("0h 19m 55.00s", ed.getEventDurationText().getValue());
    }

    @Test
    public void emptyFieldsFallBackToZeroOrOne() {
        StcCeViewModel ce = new StcCeViewModel(app);
        ce.setShootingIntervalS("5");
        ce.setNumberOfPhotos("");
        ce.setFramesPerSecond("");
        ce.setImageSize("");
        // Each empty field here reads as 1: one photo at a 5 s interval lasts 5 s, one photo at
        // one frame per second is a 1 s clip, and one photo of 1 MB takes 1 MB.
        assertEquals("0h 0m 5.00s", ce.getTotalDurationText().getValue());
        assertEquals("0h 0m 1.00s", ce.getClipDurationText().getValue());
        assertEquals("1.00 MB", ce.getStorageText().getValue());
    }

    @Test
    public void zeroDivisorsGiveInfinityOrNaNInsteadOfACrash() {
        SiViewModel si = new SiViewModel(app);
        si.setEventDurationH("1");
        // With no clip length the frame count is 0, so 3600 s divided by 0 frames gives Infinity.
        assertEquals("0", si.getFrameCountText().getValue());
        assertEquals("Infinity", si.getShootingIntervalText().getValue());

        ClViewModel cl = new ClViewModel(app);
        cl.setEventDurationH("1");
        // With no interval, 3600 s divided by 0 is positive infinity, which the cast to int clamps
        // to Integer.MAX_VALUE.
        assertEquals(String.valueOf(Integer.MAX_VALUE), cl.getPhotoCountText().getValue());
        cl.setEventDurationH("0");
        // 0 divided by 0 is NaN, which the cast to int turns into 0.
        assertEquals("0", cl.getPhotoCountText().getValue());

        StcCeViewModel ce = new StcCeViewModel(app);
        ce.setFramesPerSecond("0");
        assertEquals("Infinity", ce.getClipDurationText().getValue());
    }
}
