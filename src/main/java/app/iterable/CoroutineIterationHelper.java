/*
 * Base for a generator that yields either one value or every element of an iterator; yieldAllFrom
 * adapts an ElementSource to yieldAll.
 */
package app.iterable;

import app.kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.SuspendBase;

import java.util.Iterator;

public abstract class CoroutineIterationHelper<T> {
        public abstract Object yieldValue(Object value, Continuation<? super Unit> continuation);

        public abstract Object yieldAll(Iterator iterator, Continuation<? super Unit> continuation);

        public final Object yieldAllFrom(ElementSource elements, Continuation<? super Unit> continuation) {
            Object objYieldAll = yieldAll(elements.iterator(), continuation);
            // Passes the suspended marker through when yieldAll suspends; otherwise it reports
            // completion as Unit.INSTANCE.
            return objYieldAll == SuspendBase.getCoroutineSuspended() ? objYieldAll : Unit.INSTANCE;
        }
}
