/*
 * Four visibility levels; ENTRIES holds all of them as EnumEntries, built once when the class
 * loads.
 */
package app.reflect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReflectVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
