/*
 * Checks that events passed to MultiOneFieldAppApplication.trackEvent reach the StandInServer
 * endpoint through Amplitude, keeping empty, single-value and list properties. The class rule runs
 * the server for the whole class; the test queues three events, forces an upload, then polls the
 * server's recorded events by event_type.
 */
package app.analytics;

import com.amplitude.api.Amplitude;
import com.google.gson.JsonObject;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J18: events handed to the Application's trackEvent reach the analytics endpoint (the stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiOneFieldAppApplication.class)
public class AnalyticsUploadTest {

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    /**
     * Polls up to 100 times at 100 ms, about 10 s, and returns the first recorded event of that
     * type, or null, which assertNotNull turns into a failure.
     */
    private static JsonObject uploaded(String eventType) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (JsonObject event : StandInServer.events()) {
                if (eventType.equals(event.get("event_type").getAsString())) {
                    return event;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void eventsWithAndWithoutAttributesAreUploaded() throws Exception {
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchNoNetworkPopup());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchWithdrawnPopup("1.10.1"));
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickDynaDimmerSchedule("2", Arrays.asList("Scene 1", "Scene 2"), "true"));
        // Asks Amplitude to send the queued events now; the upload completes asynchronously, hence
        // the polling in uploaded.
        Amplitude.getInstance().uploadEvents();

        JsonObject noNetwork = uploaded("Launch No Network Popup");
        assertNotNull(noNetwork);
        assertEquals(0, noNetwork.getAsJsonObject("event_properties").size());

        JsonObject withdrawn = uploaded("Launch Withdrawn Popup");
        assertNotNull(withdrawn);
        assertEquals("1.10.1", withdrawn.getAsJsonObject("event_properties").get("App Version").getAsString());

        JsonObject schedule = uploaded("Click DynaDimmer Schedule");
        assertNotNull(schedule);
        JsonObject properties = schedule.getAsJsonObject("event_properties");
        // The list argument arrives as a JSON array, not as a joined string, and the count passed
        // as "2" stays a string.
        assertTrue(properties.get("Dynadim Scenes").isJsonArray());
        assertEquals("Scene 2", properties.getAsJsonArray("Dynadim Scenes").get(1).getAsString());
        assertEquals("2", properties.get("Dynadim Scene Count").getAsString());
    }
}
