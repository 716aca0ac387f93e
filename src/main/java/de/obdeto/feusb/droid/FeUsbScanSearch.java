/*
 * Holds search criteria in mutable fields with plain getters and setters, alongside integer flag
 * constants. Nothing is validated, and the fields stay null or 0 until they are set.
 */
package de.obdeto.feusb.droid;

/**
 * The <code>FeUsbScanSearch</code> class defines the search object for devices
 */
public class FeUsbScanSearch {
	
	static public final int SCAN_ALL = 0x000F;

	static public final int SCAN_FIRST = 0x0001 ;

	static public final int SCAN_NEXT  = 0x0002 ; 

	static public final int SCAN_NEW   = 0x0003 ; 

	/**
	 * SCAN_PACK and SCAN_SEARCH are bits 17 and 16, clear of the low scan values, so either can be
	 * ORed with them.
	 */
	static public final int SCAN_PACK = 0x00020000 ;

	static public final int SCAN_SEARCH = 0x00010000 ;
	

	/**
	 * The SEARCH_ flags 1, 2 and 4 are separate bits, so any combination of them can be ORed
	 * together.
	 */
	static public final int SEARCH_FAMILY	= 0x0001 ; 

	static public final int SEARCH_PRODUCT	= 0x0002 ; 

	static public final int SEARCH_DEVICEID = 0x0004 ; 


	private String familyName;

	private String deviceName;

	private String deviceID;

	private int mask;

	
	public FeUsbScanSearch() {
		
	}
	
	public String getDeviceID() {
		return deviceID;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getFamilyName() {
		return familyName;
	}

	public int getMask() {
		return mask;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}
	
}
