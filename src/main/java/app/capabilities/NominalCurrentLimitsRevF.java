/*
 * Extends NominalCurrentLimitsRevE and adds nothing: populate calls super, so getList returns a
 * new list of its fourteen Configs on each call.
 */
package app.capabilities;

import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentLimitsRevF extends NominalCurrentLimitsRevE {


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
