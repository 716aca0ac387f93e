/*
 * An element source whose at(index) yields another element source for that index.
 */
package app.iterable;

public interface IndexedIterable<T> extends ElementSource<T> {
    ElementSource<T> at(int index);
}
