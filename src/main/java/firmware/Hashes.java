/*
 * Folds an int into a hash: combine(1, 5) = 1*31 + 5 = 36.
 */
package firmware;

public abstract class Hashes {
    public static int combine(int seed, int addend) {
        return (seed * 31) + addend;
    }
}
