/*
 * Holds the DynaDimmer schedule that DynadimCommand1.readInto fills and writeModel sends: the on
 * flag, a step count and the steps. writeModel counts the list itself and ignores
 * numberOfDimSteps.
 */
package dynadim;

import io.cache.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The DynaDimmer schedule of a driver: on or off, and its dim steps.
 */
public class DynadimModel implements Model {

    private boolean enabled;
    private int numberOfDimSteps;
    private List<DimStepData> dimSteps = new ArrayList<>();

    public boolean isDynaDimmerEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getNumberOfDimSteps() {
        return numberOfDimSteps;
    }

    public void setNumberOfDimSteps(int numberOfDimSteps) {
        this.numberOfDimSteps = numberOfDimSteps;
    }

    public List<DimStepData> getDimSteps() {
        return dimSteps;
    }

    /**
     * Keeps the given list itself, so later changes to that list show in the model.
     */
    public void setDimSteps(List<DimStepData> dimSteps) {
        this.dimSteps = dimSteps;
    }

    @Override
    public String toString() {
        return "DynadimModel{enabled=" + enabled + ", steps=" + dimSteps + '}';
    }
}
