package app.events;

import functions.Packet;

/**
 * Delivers queued events to the given listener.
 */
public interface Notifier {
    void dispatch(Packet listener);
}
