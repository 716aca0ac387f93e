package base;

import android.view.Menu;
import android.view.View;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

/**
 * The toolbar screen under its other names: layout (getLayoutConfig), title (getTitleConfig),
 * left action = navigation icon, right action = secondary button, and an options menu when
 * getMenuResource is not -1.
 */
public abstract class BaseActivity extends ToolbarActivity {

    protected abstract void onLeftActionClick(View view);

    protected abstract void onRightActionClick(View view);

    /** The options menu resource, or -1 for none. */
    protected abstract int getMenuResource();

    protected abstract ActivityLayoutConfig getLayoutConfig();

    protected abstract ThemeStyle getTitleConfig();

    @Override
    protected void onNavigationClicked(View v) {
        onLeftActionClick(v);
    }

    @Override
    protected void onSecondaryClick(View v) {
        onRightActionClick(v);
    }

    @Override
    protected int getHomeIconRes() {
        // Always the back arrow, so every BaseActivity screen shows the navigation icon, and
        // tapping it finishes the screen after onLeftActionClick.
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return getLayoutConfig();
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return getTitleConfig();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // -1 leaves the menu to the superclass and inflates nothing.
        if (getMenuResource() == -1) {
            return super.onCreateOptionsMenu(menu);
        }
        // getMenuResource is called twice, so it must give the same id both times.
        getMenuInflater().inflate(getMenuResource(), menu);
        return true;
    }
}
