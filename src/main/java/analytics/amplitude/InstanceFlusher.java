/*
 * Packet adapter: on invoke it passes the argument to Checks.check, then flushes the held client
 * through AmplitudeClient.flush with a null second argument.
 */
package analytics.amplitude;

import common.Checks;

import functions.Packet;

public final class InstanceFlusher implements Packet {
    public final AmplitudeClient client;

    public InstanceFlusher(AmplitudeClient client) {
        this.client = client;
    }

    @Override
    public final Object invoke(Object aVoid) {
        AmplitudeClient client = this.client;
        Checks.check(aVoid);
        return AmplitudeClient.flush(client, null);
    }
}
