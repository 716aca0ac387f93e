package oemprotection;

import io.cache.Model;

/**
 * What the OEM write protection covers. The read screen takes the per-feature flags
 * (getOwp...), the program controller asks whether a write needs the OWP password (is...).
 */
public class OemWriteProtectionModel implements Model {

    private boolean owp;
    private boolean owpForAlo;
    private boolean owpForDynaDim;
    private boolean owpForDaliPS;
    private boolean owpForAoc;
    private boolean owpForMcAoc;
    /**
     * Only the 10.3 register layout can set these two. The 4.x layout leaves them false.
     */
    private boolean passwordSet;
    private boolean pending;

    /** flags: all, ALO, DynaDimmer, DALI power supply, AOC, multi-channel AOC. */
    void setFlags(boolean[] flags, boolean passwordSet, boolean pending) {
        // flags needs at least six entries, in the order of the 4.x bits or the 10.3 registers.
        owp = flags[0];
        owpForAlo = flags[1];
        owpForDynaDim = flags[2];
        owpForDaliPS = flags[3];
        owpForAoc = flags[4];
        owpForMcAoc = flags[5];
        this.passwordSet = passwordSet;
        this.pending = pending;
    }

    public boolean getOwp() {
        return owp;
    }

    public boolean getOwpForAlo() {
        return owpForAlo;
    }

    public boolean getOwpForDynaDim() {
        return owpForDynaDim;
    }

    public boolean getOwpForDaliPS() {
        return owpForDaliPS;
    }

    public boolean getOwpForAoc() {
        return owpForAoc;
    }

    /**
     * Same value as getOwp: protection of everything.
     */
    public boolean isOwpEnabled() {
        return owp;
    }

    /** Only the DynaDimmer is protected, so a write needs the password when it writes DynaDimmer. */
    public boolean isDynaDimmerCheckRequired() {
        return owpForDynaDim;
    }

    /**
     * Multi-channel AOC is reached only through this method. There is no getOwp getter for it.
     */
    public boolean isMcOwpFlag() {
        return owpForMcAoc;
    }

    public boolean isOwpPasswordSet() {
        return passwordSet;
    }

    public boolean isOwpPending() {
        return pending;
    }

    @Override
    public String toString() {
        return "OemWriteProtectionModel{owp=" + owp + ", alo=" + owpForAlo + ", dynaDim=" + owpForDynaDim
                + ", daliPS=" + owpForDaliPS + ", aoc=" + owpForAoc + ", mcAoc=" + owpForMcAoc
                + ", passwordSet=" + passwordSet + ", pending=" + pending + '}';
    }
}
