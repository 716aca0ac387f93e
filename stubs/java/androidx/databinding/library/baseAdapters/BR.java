// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which is
// not served by Maven Central; only the members this app calls are written.
package androidx.databinding.library.baseAdapters;

/** BR ids of the base adapters library: only _all, the id meaning "every property". */
public class BR {
    public static final int _all = 0;
}
