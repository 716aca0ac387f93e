/*
 * Starts the app at the dashboard and picks toolbar menu items in turn, checking the content of
 * each screen a pick opens. The helper choose links the steps. It checks that the item is in the
 * toolbar's menu and clicks it through the activity's shadow. It then takes the intent the app
 * started from AppRunner.nextStarted and has AppRunner open it, so the activity it returns is the
 * new screen. All three picks are made on the same dashboard within one test.
 */
package gui;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.OpenSourceLicensesActivity;
import com.philips.lighting.multionefieldapp.gui.activities.AboutActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DisclaimerActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the dashboard's menu opens the licences, the disclaimer and the about screen with its links. */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenuTest {
    private final AppRunner app = new AppRunner();
    /**
     * Set before each test. choose always clicks on this screen, even after other screens have
     * been opened.
     */
    private Activity dashboard;

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void startAtTheDashboard() {
        dashboard = app.startAtTheDashboard();
        // Fails in setup when start-up ends on any other screen, so no test clicks a menu on the
        // wrong activity.
        assertTrue(dashboard instanceof DashboardActivity);
    }

    private Activity choose(int item) {
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // Checked before the click, so a missing item is reported with this message instead of as
        // a false click result.
        assertNotNull("the menu holds the item", toolbar.getMenu().findItem(item));
        // The click goes through the activity's own menu handling, as a tap on the item would.
        assertTrue(shadowOf(dashboard).clickMenuItem(item));
        return app.open(AppRunner.nextStarted());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensLicencesDisclaimerAndAbout() {
        Activity licences = choose(R.id.menu_opensource);
        assertTrue(licences instanceof OpenSourceLicensesActivity);
        WebView page = licences.findViewById(R.id.licenses_web_view);
        // The licences are an HTML asset bundled with the app and loaded into a WebView, and the
        // shadow records the URL loaded last.
        assertEquals("file:///android_asset/oss_licenses.html", shadowOf(page).getLastLoadedUrl());

        Activity disclaimer = choose(R.id.menu_disclaimer);
        assertTrue(disclaimer instanceof DisclaimerActivity);
        assertEquals("Field App 1.10.1", text(disclaimer, R.id.labelTitleTextView));
        assertTrue(text(disclaimer, R.id.disclaimer_expandable_text_view).startsWith("The app is provided as is."));

        Activity about = choose(R.id.menu_about);
        assertTrue(about instanceof AboutActivity);
        TextView help = about.findViewById(R.id.txt_help);
        assertTrue(help.getText().toString().startsWith("Help\n"));
        // Collects every URLSpan over the whole help text, and exactly one link is expected.
        URLSpan[] links = ((Spanned) help.getText()).getSpans(0, help.getText().length(), URLSpan.class);
        assertEquals(1, links.length);
        // Clicking the span directly makes a URLSpan start an ACTION_VIEW intent for its URL,
        // which is recorded as the next started activity.
        links[0].onClick(help);
        Intent browser = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(about.getString(R.string.help_url), browser.getDataString());
    }
}
