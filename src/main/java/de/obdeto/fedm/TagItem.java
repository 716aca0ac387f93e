package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.obdeto.fedm.utility.HexConvert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @brief RFId tag information
 *
 * Depending on the tag type some parameters are reported. For example C1G2 (epc_class1_gen2) tags
 * may include EPC and TID in the IDD.
 */
public class TagItem {
	public int askCtx_AppCode() {
		return m_askCtx_AppCode;
	}

	public int askCtx_EmbedderCode() {
		return m_askCtx_EmbedderCode;
	}

	public int askCtx_FabCode() {
		return m_askCtx_FabCode;
	}

	public int askCtx_ProductCode() {
		return m_askCtx_ProductCode;
	}

	public byte[] epcC1G2_EpcFromIdd() {
		// A missing ID gives an empty array, never null.
		if (m_idd == null) return new byte[0];

		if (epcC1G2_IsEpcAndTid()) {
			// With type 2 the EPC takes the bytes before tidIndex; if the ID is shorter, the whole
			// ID is taken. For example a 20-byte ID with tidIndex 12 gives 12 EPC bytes.
			int length = (m_idd.length < tidIndex) ? m_idd.length : tidIndex;
			byte[] epcFromIdd = new byte[length];
			System.arraycopy(m_idd, 0, epcFromIdd, 0, length);
			return epcFromIdd;
		} else {
			// For other types the whole ID is returned as the same array, not a copy, so changing
			// it changes this item.
			return m_idd;
		}
	}

	public String epcC1G2_EpcToHexString() {
		return HexConvert.toHexString(epcC1G2_EpcFromIdd());
	}

	public int epcC1G2_IddType() {
		return m_epcC1G2_IddType;
	}

	public boolean epcC1G2_IsEpcAndTid() {
		// IDD type 2: EPC followed by TID
		return m_epcC1G2_IddType == 2;
	}

	public boolean epcC1G2_IsExtendedPC_W1() {
		// Tests bit 9 of the Protocol Control word, value 0x200.
		return 0 != (m_epcC1G2_Pc & 0x200);
	}

	public int epcC1G2_MaskDesignerID() {
		return epcC1G2_MaskDesignerID;
	}

	public String epcC1G2_MaskDesignerName() {
		return epcC1G2_MaskDesignerName;
	}

	/**
	 * @brief C1G2 Protocol Control Word
	 */
	public int epcC1G2_Pc() {
		return m_epcC1G2_Pc;
	}

	public int epcC1G2_TagModelNumber() {
		return epcC1G2_TagModelNumber;
	}

	public byte[] epcC1G2_TidFromIdd() {
		if (epcC1G2_IsEpcAndTid() && (m_idd != null)) {
			// The TID is the bytes from tidIndex to the end, and is empty when the ID is no longer
			// than tidIndex. For example a 20-byte ID with tidIndex 12 gives 8 TID bytes.
			int length = (m_idd.length > tidIndex) ? m_idd.length - tidIndex : 0;
			byte[] epcFromIdd = new byte[length];
			System.arraycopy(m_idd, tidIndex, epcFromIdd, 0, length);
			return epcFromIdd;
		} else {
			return new byte[0];
		}
	}

	public String epcC1G2_TidToHexString() {
		return HexConvert.toHexString(epcC1G2_TidFromIdd());
	}

	public int epcC1G2_XpcW1() {
		return m_epcC1G2_XpcW1;
	}

	/**
	 * @brief tag ID in binary format (byte array)
	 */
	public byte[] idd() {
		return m_idd;
	}

	/**
	 * @brief tag ID as hex string
	 */
	public String iddToHexString() {
		return HexConvert.toHexString(m_idd);
	}

	public int iec7816_MfrCode() {
		return mfrCode;
	}

	public byte[] innovatron_Atr() {
		return m_innovatron_Atr;
	}

	public int innovatron_Config() {
		return m_innovatron_Config;
	}

	public int innovatron_Verlog() {
		return m_innovatron_Verlog;
	}

	/**
	 * @brief true if the transponder type is AskCtx
	 */
	public boolean isAskCtx() {
		// Each type test compares trType with one fixed code; a negative trType matches none and
		// makes isValid false.
		return m_trType == 17;
	}

	public boolean isBarCode() {
		return m_trType == 194;
	}

	public boolean isEM4222() {
		return m_trType == 131;
	}

	public boolean isEpcClass1Gen2() {
		return m_trType == 132;
	}

	public boolean isFelica() {
		return m_trType == 13;
	}

	public boolean isIcode1() {
		return m_trType == 0;
	}

	public boolean isInnovatron() {
		return m_trType == 16;
	}

	public boolean isIso14443A() {
		return m_trType == 4;
	}

	public boolean isIso14443B() {
		return m_trType == 5;
	}

	public boolean isIso15693() {
		return m_trType == 3;
	}

	public boolean isIso18000_3M3() {
		return m_trType == 9;
	}

	public boolean isJewel() {
		return m_trType == 8;
	}

	public boolean isStmSR176() {
		return m_trType == 10;
	}

	public boolean isStmSRIx() {
		return m_trType == 11;
	}

	/**
	 * Zero is a valid type here, since isIcode1 tests for it.
	 */
	public boolean isValid() {
		return m_trType >= 0;
	}

