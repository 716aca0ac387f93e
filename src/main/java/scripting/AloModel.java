/*
 * Holds an enabled flag, a value and a maximum that ScriptSession and ScriptTask fill and read;
 * toString reports only the value.
 */
package scripting;

import io.cache.Model;

public class AloModel implements Model {
	private boolean enabled;
	private int value;
	private int maximum;
	public int getValue() {
		return value;
	}
	public int getMaximum() {
		return maximum;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}
	public void setValue( int value ) {
		this.value = value;
	}
    @Override
    public String toString() {
        return "AloModel { aloValue = "+getValue()+"}";
    }

}
