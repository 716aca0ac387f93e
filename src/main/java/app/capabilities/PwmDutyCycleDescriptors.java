/*
 * Returns one batch built with Batch(6) holding the single capability PWMPulseWidth_DutyCycle.
 * getEntries builds a new list each call through buildEntries and addEntries.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class PwmDutyCycleDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(6);
        // Unlike the other batches in this package, this list holds one item and is not padded
        // with Unknown to eight.
        batch.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.PWMPulseWidth_DutyCycle);
        }});
        entries.add(batch);
    }

    protected List<Batch> buildEntries() {
        final List<Batch> entries = new ArrayList<>();
        addEntries(entries);
        return entries;
    }

    public List<Batch> getEntries() {
        return buildEntries();
    }

}
