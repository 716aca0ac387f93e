/*
 * Yields the same fourteen Configs as NominalCurrentLimits, since populate only calls super; the
 * overrides rebuild a new list on each call.
 */
package app.capabilities;

import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentLimitsExtended extends NominalCurrentLimits {
    @Override
    protected void populate(List<Config> configs) {
        super.populate(configs);

    }

    @Override
    protected List<Config> createList() {
        List<Config> list = new ArrayList<>();
        populate(list);
        return list;
    }

    @Override
    public List<Config> getList() {
        return createList();
    }
}
