package ledsubset4;

import io.cache.Model;

import java.util.Arrays;

/**
 * The fault codes a driver has recorded, oldest place first.
 */
public class DiagnosticsLedSubset4Model implements Model {

    /**
     * Starts empty rather than null, so toString and callers work before any read.
     */
    private int[] faultCodes = new int[0];

    /**
     * Returns the array itself, so changes to it change the model.
     */
    public int[] getFaultCodes() {
        return faultCodes;
    }

    public void setFaultCodes(int[] faultCodes) {
        this.faultCodes = faultCodes;
    }

    @Override
    public String toString() {
        return "DiagnosticsLedSubset4Model{faultCodes=" + Arrays.toString(faultCodes) + '}';
    }
}
