package callback;

/**
 * Item-selected callback made by a binding for an adapter view: it hands each selection, with the
 * source id it was made with, to the binding's onItemSelected.
 */
public final class IndexedItemSelectedListener implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
    final ItemSelectedHandler mListener;
    final int mSourceId;

    public IndexedItemSelectedListener(ItemSelectedHandler listener, int sourceId) {
        mListener = listener;
        // The source id tells the binding which adapter view the selection came from.
        mSourceId = sourceId;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // Forwards the four arguments unchanged: the adapter view, the selected item view, its
        // position and its row id.
        mListener.onItemSelected(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface ItemSelectedHandler {
        void onItemSelected(int sourceId, android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3);
    }
}
