/*
 * Value object for one found dongle, whose identity is its id alone.
 */
package app.scan;

import de.obdeto.fedm.BluetoothLeScanInfo;

public class DongleInfo {

    private String id;
    private boolean active;
    private String name;
    private int signal;
    private BluetoothLeScanInfo scanInfo;

    public DongleInfo(String name, String id, int signal) {
        // The short constructor leaves the dongle inactive and scanInfo null.
        active = false;
        this.name = name;
        this.id = id;
        this.signal = signal;
    }
    public DongleInfo(String name, String id, int signal, boolean active, BluetoothLeScanInfo scanInfo) {
        this.name = name;
        this.id = id;
        this.signal = signal;
        this.active = active;
        this.scanInfo = scanInfo;
    }

    public String getId() {
        return id;
    }

    public BluetoothLeScanInfo getScanInfo() {
        return scanInfo;
    }

    public String getName() {
        return name;
    }

    public int getSignal() {
        return signal;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id is compared, so two entries with equal ids but different names or signals
        // are equal; id must be non-null, or equals and hashCode throw NullPointerException.
        return other instanceof DongleInfo && this.id.equals(((DongleInfo)other).getId());
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
