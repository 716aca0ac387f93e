package callback;

/**
 * Seek bar progress callback made by a binding: it hands each progress change, with the source id
 * it was made with, to the binding's onProgressChanged.
 */
public final class ProgressCallback implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    final Listener mListener;
    final int mSourceId;

    public ProgressCallback(Listener listener, int sourceId) {
        mListener = listener;
        // The source id tells the binding which seek bar changed.
        mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // Forwards the seek bar, the new progress and whether the user made the change, all tagged
        // with the source id.
        mListener.onProgressChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
    }

    public interface Listener {
        void onProgressChanged(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2);
    }
}
