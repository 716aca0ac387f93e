/*
 * Three mode constants; entries keeps them as a Kotlin EnumEntries list built from values().
 */
package app.kotlin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
