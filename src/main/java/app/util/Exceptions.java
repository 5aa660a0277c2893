/*
 * Null-checked helper that adds a suppressed throwable, callable from Java as a static method with
 * the receiver passed first.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

class Exceptions {
    
    /**
     * Skipped when both are the same object, since a throwable cannot suppress itself.
     */
    public static void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        // Both checks fail fast on a null argument before Throwable.addSuppressed is reached.
        Intrinsics.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if ($this$addSuppressed != exception) {
            $this$addSuppressed.addSuppressed(exception);
        }
    }
}
