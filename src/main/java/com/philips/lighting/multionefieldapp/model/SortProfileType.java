/*
 * Holds two sort-order choices. Ordinal 0 is SORT_BY_NAME and ordinal 1 is SORT_BY_RECENTLY_ADDED.
 */
package com.philips.lighting.multionefieldapp.model;

public enum SortProfileType {
    SORT_BY_NAME, SORT_BY_RECENTLY_ADDED
}
