/*
 * Carries two lists together: memory-bank entries of type ConfigMB and of type NonConfigMB. Each
 * list can be read or replaced on its own.
 */
package com.philips.lighting.multionefieldapp.model.cloning;

import java.util.List;

public class CloneDetails {

    private List<ConfigMB> configMBList;
    private List<NonConfigMB> nonConfigMBList;

    /**
     * Keeps the caller's list references as given, with no copy and no null check, so later
     * changes to those lists show through the getters.
     */
    public CloneDetails(List<ConfigMB> configMBList, List<NonConfigMB> nonConfigMBList) {
        this.configMBList = configMBList;
        this.nonConfigMBList = nonConfigMBList;
    }

    public List<ConfigMB> getConfigMBList() {
        return configMBList;
    }

    public List<NonConfigMB> getNonConfigMBList() {
        return nonConfigMBList;
    }

    public void setConfigMBList(List<ConfigMB> configMBList) {
        this.configMBList = configMBList;
    }

    public void setNonConfigMBList(List<NonConfigMB> nonConfigMBList) {
        this.nonConfigMBList = nonConfigMBList;
    }

}
