package app.zone;

import app.time.Zone;

import java.util.Collections;
import java.util.Set;

public final class UtcZoneProvider implements ZoneIdResolver {

    private static final Set zoneIds = Collections.singleton("UTC");

    @Override
    public Zone findZone(String s) {
        if ("UTC".equalsIgnoreCase(s)) {
            return Zone.UTC;
        }
        return null;
    }

    @Override
    public Set getAvailableGroupIds() {
        return zoneIds;
    }
}
