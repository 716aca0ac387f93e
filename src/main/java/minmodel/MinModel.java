package minmodel;

import io.cache.Model;

/**
 * Model holding a single value.
 */
public class MinModel implements Model {
	/**
	 * Defaults to 0 until a read sets it.
	 */
	private int value;
	public int getValue() {
		return value;
	}
	public void setValue( int value ) {
		this.value = value;
	}
	// The ALO minimum is this value.
	public int getAloMin() { return getValue(); }
    @Override
    public String toString() {
        return "AloMinModel { aloValue = "+getValue()+"}";
    }

}
