/*
 * Passes straight through to FirmwareDescriptorsV2. fillDescriptors only calls the superclass
 * version, and getDescriptors returns a new Config list that createDescriptors fills, so each call
 * yields a separate list.
 */
package app.capabilities;

import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class Layer1Descriptors extends FirmwareDescriptorsV2 {
    @Override
    protected void fillDescriptors(List descriptors) {
        super.fillDescriptors(descriptors);
    }

    @Override
    protected List<Config> createDescriptors() {
        final List<Config> descriptors = new ArrayList<>();
        fillDescriptors(descriptors);
        return descriptors;
    }

    @Override
    public List<Config> getDescriptors() {
        return createDescriptors();
    }
}
