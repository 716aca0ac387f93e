/*
 * Three levels of populate overrides each call super, ending in NominalCurrentLimitsRevE, so
 * getList returns a fresh list of exactly those fourteen Configs.
 */
package app.capabilities;

import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentLimitsRevH extends NominalCurrentLimitsRevG {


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
