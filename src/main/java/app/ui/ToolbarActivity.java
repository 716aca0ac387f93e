package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.philips.lighting.multionefieldapp.R;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

/**
 * A screen with the app's toolbar on top and its body (createBodyLayout) below, in R.id.container.
 * The toolbar shows the title (getTitleRes) and, unless getHomeIconRes is 0, a navigation icon
 * (-1: the back arrow); tapping it calls onNavigationClicked and then leaves the screen if that
 * didn't. The toolbar's secondary button calls onSecondaryClick.
 */
public abstract class ToolbarActivity extends BaseNfcActivity {

    protected Toolbar mToolbar;

    protected abstract void onNavigationClicked(View v);

    protected abstract void onSecondaryClick(View v);

    /** 0: no navigation icon; -1: the back arrow; else a drawable. */
    protected abstract int getHomeIconRes();

    protected abstract ActivityLayoutConfig createBodyLayout();

    protected abstract ThemeStyle getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar in the layout is the action bar, so the window brings none of its own.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before findViewById can find the toolbar and the container.
        setContentView(R.layout.toolbar_screen);
        mToolbar = findViewById(R.id.toolbar);
        // Must come before getSupportActionBar below, or that call would not return this toolbar's
        // action bar.
        setSupportActionBar(mToolbar);
        // Runs after mToolbar is set, so a subclass's inflateBody may read it;
        // DataBindingToolbarActivity does.
        inflateBody(findViewById(R.id.container));

        ActionBar actionBar = getSupportActionBar();
        ThemeStyle title = getTitleRes();
        // When there is no action bar, the icon is skipped, but the title is still put on the
        // toolbar below.
        if (actionBar != null) {
            // A null title, or one without hasTitle, hides the title.
            actionBar.setDisplayShowTitleEnabled(title != null && title.hasTitle());
            int homeIcon = getHomeIconRes();
            // Any non-zero value shows the icon. Only a positive value replaces the default back
            // arrow, so -1 keeps it.
            actionBar.setDisplayHomeAsUpEnabled(homeIcon != 0);
            if (homeIcon > 0) {
                actionBar.setHomeAsUpIndicator(homeIcon);
            }
        }
        if (title != null && title.hasTitle()) {
            // Screens name either their title text or, with a style, the look of the title.
            if ("style".equals(getResources().getResourceTypeName(title.getTitleRes()))) {
                mToolbar.setTitleTextAppearance(this, title.getTitleRes());
            } else {
                mToolbar.setTitle(title.getTitleRes());
            }
        }
        // Goes through onNavigationIconClick so that the screen also finishes when the subclass
        // did not finish it.
        mToolbar.setNavigationOnClickListener(this::onNavigationIconClick);
        // The toolbar_screen layout must hold this button, or findViewById returns null and this
        // line throws.
        findViewById(R.id.toolbar_secondary_button).setOnClickListener(this::onSecondaryClick);
    }

    /** Inflates the body layout into the container below the toolbar. */
    protected void inflateBody(ViewGroup container) {
        getLayoutInflater().inflate(createBodyLayout().getLayoutRes(), container, true);
    }

    private void onNavigationIconClick(View v) {
        onNavigationClicked(v);
        // Skips a second finish when onNavigationClicked has already finished the screen.
        if (!isFinishing()) {
            finish();
        }
    }
}
