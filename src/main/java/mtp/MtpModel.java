/*
 * Holds the settings MtpReader reads from an MtpCommand. It has setters only, and toString is its
 * one way to show the values. The numbers start at 0 and enable at false until a read fills them.
 */
package mtp;

import io.cache.Model;

public class MtpModel implements Model {
    private int ntcBeta = 0;
    private int dimStart = 0;
    private int dimStop = 0;
    private int highTempPercentage = 0;
    private int ntcResistance = 0;
    private int lampOff = 0;
    private boolean enable = false;
    /**
     * Starts as null, so toString prints ntcSetting=null until setNtcSetting is called.
     */
    private NtcSetting ntcSetting;

    public enum NtcSetting {
        /**
         * MtpCommand.getNtcSetting never yields Unknown; it returns Custom when none of the preset
         * bits is set.
         */
        Unknown,
        Custom,
        LedLightEnignes,
        Ntc1,
        Ntc2,
        Ntc3
    }

    public void setDimStart(int i) {
        this.dimStart = i;
    }

    public void setDimStop(int i) {
        this.dimStop = i;
    }

    public void setEnable(boolean z) {
        this.enable = z;
    }

    public void setHighTempPercentage(int i) {
        this.highTempPercentage = i;
    }

    public void setLampOff(int i) {
        this.lampOff = i;
    }

    public void setNtcBeta(int i) {
        this.ntcBeta = i;
    }

    public void setNtcResistance(int i) {
        this.ntcResistance = i;
    }

    public void setNtcSetting(NtcSetting ntcSetting) {
        this.ntcSetting = ntcSetting;
    }

    public String toString() {
        return "MtpModel{highTempPercentage=" + this.highTempPercentage + ", dimStart=" + this.dimStart + ", dimStop=" + this.dimStop + ", lampOff=" + this.lampOff + ", ntcBeta=" + this.ntcBeta + ", ntcResistance=" + this.ntcResistance + ", enable=" + this.enable + ", ntcSetting=" + this.ntcSetting + '}';
    }
}
