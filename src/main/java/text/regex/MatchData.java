package text.regex;

import java.util.List;

import ranges.IndexRange;

/**
 * Result of one find: the overall range, the groups and a match collection.
 */
public interface MatchData {

    IndexRange range();

    List groups();

    MatchCollection matchList();

}
