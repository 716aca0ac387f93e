package app.events;

import kotlin.jvm.functions.Function1;
import util.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Holds up to 512 pending items, after which the blocking queue refuses more.
 */
public final class EventQueue implements Notifier {

    private final Object lock = new Object();
    private Function1 listener;
    private final ArrayBlockingQueue pending = new ArrayBlockingQueue(512);

    @Override
    public void dispatch(Function1 listener) {
        ArrayList list;
        // Swap in the listener and take the pending items under the lock, then notify outside it
        synchronized (lock) {
            // The given listener replaces the stored one even when it is null.
            this.listener = listener;
            list = new ArrayList();
            pending.drainTo(list);
        }

        Iterator iterator = list.iterator();
        while(iterator.hasNext()){
            // Every drained item is checked, and the listener is invoked once per item with that
            // item.
            Object event = iterator.next();
            Checks.check(event);
            if(listener != null){
                listener.invoke(event);
            }

        }
    }
}
