/*
 * Single callback contract; EventQueue implements dispatch by passing its pending items to the
 * listener.
 */
package app.events;

import kotlin.jvm.functions.Function1;

public interface Notifier {
    void dispatch(Function1 listener);
}
