/*
 * Checks under Robolectric, with the app's own Application, that a terms flag written through one
 * PreferenceStore is read back by another built a different way, and runs LegalSdk's two legal
 * screens end to end for accept and for decline. Each flow test starts a bare Activity, calls
 * showLegalDialog, takes the Intent the SDK started from a shadow, builds that screen from it and
 * clicks through to the next. recorder turns the callbacks into words in a list and writes the
 * store.
 */
package legal;

import android.app.Activity;
import android.content.Intent;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.rensabex.mobility.legalsdk.gui.UpdatedConditionOfUseActivity;
import com.rensabex.mobility.legalsdk.gui.UpdatedPrivacyNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import preferences.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: terms accepted on either path are kept as one flag; the legal screens report accept and decline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiOneFieldAppApplication.class)
public class LegalTermsTest {

    @Test
    public void termsAcceptedOnTheConditionsScreenAreTheLegalFlagSplashReads() {
        // ConditionsOfUseActivity writes through a store on the app's preference file ...
        new PreferenceStore(RuntimeEnvironment.getApplication(), PreferenceStore.DEFAULT_NAME).setTermsAccepted(true);
        // ... and SplashScreenActivity reads through a store built from the Application's store.
        PreferenceStore splashStore = new PreferenceStore(RuntimeEnvironment.getApplication(), MultiOneFieldAppApplication.getPreferences());
        // The write goes through setTermsAccepted on one store and the read through
        // isLegalAccepted on a store built from the Application's preferences, so the test passes
        // only when both names reach the same stored flag.
        assertTrue(splashStore.isLegalAccepted());
        assertFalse(splashStore.shouldShowLegal());
    }

    @Test
    public void acceptingTheLegalScreensConfirmsAndIsKept() {
        // Robolectric's shadow of this caller records each Intent it starts, which is how the test
        // reaches the SDK's screens.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore store = new PreferenceStore(caller, MultiOneFieldAppApplication.getPreferences());
        List<String> outcome = new ArrayList<>();
        // The retry count is read from the store before the flow, and the decline test expects it
        // to rise by one from that value.
        LegalSdk.getInstance().showLegalDialog(caller, -1, "https://terms.example/", "https://privacy.example/",
                store.getRetryCount(), ProductCode.SNO110, recorder(outcome, store));

        Intent conditions = shadowOf(caller).getNextStartedActivity();
        assertEquals(UpdatedConditionOfUseActivity.class.getName(), conditions.getComponent().getClassName());
        // Building the screen from the captured Intent hands it the SDK's extras, and setup takes
        // it through create, start and resume so that findViewById finds the buttons.
        UpdatedConditionOfUseActivity conditionsScreen = Robolectric.buildActivity(UpdatedConditionOfUseActivity.class, conditions).setup().get();
        conditionsScreen.findViewById(R.id.accept_button).performClick();

        // The notice is started by the conditions screen, not by the caller, so its Intent comes
        // from that screen's shadow.
        Intent notice = shadowOf(conditionsScreen).getNextStartedActivity();
        UpdatedPrivacyNoticeActivity noticeScreen = Robolectric.buildActivity(UpdatedPrivacyNoticeActivity.class, notice).setup().get();
        // The notice stays up after an accept until the user closes it.
        assertFalse(noticeScreen.isFinishing());
        noticeScreen.findViewById(R.id.close_button).performClick();

        // List.of compares size and order, so a second callback or a different one fails here.
        assertEquals(List.of("confirmed"), outcome);
        // The store's flag was set by recorder's onConfirmed, while isAlreadyAccepted is the SDK's
        // own record of acceptance.
        assertTrue(store.isLegalAccepted());
        assertTrue(LegalSdk.getInstance().isAlreadyAccepted());
        assertFalse(caller.isFinishing());
    }

    @Test
    public void decliningCountsARetryAndLeaves() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore store = new PreferenceStore(caller, MultiOneFieldAppApplication.getPreferences());
        List<String> outcome = new ArrayList<>();
        LegalSdk.getInstance().showLegalDialog(caller, -1, "https://terms.example/", "https://privacy.example/",
                store.getRetryCount(), ProductCode.SNO110, recorder(outcome, store));

        Intent conditions = shadowOf(caller).getNextStartedActivity();
        UpdatedConditionOfUseActivity conditionsScreen = Robolectric.buildActivity(UpdatedConditionOfUseActivity.class, conditions).setup().get();
        conditionsScreen.findViewById(R.id.decline_link).performClick();
        Intent notice = shadowOf(conditionsScreen).getNextStartedActivity();
        UpdatedPrivacyNoticeActivity noticeScreen = Robolectric.buildActivity(UpdatedPrivacyNoticeActivity.class, notice).setup().get();
        noticeScreen.findViewById(R.id.close_button).performClick();

        // Declining ends in onRetry, not onCancel. The expected count of 1 is the count read
        // before the flow plus one from recorder, so the count started at 0.
        assertEquals(List.of("retry"), outcome);
        assertFalse(store.isLegalAccepted());
        assertEquals(1, store.getRetryCount());
        assertFalse(LegalSdk.getInstance().isAlreadyAccepted());
        // On decline, the SDK is expected to finish the calling Activity.
        assertTrue(caller.isFinishing());
    }

    /** Records the outcome and keeps it as SplashScreenActivity's callback does. */
    private static LegalCallback recorder(List<String> outcome, PreferenceStore store) {
        // Each callback appends one word, so the tests see which callback ran and how often.
        // onCancel only records and keeps nothing in the store.
        return new LegalCallback() {
            @Override
            public void onConfirmed() {
                outcome.add("confirmed");
                store.setLegalAccepted(true);
            }

            @Override
            public void onCancel() {
                outcome.add("cancel");
            }

            @Override
            public void onRetry() {
                outcome.add("retry");
                store.setRetryCount(store.getRetryCount() + 1);
            }
        };
    }
}
