package app.kotlin;

public abstract class TuplesKt {
    /**
     * Pairs two values into a Pair in the given order; null values are passed on as they
     * are.
     */
    public static final kotlin.Pair to(Object first, Object second) {
        return new kotlin.Pair(first, second);
    }
}
