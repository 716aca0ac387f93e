package app.reflect;

import collections.EnumEntriesFactory;
import collections.ExtendedList;

/**
 * Declaration order runs from widest to narrowest access.
 */
public enum ReflectVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final ExtendedList ENTRIES = EnumEntriesFactory.of(values());
}
