/*
 * Pairs a TimeZone with its id, index and display-name strings, plus an optional GMT label. The
 * zone is cloned on the way in and on the way out. As a result, changes a caller makes to either
 * copy never reach the held instance.
 */
package com.philips.lighting.multionefieldapp.model;

import java.util.TimeZone;

public class TimeZoneHolder {

    private String displayName;
    private String gmt;
    private String id;
    private String index;
    private TimeZone timeZone;

    public TimeZoneHolder(final String id, final String index, final String displayName, final TimeZone timeZone) {
        this.id = id;
        this.index = index;
        this.displayName = displayName;
        // Throws NullPointerException when timeZone is null, because clone is called on it
        // directly.
        this.timeZone = (TimeZone) timeZone.clone();

    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns null until setGmt is called, since the constructor leaves gmt unset.
     */
    public String getGmt() {
        return gmt;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public TimeZone getTimeZone() {
        return (TimeZone) timeZone.clone();
    }

    public void setGmt(final String gmt) {
        this.gmt = gmt;
    }
}
