package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @brief TagEventLayout is used to enable or disable the fields
 * sent by the reader for tag events.
 */
public class TagEventLayout {
	/**
	 * mask of the antenna bits (bits 9 to 11)
	 */
	public static final long AntMask = 0x0e << 8;

	/**
	 * Bit numbers count from 0 at the least significant bit of the layout value.
	 */
	private static boolean isBit(long layout, int bitNo) {
		final long mask = 1L << bitNo;
		return (layout & mask) != 0;
	}

	/**
	 * Returns the changed value instead of writing the field, so callers assign the result back.
	 */
	private static long setBit(long layout, int bitNo, boolean set) {
		final long mask = 1L << bitNo;
		if (set) {
			layout |= mask;
		} else {
			layout &= ~mask;
		}
		return layout;
	}

	/**
	 * @brief empty tag event layout configuration
	 */
	public TagEventLayout() {
		clear();
	}

	/**
	 * @brief clears the layout configuration (zero)
	 */
	public void clear() {
		m_layoutConfiguration = 0;
	}

	/**
	 * @brief disables the antenna information
	 */
	public void dontUseAntenna() {
		m_layoutConfiguration &= ~AntMask;
	}

	/**
	 * @brief return true if any antenna information is used
	 */
	public boolean isAntenna() {
		// True for any nonzero value in the antenna field, including bit patterns that none of the
		// three modes set.
		return (m_layoutConfiguration & AntMask) != 0;
	}

	/**
	 * @brief return true if the antenna number is used
	 */
	public boolean isAntennaNo() {
		// The mask 0x0e << 8 is 0xE00, bits 9 to 11 counted from 0; shifting right by 9 leaves a
		// 3-bit mode, so 0x200 gives 1, 0x400 gives 2 and 0x600 gives 3.
		return ((m_layoutConfiguration & AntMask) >> 9) == 1;
	}

	/**
	 * @brief returns true if the RSSI collection is used
	 */
	public boolean isAntennaRssi() {
		return ((m_layoutConfiguration & AntMask) >> 9) == 2;
	}

	/**
	 * @brief returns true if statistic data is added
	 */
	public boolean isAntennaStatistic() {
		return ((m_layoutConfiguration & AntMask) >> 9) == 3;
	}

	/**
	 * @brief return true if the inventory date is used
	 */
	public boolean isDate() {
		return isBit(m_layoutConfiguration, 0);
	}

	/**
	 * @brief return true if the EPC data block is used
	 */
	public boolean isDbEpc() {
		return isBit(m_layoutConfiguration, 5);
	}

	/**
	 * @brief returns true if the RES data block is used
	 */
	public boolean isDbRes() {
		return isBit(m_layoutConfiguration, 7);
	}

	/**
	 * @brief return true if the TID data block is used
	 */
	public boolean isDbTid() {
		return isBit(m_layoutConfiguration, 4);
	}

	/**
	 * @brief return true if the USER data block is used
	 */
	public boolean isDbUser() {
		return isBit(m_layoutConfiguration, 6);
	}

	/**
	 * @brief true if this object contains no layout information (zero)
	 */
	public boolean isEmpty() {
		return m_layoutConfiguration == 0;
	}

	/**
	 * @brief returns true if the IDD is used
	 */
	public boolean isIdd() {
		return isBit(m_layoutConfiguration, 2);
	}

	/**
	 * @brief return true if the input value is used
	 */
	public boolean isInput() {
		return isBit(m_layoutConfiguration, 12);
	}

	/**
	 * @brief return true if the inventory time is used
	 */
	public boolean isTime() {
		return isBit(m_layoutConfiguration, 1);
	}

	/**
	 * @brief return the layout configuration value
	 */
	public long layoutConfiguration() {
		return m_layoutConfiguration;
	}

	public void setLayoutConfiguration(long layoutConfiguration) {
		m_layoutConfiguration = layoutConfiguration;
	}

	/**
	 * @brief uses the antenna number as antenna information
	 */
	public void useAntennaNo() {
		// The old antenna mode is cleared first so the modes stay exclusive; OR alone on a value
		// holding 1 would turn 1 into 3 when asked for 2.
		m_layoutConfiguration &= ~AntMask;
		m_layoutConfiguration |= (0x01 << 9);
	}

	/**
	 * @brief uses the RSSI collection as antenna information
	 */
	public void useAntennaRssi() {
		m_layoutConfiguration &= ~AntMask;
		m_layoutConfiguration |= (0x02 << 9);
	}

	/**
	 * @brief uses statistic data as antenna information
	 */
	public void useAntennaStatistic() {
		m_layoutConfiguration &= ~AntMask;
		m_layoutConfiguration |= (0x03 << 9);
	}

	/**
	 * @brief can be used to enable or disable the date field
	 */
	public void useDate(boolean set) {
		m_layoutConfiguration = setBit(m_layoutConfiguration, 0, set);
	}

	public void useDbEpc(boolean set) {
		m_layoutConfiguration = setBit(m_layoutConfiguration, 5, set);
	}

	public void useDbRes(boolean set) {
		m_layoutConfiguration = setBit(m_layoutConfiguration, 7, set);
	}

	public void useDbTid(boolean set) {
		m_layoutConfiguration = setBit(m_layoutConfiguration, 4, set);
	}

	public void useDbUser(boolean set) {
		m_layoutConfiguration = setBit(m_layoutConfiguration, 6, set);
	}

	/**
	 * @brief can be used to enable or disable the Idd field
	 */
	public void useIdd(boolean set) {
		// Bit 2 sits below the antenna field, so setting it does not change the antenna mode.
		m_layoutConfiguration = setBit(m_layoutConfiguration, 2, set);
	}

	public void useInput(boolean set) {
		// Bit 12 sits just above the antenna field of bits 9 to 11.
		m_layoutConfiguration = setBit(m_layoutConfiguration, 12, set);
	}

	/**
	 * @brief can be used to enable or disable the time field
	 */
	public void useTime(boolean set) {
		m_layoutConfiguration = setBit(m_layoutConfiguration, 1, set);
	}

	@JsonProperty("layoutConfiguration")
	private long m_layoutConfiguration;
}
