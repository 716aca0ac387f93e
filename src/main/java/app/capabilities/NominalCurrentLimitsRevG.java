/*
 * populate defers to NominalCurrentLimitsRevF, which defers to NominalCurrentLimitsRevE, so each
 * getList call returns a new list of those fourteen Configs.
 */
package app.capabilities;

import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentLimitsRevG extends NominalCurrentLimitsRevF {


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
