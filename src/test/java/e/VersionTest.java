package e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void versionsOrderCompareAndPrintByTheirParts() {
        assertEquals(new c_2(1, 5, 0), c_2.b);
        assertEquals(new c_2(1, 5, 0).hashCode(), c_2.b.hashCode());
        assertNotEquals(new c_2(1, 5, 1), c_2.b);
        assertEquals("1.5.0", c_2.b.toString());
        assertTrue(new c_2(1, 4, 255).compareTo(new c_2(1, 5, 0)) < 0);
        assertTrue(new c_2(2, 0, 0).compareTo(new c_2(1, 255, 255)) > 0);
        assertTrue(new c_2(1, 10, 0).compareTo(new c_2(1, 9, 0)) > 0);
        assertEquals(0, new c_2(0, 0, 0).compareTo(new c_2(0, 0, 0)));
    }

    @Test
    public void partsOutside0To255AreRefused() {
        new c_2(255, 255, 255);
        assertThrows(IllegalArgumentException.class, () -> new c_2(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new c_2(0, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new c_2(0, 0, 256));
    }
}
