package app.ui;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A toolbar screen whose body is a data-binding layout: the body's binding is in `binding`
 * (subclasses cast it to their layout's binding class), the toolbar in `toolbar`.
 */
public abstract class DataBindingToolbarActivity extends ToolbarActivity {

    protected ViewDataBinding binding;
    protected Toolbar toolbar;

    @Override
    protected void inflateBody(ViewGroup container) {
        // Replaces the plain inflation so the body's binding is kept; the layout is still attached
        // to the container (true), as in ToolbarActivity.
        binding = DataBindingUtil.inflate(getLayoutInflater(), createBodyLayout().getLayoutRes(), container, true);
        // mToolbar is already set here, because onCreate finds the toolbar before it inflates the
        // body.
        toolbar = mToolbar;
    }

    /** The title the toolbar shows now. */
    protected String getTitleText() {
        CharSequence title = mToolbar.getTitle();
        // Gives empty text, never null, when the toolbar has no title.
        return title != null ? title.toString() : "";
    }
}
