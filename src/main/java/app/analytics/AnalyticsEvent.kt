package app.analytics

/**
 * One analytics event as AnalyticsEvents.kt builds it: the event name, sent to the analytics
 * endpoint as it is, and its attributes, null for an event that has none.
 */
class AnalyticsEvent(
    val name: String,
    val attributes: Map<String, Any>?,
) : com.philips.lighting.analytics.AnalyticsEvent()
