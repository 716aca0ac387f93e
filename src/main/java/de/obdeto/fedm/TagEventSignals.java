package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @brief handling of additional signals for tag events
 */
public class TagEventSignals {
	/**
	 * mask of the bits 9 to 11
	 */
	public final static long AntMask = 0x0e << 8;

	/**
	 * Bit numbers count from 0 at the least significant bit of the flag value.
	 */
	private static boolean isBit(long mask, int bitNo) {
		final long bitMask = 1L << bitNo;
		return (mask & bitMask) != 0;
	}

	private static long setBit(long mask, int bitNo, boolean set) {
		final long bitMask = 1L << bitNo;
		if (set) {
			mask |= bitMask;
		} else {
			mask &= ~bitMask;
		}
		return mask;
	}

	/**
	 * @brief empty signal flags
	 */
	public TagEventSignals() {
		clear();
	}

	/**
	 * @brief clears the signal flags (zero)
	 */
	public void clear() {
		// Zero is the state isEmpty reports as no signals.
		m_signalFlags = 0;
	}

	/**
	 * @brief returns true if an EasAlarm event is signaled
	 */
	public boolean isEasAlarm() {
		return isBit(m_signalFlags, 0);
	}

	/**
	 * @brief true if this object contains no signal flags (zero)
	 */
	public boolean isEmpty() {
		return m_signalFlags == 0;
	}

	/**
	 * @brief can be used to enable or disable the EAS Alarm field
	 */
	public void setEasAlarm(boolean set) {
		// Changes only bit 0; every other bit of the flag value is kept.
		m_signalFlags = setBit(m_signalFlags, 0, set);
	}

	/**
	 * @brief sets the signal flag field
	 */
	public void setSignalFlags(long signalFlags) {
		// Replaces all flags at once, including bits that have no accessor here.
		m_signalFlags = signalFlags;
	}

	/**
	 * @brief return the signal flag field of the tag event
	 */
	public long signalFlags() {
		return m_signalFlags;
	}

	@JsonProperty("signalFlags")
	private long m_signalFlags;
}
