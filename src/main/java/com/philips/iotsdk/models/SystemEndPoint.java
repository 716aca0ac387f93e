/*
 * Lists the service end points that IOTData.getUrl passes to UrlResolver to get a URL.
 */
package com.philips.iotsdk.models;

/**
 * List of Services end points
 *
 */
public enum SystemEndPoint {
    SCHEMA_REGISTRY_SERVICE,
    DEVICE_TYPE_SERVICE,
    SECURITY_MANAGER_SERVICE,
    SCHEMA_REGISTRY_PROPERTY_TYPE_SERVICE,
    DEVICE_LOGIN_SECURITY_SERVICE,
    DEVICE_STORE_DATA
}
