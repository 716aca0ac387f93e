/*
 * Callback receiving the connection handler once an SPP connection succeeds.
 */
package de.obdeto.feble.droid.spp;

import de.obdeto.feble.droid.ConnectionHandler;

public interface SppConnectSuccessEvent {
	void onConnectionEstablished(ConnectionHandler connectionHandler);
}
