package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

//! Reader buffer management

public class BufferInfo {
    // Maximum amount of transponder of the reader buffer memory
    @JsonProperty("maxTags")
    private long m_maxTags;
    // Position of the first transponder within the reader buffer memory
    @JsonProperty("firstTag")
    private long m_firstTag;
    // Amount of transponders within the reader buffer memory
    @JsonProperty("numTags")
    private long m_numTags;

    /**
     * Resets all counters to zero, so the object then describes an empty buffer.
     */
    public void clear() {
        m_maxTags   = 0;
        m_firstTag  = 0;
        m_numTags   = 0;
    }

    // Maximum amount of transponder of the reader buffer memory
    public long maxTags() { return m_maxTags; }

    // Position of the first transponder within the reader buffer memory
    public long firstTag() { return m_firstTag; }

    // Amount of transponders within the reader buffer memory
    public long numTags() { return m_numTags; }
}
