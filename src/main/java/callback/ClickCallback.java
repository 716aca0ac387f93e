package callback;

/**
 * Click listener made by a binding for one clickable view: it hands the click, with the source id
 * it was made with, to the binding's onClick so that one method serves all the binding's views.
 */
public final class ClickCallback implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        // The source id tells the binding which view was clicked, since one onClick serves them
        // all.
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The clicked view is passed on unchanged, together with the source id.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}
