/*
 * Shared empty source: its iterator has no elements, and at returns the same EMPTY instance for
 * any index, without a bounds check.
 */
package app.iterable;

import java.util.Collections;

import java.util.Iterator;

final class EmptyIterable implements ElementSource, IndexedIterable {
    public static final EmptyIterable EMPTY = new EmptyIterable();
    private EmptyIterable(){}

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public EmptyIterable at(int index) {
        return EMPTY;
    }


}
