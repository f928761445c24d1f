// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the obfuscated name the
// novel reader SDK ships them.
package b.d.b;

public final class f {
    /** An expression's value that must not be null. */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** A parameter that must not be null. */
    public static void c(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
