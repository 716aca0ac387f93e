package app.ui;

import android.view.Menu;

import com.philips.lighting.multionefieldapp.R;

import config.ThemeStyle;

/**
 * A toolbar screen with the app's options menu (open-source licences, disclaimer, about); the
 * subclass handles the items in onOptionsItemSelected and names its title in createMenuLayout.
 */
public abstract class IconMenuActivity extends ToolbarActivity {

    /**
     * The title is named here. getTitleRes forwards to it, so ToolbarActivity uses it as the
     * title.
     */
    protected abstract ThemeStyle createMenuLayout();

    @Override
    protected ThemeStyle getTitleRes() {
        return createMenuLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.icon_menu, menu);
        // Returning true shows the menu. The items are the same for every subclass.
        return true;
    }
}
