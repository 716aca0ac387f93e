package app.kotlin;

import collections.EnumEntries;
import collections.ExtendedList;

/**
 * Three modes; entries is built once from values(), in declaration order.
 */
public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final ExtendedList entries = EnumEntries.create(values());
}
