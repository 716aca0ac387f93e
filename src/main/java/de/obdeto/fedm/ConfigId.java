/*
 * Unpacks a packed configuration id: bits 24 and up give layoutId, 16 to 23 customId, 8 to 15
 * versionHigh and 0 to 7 versionLow. An id of 0 is invalid, and the four field accessors then
 * return -1.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ConfigId {
	@JsonProperty(value = "id")
	private long m_id;

	public void clear() {
		m_id = 0;
	}

	public int customId() {
		if (isValid())
			return (int) ((m_id & 0xff0000L) >> 16);
		else
			return -1;
	}

	public long id() {
		return m_id;
	}

	public boolean isValid() {
		return m_id != 0;
	}

	public int layoutId() {
		// For example, id 0x01020304 gives layout 1, custom 2, versionHigh 3 and versionLow 4.
		if (isValid())
			return (int) ((m_id & ~0xffffffL) >> 24);
		else
			return -1;
	}

	public int versionHigh() {
		if (isValid())
			return (int) ((m_id & 0xff00L) >> 8);
		else
			return -1;
	}

	public int versionLow() {
		if (isValid())
			return (int) (m_id & 0xffL);
		else
			return -1;
	}
}
