/*
 * Two feature-group constants, each built from a display string.
 */
package app.screen;

public enum FeatureGroup {
    UNKNOWN(String.valueOf(2131821074)),
    SNO100_FEATURES("SNO100 features");

    FeatureGroup(String displayName) {
    }
}
