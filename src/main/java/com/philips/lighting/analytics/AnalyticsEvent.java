/*
 * An empty abstract type that AmplitudeAppTracker.initialize takes as a parameter.
 */
package com.philips.lighting.analytics;

public abstract class AnalyticsEvent {
}
