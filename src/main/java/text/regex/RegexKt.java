/*
 * Static helpers over java.util.regex. findMatch calls Matcher.find from a start index and wraps a
 * hit in MatchDataImpl along with the input, or returns null when there is no match. rangeOf and
 * groupRangeOf turn a result's start and end into an IndexRange through Ranges.between.
 */
package text.regex;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import ranges.IndexRange;
import ranges.Ranges;

public abstract class RegexKt {

    public static final MatchData findMatch (
            Matcher receiver, int fromIndex, CharSequence input) {
        return findImpl(receiver, fromIndex, input);
    }

    public static final IndexRange rangeOf (MatchResult receiver) {
        return rangeOfResult(receiver);
    }

    public static final IndexRange groupRangeOf (MatchResult receiver, int index) {
        return groupRangeImpl(receiver, index);
    }

    private static final MatchData findImpl (Matcher matcher, int fromIndex, CharSequence input) {
        // find(int) resets the matcher and throws IndexOutOfBoundsException when fromIndex is
        // negative or past the input length.
        if (matcher.find(fromIndex)) {
            return new MatchDataImpl(matcher, input);
        } else {
            return (MatchData)null;
        }
    }

    private static final IndexRange rangeOfResult (MatchResult matchResult) {
        // end is exclusive: matching "b" in "abc" gives start 1 and end 2.
        return Ranges.between(matchResult.start(), matchResult.end());
    }

    private static final IndexRange groupRangeImpl (MatchResult matchResult, int index) {
        // A group that took no part in the match has start and end of -1, and these are passed on
        // unchanged.
        return Ranges.between(matchResult.start(index), matchResult.end(index));
    }

}
