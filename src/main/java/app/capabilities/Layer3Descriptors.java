/*
 * Adds nothing to Layer2Descriptors. fillDescriptors calls the superclass version, and
 * getDescriptors returns a new list from createDescriptors on each call, so its entries equal
 * Layer2's.
 */
package app.capabilities;

import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class Layer3Descriptors extends Layer2Descriptors {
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
