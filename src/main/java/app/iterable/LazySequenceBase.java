/*
 * Empty abstract subclass of SequenceOperations that only adds the type parameter T.
 */
package app.iterable;

public abstract class LazySequenceBase<T> extends SequenceOperations {
}
