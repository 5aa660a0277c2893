/*
 * Plain JUnit checks of Version's ordering, equality, printing and the 0..255 limit on each part;
 * no Android runtime is needed.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void versionsOrderCompareAndPrintByTheirParts() {
        assertEquals(new Version(1, 5, 0), Version.CURRENT);
        assertEquals(new Version(1, 5, 0).hashCode(), Version.CURRENT.hashCode());
        assertNotEquals(new Version(1, 5, 1), Version.CURRENT);
        assertEquals("1.5.0", Version.CURRENT.toString());
        // 1.4.255 packs to 66815 and 1.5.0 to 66816, so compareTo returns -1.
        assertTrue(new Version(1, 4, 255).compareTo(new Version(1, 5, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        // Parts compare as numbers, not as text: 1.10.0 is 256 above 1.9.0.
        assertTrue(new Version(1, 10, 0).compareTo(new Version(1, 9, 0)) > 0);
        assertEquals(0, new Version(0, 0, 0).compareTo(new Version(0, 0, 0)));
    }

    @Test
    public void partsOutside0To255AreRefused() {
        // The top of the range builds without throwing and packs to 16777215.
        new Version(255, 255, 255);
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, 256));
    }
}
