/*
 * Runs when the region config fetch finishes, whether it worked or not, and points the client at
 * the resolver's endpoint, either fetched or the default.
 */
package analytics.amplitude;

import com.amplitude.api.AmplitudeClient;

class ConfigCallbackHandler implements EndpointResolver.Callback {
    final AmplitudeClient client;

    ConfigCallbackHandler(AmplitudeClient client) {
        this.client = client;
    }

    @Override
    public void onComplete() {
        String apiEndpoint = EndpointResolver.getInstance().getApiEndpoint();
        this.client.setServerUrl(apiEndpoint);
    }
}
