/*
 * Resolves time zones for the single id UTC, compared ignoring case, so "utc" yields the UTC zone
 * while any other id, including null, yields null.
 */
package app.zone;

import java.util.TimeZone;

import java.util.Collections;
import java.util.Set;

public final class UtcZoneProvider implements ZoneIdResolver {

    /**
     * A singleton set cannot be modified, so callers of getAvailableGroupIds cannot change it.
     */
    private static final Set zoneIds = Collections.singleton("UTC");

    @Override
    public TimeZone findZone(String s) {
        if ("UTC".equalsIgnoreCase(s)) {
            return TimeZone.getTimeZone("UTC");
        }
        return null;
    }

    @Override
    public Set getAvailableGroupIds() {
        return zoneIds;
    }
}
