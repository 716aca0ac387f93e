package app.kotlin;

public abstract class TuplesKt {
    /**
     * Pairs two values into a PropertyKey in the given order; null values are passed on as they
     * are.
     */
    public static final PropertyKey to(Object first, Object second) {
        return new PropertyKey(first, second);
    }
}
