package com.philips.lighting.multionefieldapp.model.cloning;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Same shape as ConfigMB but stored in its own table, so ids in the two tables are independent.
 */
@Entity(tableName = "NonConfigMBs")
public class NonConfigMB {

    /**
     * Room assigns the id on insert when it is 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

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

    public String memoryBank;
    public String subMemoryBank;

    public NonConfigMB() {
        // Needed by Room by default
    }

    /**
     * Hidden from Room so that it uses the no-arg constructor; id stays 0 until insert.
     */
    @Ignore
    public NonConfigMB(String memoryBank, String subMemoryBank) {
        this.memoryBank = memoryBank;
        this.subMemoryBank = subMemoryBank;
    }

}
