package mindimlevel;

import io.cache.Model;

/**
 * The minimum dim level of a driver, in percent.
 */
public class MinimumDimLevelModel implements Model {

    /**
     * 0 until a reader sets it from readMinDim.
     */
    private int minDim;

    public int getMinDim() {
        return minDim;
    }

    public void setMinDim(int minDim) {
        this.minDim = minDim;
    }

    @Override
    public String toString() {
        return "MinimumDimLevelModel{minDim=" + minDim + '}';
    }
}
