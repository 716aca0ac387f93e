// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which is
// not served by Maven Central; only the members this app calls are written.
package androidx.databinding;

import java.io.Serializable;

/** An observable int: set() notifies listeners when the value changes. */
public class ObservableInt extends BaseObservable implements Serializable {
    /**
     * Unlike the real class, not Parcelable.
     */
    static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
