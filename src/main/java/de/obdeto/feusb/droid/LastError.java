package de.obdeto.feusb.droid;

/**
 * The <code>LastError</code> interface defines a get and a set method to retrieve and set the last usb error code.
 * 
 */
public interface LastError {
	
    /**
     * Returns the value it was given, so a caller can store and return an error code in a single
     * statement.
     */
    int setLastError(int errorCode);
    
	int getLastError();

}
