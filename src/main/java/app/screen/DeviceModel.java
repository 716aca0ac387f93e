/*
 * Lists the supported device models, each with a display label, and when the class loads fills a
 * static map from each label to its constant.
 */
package app.screen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum DeviceModel {
    SNO100("SNO 100"),
    SNO110("SNO 110");

    /**
     * Keyed by label, so if two constants shared a label, the later one in declaration order would
     * replace the earlier one.
     */
    private static final Map<String, DeviceModel> modelsByLabel = new HashMap<>();

    static {
        Iterator devices = EnumSet.allOf(DeviceModel.class).iterator();
        while (devices.hasNext()) {
            DeviceModel models = (DeviceModel) devices.next();
            modelsByLabel.put(models.getLabel(), models);
        }
    }

    private final String label;

    DeviceModel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
