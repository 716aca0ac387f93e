/*
 * Holds one scene's time and dimming values, as the ints CloController builds from single bytes;
 * toString supplies the text used in the CloModel log entry.
 */
package app.clo;

public class CloScene {

    private int time;
    private int dimmingPercentage;

    public void setDimmingPercentage(int dimmingPercentage) {
        this.dimmingPercentage = dimmingPercentage;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CloScene{" +
                "time=" + time +
                ", dimmingPercentage=" + dimmingPercentage +
                '}';
    }
}
