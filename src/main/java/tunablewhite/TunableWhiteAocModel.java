package tunablewhite;

import io.cache.Model;

/**
 * The AOC currents (mA) of a tunable white driver's cool and warm channels.
 */
public class TunableWhiteAocModel implements Model {

    /**
     * Both stay 0 until readInto sets them, so 0 also means not yet read.
     */
    private int coolAoc;
    private int warmAoc;

    public int getCoolAoc() {
        return coolAoc;
    }

    public void setCoolAoc(int coolAoc) {
        this.coolAoc = coolAoc;
    }

    public int getWarmAoc() {
        return warmAoc;
    }

    public void setWarmAoc(int warmAoc) {
        this.warmAoc = warmAoc;
    }

    @Override
    public String toString() {
        return "TunableWhiteAocModel{cool=" + coolAoc + ", warm=" + warmAoc + '}';
    }
}
