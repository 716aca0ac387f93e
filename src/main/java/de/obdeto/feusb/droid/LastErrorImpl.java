package de.obdeto.feusb.droid;

/**
 * The <code>LastErrorImpl</code> class keeps a USB error code.
 * 
 */
public class LastErrorImpl implements LastError {
	
	/**
	 * Zero means no error has been recorded yet.
	 */
	private int errorCode = 0;
	
	public LastErrorImpl() {
		
	}

    @Override
    public int setLastError(int errorCode) {
        // Overwrites any earlier code, so only the most recent code is kept.
        this.errorCode = errorCode;
        return errorCode;
    }

    @Override
    public int getLastError() {
        return errorCode;
    }

}
