package e;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Major.minor.patch triple packed into one int, which drives ordering, equality and hashing.
 */
public final class c_2 implements Comparable<c_2> {
    private final int d;
    private final int e_4;
    private final int f;
    private final int g;
    public static final c_2.a_2 c = new c_2.a_2(null);
    
    /**
     * Built by d_2.a(), so it holds 1.5.0.
     */
    public static final c_2 b = d_2.a();

    public c_2(int major, int minor, int patch) {
        this.e_4 = major;
        this.f = minor;
        this.g = patch;
        this.d = this.d(this.e_4, this.f, this.g);
    }

    /**
     * Each part must be 0..255 so it fits in 8 bits; 1.5.0 packs to 65536 + 1280 + 0 = 66816.
     */
    private final int d(int major, int minor, int patch) {
        if (!(0 <= major && 255 >= major && 0 <= minor && 255 >= minor && 0 <= patch && 255 >= patch)) {
            String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
            throw new IllegalArgumentException(message.toString());
        } else {
            return (major << 16) + (minor << 8) + patch;
        }
    }
    
    @Override
    public int compareTo(c_2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie within 0..0xFFFFFF, so the subtraction cannot overflow.
        return this.d - other.d;
    }
    
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof c_2 && this.d == ((c_2) other).d;
    }
    
    @Override
    public int hashCode() {
        return this.d;
    }
    
    @Override
    public String toString() {
        return this.e_4 + "." + this.f + "." + this.g;
    }
    
    public static final class a_2 {
        private a_2() {
        }
        
        public a_2(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
