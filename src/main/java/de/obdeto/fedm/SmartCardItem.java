package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @brief special token to communicate with a smartcard inside the reader.
 */
public class SmartCardItem {
	/**
	 * Each constant carries the integer code used for this slot state; fromValue maps a code back
	 * to its constant.
	 */
	public enum SmartCardSlotType {
		Empty(0), //!< 0 - empty slot
		Inserted(1); //!< 1 - smartcard is inserted

		public static SmartCardSlotType fromValue(int value) {
			for (SmartCardSlotType item : values()) {
				if (item.value == value) {
					return item;
				}
			}
			// Unknown codes give null rather than an exception, so callers must check before using
			// the result.
			return null;
		}

		SmartCardSlotType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		private final int value;
	}

	SmartCardItem(int slotNumber, SmartCardSlotType slotType) {
		m_slotNumber = slotNumber;
		m_slotType = slotType;
		// A negative node address means none is set; isNadEnabled tests for this.
		m_nad = -1;
	}

	public SmartCardItem() {
		this(-1, SmartCardSlotType.Empty);
	}

	/**
	 * @brief returns true if a node address is set
	 */
	public boolean isNadEnabled() {
		// Zero counts as a set address; only negative values disable it.
		return m_nad >= 0;
	}

	/**
	 * @brief check whether smartcard token is valid
	 */
	public boolean isValid() {
		// Slot numbers start at 1, so the default slot -1 and slot 0 are both invalid, as is any
		// empty slot.
		return (m_slotNumber > 0) && (m_slotType != SmartCardSlotType.Empty);
	}

	/**
	 * @brief The node address (Nad) to access the smartcard.
	 */
	public int nad() {
		return m_nad;
	}

	public void setNad(int nad) {
		m_nad = nad;
	}

	public void setNoNad() {
		m_nad = -1;
	}

	/**
	 * @brief the slot number of the smartcard reader
	 */
	public int slotNumber() {
		return m_slotNumber;
	}

	public SmartCardSlotType slotType() {
		return m_slotType;
	}

	@JsonProperty("slotNumber")
	private int m_slotNumber;
	@JsonProperty("slotType")
	private SmartCardSlotType m_slotType;
	@JsonProperty("nad")
	private int m_nad;
}
