package de.obdeto.fedm;

/**
 * @brief selects Iso14443 driver to be used for tag selection
 */
public enum TagDriverForSelect {
	/**
	 * @brief disables tag selection
	 */
	None(0),
	/**
	 * @brief ISO14443-4 driver
	 */
	Iso14443_4(1),
	/**
	 * @brief ISO14443-3 driver, MIFARE Classic
	 */
	Iso14443_3_MifareClassic(2),
	/**
	 * @brief NFC card type 2
	 */
	NfcCardType2(3),
	/**
	 * @brief ISO14443-3 driver, with MIFARE PLUS SL1 support
	 */
	Iso14443_3_MifarePlusSl1(4),
	/**
	 * @brief ISO14443-4 driver, with MIFARE PLUS SL1 support
	 */
	Iso14443_4_MifarePlusSl1(5),
	/**
	 * @brief ISO14443-3 driver, with MIFARE PLUS SL2 support
	 */
	Iso14443_3_MifarePlusSl2(6),
	/**
	 * @brief ISO14443-4 driver, with MIFARE PLUS SL2 support
	 */
	Iso14443_4_MifarePlusSl2(7),
	/**
	 * @brief ISO14443-4 driver, with MIFARE PLUS SL3 support
	 */
	Iso14443_4_MifarePlusSl3(8),
	/**
	 * @brief ISO14443-4 driver, with MIFARE DESFIRE support
	 */
	Iso14443_4_MifareDesfire(9),
	/**
	 * @brief ISO14443-3 driver, MYD proximity
	 */
	Iso14443_3_MydProximity(10),
	/**
	 * @brief ISO14443-3 driver, MYD move
	 */
	Iso14443_3_MydMove(11);

	/**
	 * @brief returns the enum item for the given value or null if there is none
	 * @param value
	 * @return
	 */
	public static TagDriverForSelect fromValue(int value) {
		for (TagDriverForSelect item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		// Returns null for any value outside 0 to 11, so callers must check before use.
		return null;
	}

	public int getValue() {
		return value;
	}

	/**
	 * The int passed here is the code returned by getValue; each constant must keep a distinct
	 * value or fromValue returns the first match.
	 */
	TagDriverForSelect(int value) {
		this.value = value;
	}

	private final int value;
}
