package com.philips.lighting.multionefieldapp.model.cloning;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "ConfigMBs")
public class ConfigMB {

    /**
     * Room assigns the id on insert when it is 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String memoryBank;
    public String subMemoryBank;

    public String getMemoryBank() {
        return memoryBank;
    }

    public String getSubMemoryBank() {
        return subMemoryBank;
    }

    public void setMemoryBank(String memoryBank) {
        this.memoryBank = memoryBank;
    }

    public void setSubMemoryBank(String subMemoryBank) {
        this.subMemoryBank = subMemoryBank;
    }

    /**
     * Room builds rows through this no-arg constructor and then fills the public fields.
     */
    public ConfigMB() {
        // Needed by Room by default
    }

    /**
     * Hidden from Room, which would otherwise see two constructors; id stays 0 until insert.
     */
    @Ignore
    public ConfigMB(String memoryBank, String subMemoryBank) {
        this.memoryBank = memoryBank;
        this.subMemoryBank = subMemoryBank;
    }

}
