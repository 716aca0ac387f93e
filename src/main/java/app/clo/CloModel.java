/*
 * Holds the result of one CLO read, meaning the scene list and enabled flag that CloValueReader
 * fills in, and prints both in toString for the log entry that reader writes.
 */
package app.clo;

import io.cache.Model;

import java.util.List;

public class CloModel implements Model {

    private List cloScenes;
    private boolean cloEnabled;

    public void setCloEnabled(boolean cloEnabled) {
        this.cloEnabled = cloEnabled;
    }

    public void setCloScenes(List cloScenes) {
        this.cloScenes = cloScenes;
    }

    @Override
    public String toString() {
        return "CloModel{" +
                "cloScenes=" + cloScenes +
                ", isCloEnabled=" + cloEnabled +
                '}';
    }
}