	public int iso14443A_OptInfo() {
		return m_iso14443A_OptInfo;
	}

	public int iso14443A_TrInfo() {
		return m_iso14443A_TrInfo;
	}

	public int iso14443B_ProtocolInfo() {
		return m_iso14443B_ProtocolInfo;
	}

	/**
	 * @brief application family identifier
	 */
	public int iso15693_Afi() {
		return m_iso15693_Afi;
	}

	/**
	 * @brief data storage format identifier
	 */
	public int iso15693_DsfId() {
		return m_iso15693_DsfId;
	}

	/**
	 * @brief tells whether iso15693_Afi value is valid
	 */
	public boolean iso15693_IsValidAfi() {
		// A negative value marks the AFI as unset; zero is a valid AFI.
		return m_iso15693_Afi >= 0;
	}

	public int iso15693_NewAfi() {
		return m_iso15693_NewAfi;
	}

	public int iso15693_TagStatus() {
		return m_iso15693_TagStatus;
	}

	/**
	 * @brief return the Manufacturer name or a empty string if no valid MfrCode is set
	 */
	public String manufacturerName() {
		// A negative code gives an empty name without calling the lookup.
		return mfrCode < 0 ? "" : Iec7816_MfrCode.toString(mfrCode);
	}

	/**
	 * @brief returns the RSSI values of the tag (read-only)
	 */
	public List<RssiItem> rssiValues() {
		// Callers get a read-only view; changes go through the field held here.
		return Collections.unmodifiableList(m_rssiValues);
	}

	public int sr_ChipId() {
		return m_sr_ChipId;
	}

	/**
	 * @brief transponder type identifier
	 */
	public int trType() {
		return m_trType;
	}

	public TagItem() {
		m_rssiValues = new ArrayList<>();
		m_trType = -1;
		m_iso15693_Afi = -1;
		mfrCode = -1;
	}

	/**
	 * These are public non-final statics, so any code can reassign them.
	 */
	public static int ModeSlow = 0;
	public static int ModeFast = 1;

	/**
	 * tidIndex has no JSON property and is set from within this package; the EPC and TID splits
	 * depend on it.
	 */
	int tidIndex;
	int epcC1G2_MaskDesignerID;
	int epcC1G2_TagModelNumber;
	int mfrCode;

	String epcC1G2_MaskDesignerName;

	/**
	 * @brief AskCtx AppCode
	 */
	@JsonProperty("askCtx_AppCode")
	private int m_askCtx_AppCode;

	/**
	 * @brief AskCtx EmbedderCode
	 */
	@JsonProperty("askCtx_EmbedderCode")
	private int m_askCtx_EmbedderCode;

	/**
	 * @brief AskCtx FabCode
	 */
	@JsonProperty("askCtx_FabCode")
	private int m_askCtx_FabCode;

	/**
	 * @brief AskCtx ProductCode
	 */
	@JsonProperty("askCtx_ProductCode")
	private int m_askCtx_ProductCode;

	/**
	 * @brief C1G2 IDD type
	 */
	@JsonProperty("epcC1G2_IddType")
	private int m_epcC1G2_IddType;

	/**
	 * @brief C1G2 Protocol Control Word
	 */
	@JsonProperty("epcC1G2_Pc")
	private int m_epcC1G2_Pc;

	/**
	 * @brief C1G2 extended PC word W1
	 */
	@JsonProperty("epcC1G2_XpcW1")
	private int m_epcC1G2_XpcW1;

	/**
	 * @brief tag ID
	 */
	@JsonProperty("idd")
	private byte[] m_idd;

	/**
	 * @brief ATR from innovatron card
	 */
	@JsonProperty("innovatron_Atr")
	private byte[] m_innovatron_Atr;

	@JsonProperty("innovatron_Config")
	private int m_innovatron_Config;

	@JsonProperty("innovatron_Verlog")
	private int m_innovatron_Verlog;

	@JsonProperty("iso14443A_OptInfo")
	private int m_iso14443A_OptInfo;

	@JsonProperty("iso14443A_TrInfo")
	private int m_iso14443A_TrInfo;

	/**
	 * @brief Information about Iso14443B Protocol Value
	 */
	@JsonProperty("iso14443B_ProtocolInfo")
	private int m_iso14443B_ProtocolInfo;

	/**
	 * @brief application family identifier
	 */
	@JsonProperty("iso15693_Afi")
	private int m_iso15693_Afi;

	/**
	 * @brief data storage format identifier
	 */
	@JsonProperty("iso15693_DsfId")
	private int m_iso15693_DsfId;

	/**
	 * @sa iso15693_Afi
	 */
	@JsonProperty("iso15693_NewAfi")
	private int m_iso15693_NewAfi;

	/**
	 * @brief tag status
	 */
	@JsonProperty("iso15693_TagStatus")
	private int m_iso15693_TagStatus;

	/**
	 * @brief SmartCard chip identification
	 */
	@JsonProperty("sr_ChipId")
	private int m_sr_ChipId;

	/**
	 * @brief transponder type identifier
	 */
	@JsonProperty("trType")
	private int m_trType;

	/**
	 * @brief antenna RSSI values
	 */
	@JsonProperty("rssiValues")
	private List<RssiItem> m_rssiValues;
}
