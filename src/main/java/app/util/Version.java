/*
 * Value type for an app version, validated when it is built. Packing makes part-by-part ordering a
 * single int subtraction, with major outranking minor and minor outranking patch. toString prints
 * the three stored parts joined by dots.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Major.minor.patch triple packed into one int, which drives ordering, equality and hashing.
 */
public final class Version implements Comparable<Version> {
    private final int version;
    private final int major;
    private final int minor;
    private final int patch;
    public static final Version.Companion Companion = new Version.Companion(null);
    
    /**
     * Built by CurrentVersion.get(), so it holds 1.5.0.
     */
    public static final Version CURRENT = CurrentVersion.get();

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Computed after the parts are stored. An out-of-range part throws here, so no instance is
        // produced.
        this.version = this.versionOf(this.major, this.minor, this.patch);
    }

    /**
     * Each part must be 0..255 so it fits in 8 bits; 1.5.0 packs to 65536 + 1280 + 0 = 66816.
     */
    private final int versionOf(int major, int minor, int patch) {
        if (!(0 <= major && 255 >= major && 0 <= minor && 255 >= minor && 0 <= patch && 255 >= patch)) {
            String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
            throw new IllegalArgumentException(message.toString());
        } else {
            // Major fills bits 16-23, minor 8-15 and patch 0-7. So 1.4.255 packs to 66815, just
            // below 66816 for 1.5.0.
            return (major << 16) + (minor << 8) + patch;
        }
    }
    
    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie within 0..0xFFFFFF, so the subtraction cannot overflow.
        return this.version - other.version;
    }
    
    @Override
    public boolean equals(Object other) {
        // Compares only the packed value, which keeps equals in step with hashCode returning that
        // same value.
        return this == other || other instanceof Version && this.version == ((Version) other).version;
    }
    
    @Override
    public int hashCode() {
        return this.version;
    }
    
    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
    
    public static final class Companion {
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
