/*
 * Resolves the ingestion endpoint for a region. fetchEndpoint does a blocking GET on the region's
 * config URL, reads the whole body as JSON, and replaces apiEndpoint when the body has an
 * ingestionEndpoint key. The callback runs afterwards in every case, so getApiEndpoint then gives
 * either the fetched value or the earlier one.
 */
package analytics.amplitude;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class EndpointResolver {
    private static EndpointResolver instance;
    private static String endpointKey = "ingestionEndpoint";
    /**
     * Kept as it is when the fetch fails, returns a non-200 status or the JSON lacks the key.
     */
    private String apiEndpoint = "https://api2.amplitude.com/";

    private EndpointResolver() {
    }

    public static EndpointResolver getInstance() {
        if (instance == null)
            instance = new EndpointResolver();
        return instance;
    }

    public String getApiEndpoint() {
        return this.apiEndpoint;
    }

    public void fetchEndpoint(Callback callback, Region region) {
        try {
            String regionConfigEndpoint = Region.getConfigUrl(region);
            // query config endpoint and reset apiEndpoint
            URL obj = new URL(regionConfigEndpoint);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            // Sends the request and waits on the calling thread.
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.has(endpointKey)) {
                    apiEndpoint = "https://" + jsonObject.getString(endpointKey);
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
        // Reached after any exception too, because the catch swallows it.
        callback.onComplete();
    }

    interface Callback {
        public void onComplete();
    }
}
