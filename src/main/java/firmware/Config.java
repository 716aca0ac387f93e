/*
 * A Key that also carries the DeviceProperty passed in, next to the index and flags given to Key.
 */
package firmware;

import capability2.DeviceProperty;

public class Config extends Key {
    private final DeviceProperty store;

    public Config(DeviceProperty store, int index, int flags) {
        super(index, flags);
        this.store = store;
    }

    public DeviceProperty getStore() {
        return this.store;
    }
}
