package io.cache;

/**
 * Marker for the value holders that a BaseReader fills from its BaseCommand.
 */
public interface Model {
}
