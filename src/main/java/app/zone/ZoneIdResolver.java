package app.zone;

import java.util.Set;
import java.util.TimeZone;

/**
 * Looks up time zones by id, as UtcZoneProvider does for "UTC", and tells which ids it knows.
 */
public interface ZoneIdResolver {

    /**
     * The zone with the given id, or null when this resolver does not know the id.
     */
    TimeZone findZone(String id);

    /**
     * A raw Set, so callers cast its elements.
     */
    Set getAvailableGroupIds();
}
