/*
 * Read-only view of one regex match: its overall range, its groups and an indexed match
 * collection.
 */
package text.regex;

import java.util.List;

import kotlin.ranges.IntRange;

public interface MatchData {

    IntRange range();

    List groups();

    MatchCollection matchList();

}
