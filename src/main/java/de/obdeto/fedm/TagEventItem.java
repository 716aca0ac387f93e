package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * @brief inventory information and additional data blocks from a tag
 */
public class TagEventItem {
	/**
	 * @brief inventory date and time
	 */
	public DateTime dateTime() {
		return m_dateTime;
	}

	/**
	 * @brief EPC data block sector
	 */
	public SectorDataBlocks dbEpc() {
		return m_dbEpc;
	}

	/**
	 * @brief RES data block sector
	 */
	public SectorDataBlocks dbRes() {
		return m_dbRes;
	}

	/**
	 * @brief TID data block sector
	 */
	public SectorDataBlocks dbTid() {
		return m_dbTid;
	}

	/**
	 * @brief USER data block sector
	 */
	public SectorDataBlocks dbUser() {
		return m_dbUser;
	}

	/**
	 * @brief direction sector
	 */
	public SectorDirection direction() {
		return m_direction;
	}

	/**
	 * @brief evtSignals
	 */
	public TagEventSignals evtSignals() {
		return m_evtSignals;
	}

	/**
	 * @brief input sector
	 */
	public SectorInput input() {
		return m_input;
	}

	/**
	 * @brief RSSI values of the tag
	 */
	public List<RssiItem> rssiValues() {
		// Forwards to the tag, so the list is the read-only view that TagItem returns.
		return m_tag.rssiValues();
	}

	public TagItem tag() {
		return m_tag;
	}

	/**
	 * Sector contains data block for EPC, RES, TID and USER memory
	 */
	public static class SectorDataBlocks {
		public long blockAddress() {
			return m_blockAddress;
		}

		public long blockCount() {
			return m_blockCount;
		}

		public long blockSize() {
			return m_blockSize;
		}

		public byte[] blocks() {
			return m_blocks;
		}

		public boolean isValid() {
			// Null and zero-length blocks both mean the sector was not delivered.
			return m_blocks != null && m_blocks.length > 0;
		}

		@JsonProperty("blockAddress")
		private long m_blockAddress;
		@JsonProperty("blockCount")
		private long m_blockCount;
		@JsonProperty("blockSize")
		private long m_blockSize;
		@JsonProperty("blocks")
		private byte[] m_blocks;
	}

	/**
	 * Sector contains direction information
	 */
	public static class SectorDirection {
		public int direction() {
			return m_direction;
		}

		public boolean isValid() {
			// A negative direction marks the sector as not delivered; zero counts as valid.
			return m_direction >= 0;
		}

		@JsonProperty("direction")
		private int m_direction = -1;
	}

	/**
	 * Sector contains input information
	 */
	public static class SectorInput {
		public long input() {
			return m_input;
		}

		public boolean isValid() {
			// Validity rests on state only; input is not checked.
			return m_state >= 0;
		}

		public int state() {
			return m_state;
		}

		@JsonProperty("input")
		private long m_input;
		@JsonProperty("state")
		private int m_state = -1;
	}

	@JsonProperty("tag")
	private TagItem m_tag;

	@JsonProperty("dateTime")
	private DateTime m_dateTime;

	@JsonProperty("dbUser")
	private SectorDataBlocks m_dbUser;

	@JsonProperty("dbEpc")
	private SectorDataBlocks m_dbEpc;

	@JsonProperty("dbTid")
	private SectorDataBlocks m_dbTid;

	@JsonProperty("dbRes")
	private SectorDataBlocks m_dbRes;

	@JsonProperty("input")
	private SectorInput m_input;

	@JsonProperty("direction")
	private SectorDirection m_direction;

	@JsonProperty("evtSignals")
	private TagEventSignals m_evtSignals;

	/**
	 * Every sector starts non-null so getters never return null for an item built here; whether a
	 * sector was delivered is seen through its isValid.
	 */
	public TagEventItem() {
		m_tag = new TagItem();
		m_dateTime = new DateTime();
		m_dbUser = new SectorDataBlocks();
		m_dbEpc = new SectorDataBlocks();
		m_dbTid = new SectorDataBlocks();
		m_dbRes = new SectorDataBlocks();
		m_input = new SectorInput();
		m_direction = new SectorDirection();
		m_evtSignals = new TagEventSignals();
	}
}
