/*
 * Holds a configuration parameter's page, start byte and start bit, plus its length in bits and in
 * bytes, mapped from JSON keys of the same names. The predicate methods classify the parameter
 * from those two lengths.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ConfigParamInfo {
	@JsonProperty("bitLength")
	private long m_bitLength;
	@JsonProperty("byteLength")
	private long m_byteLength;
	@JsonProperty("page")
	private long m_page;
	@JsonProperty("startBit")
	private long m_startBit;
	@JsonProperty("startByte")
	private long m_startByte;

	public long bitLength() {
		return m_bitLength;
	}

	public long byteLength() {
		return m_byteLength;
	}

	public boolean isBool() {
		return m_bitLength == 1;
	}

	public boolean isByte() {
		return m_byteLength == 1;
	}

	public boolean isMultiBit() {
		return m_bitLength > 1;
	}

	public boolean isMultiByte() {
		return m_byteLength > 1;
	}

	public boolean isValid() {
		// Valid when either length is positive, so a parameter with byteLength 0 and bitLength 1
		// counts as valid and isBool.
		return m_byteLength > 0 || m_bitLength > 0;
	}

	public long page() {
		return m_page;
	}

	public long startBit() {
		return m_startBit;
	}

	public long startByte() {
		return m_startByte;
	}
}
