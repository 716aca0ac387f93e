/*
 * Minimal source of elements: anything that can hand out an iterator.
 */
package app.iterable;

import java.util.Iterator;

public interface ElementSource<T> {
    Iterator<T> iterator();
}
