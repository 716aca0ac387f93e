/*
 * Holds a fixed index and a replaceable item list, which stays null until setItems is called and
 * is returned as stored.
 */
package firmware;

import java.util.List;

public class Batch {
    private final int index;
    private List items;

    public Batch(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
