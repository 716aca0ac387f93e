package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Minimum, average and maximum noise level values read in through Jackson.
 */
public class NoiseLevel {
    @JsonProperty("minNoiseLevel")
    private long m_minNoiseLevel;

    @JsonProperty("avgNoiseLevel")
    private long m_avgNoiseLevel;

    @JsonProperty("maxNoiseLevel")
    private long m_maxNoiseLevel;

    /**
     * Sets all class's members to default values corresponding
     * to the default-constructed class object.
     */
    public void clear() {
        // All three levels are 0 after construction and after clear().
        m_minNoiseLevel = 0;
        m_avgNoiseLevel = 0;
        m_maxNoiseLevel = 0;
    }

    /**
     * Returns the average noise level.
     *
     * @return The average noise level.
     */
    public long avgNoiseLevel() {
        return m_avgNoiseLevel;
    }

    /**
     * Returns the maximum noise level.
     *
     * @return The maximum noise level.
     */
    public long maxNoiseLevel() {
        return m_maxNoiseLevel;
    }

    /**
     * Returns the minimum noise level.
     *
     * @return The minimum noise level.
     */
    public long minNoiseLevel() {
        return m_minNoiseLevel;
    }
}
