// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which is
// not served by Maven Central; only the members this app calls are written.
package androidx.databinding;

/**
 * Supplies instances of non-static binding adapters to bindings. The app has only static adapters,
 * so the component has no members and bindings are made with a null component.
 */
public interface DataBindingComponent {
}
