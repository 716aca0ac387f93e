package share;

/**
 * The app a share should go to directly when it is installed, named by the end of its package name
 * (".gm" for com.google.android.gm) and by a word of its label ("gmail").
 */
public class PreferredApp {

    private final String packageSuffix;
    private final String name;

    public PreferredApp(String packageSuffix, String name) {
        this.packageSuffix = packageSuffix;
        this.name = name;
    }

    public String getPackageSuffix() {
        return packageSuffix;
    }

    public String getName() {
        return name;
    }

    /**
     * True when the package ends with the suffix or the label contains the name, ignoring case.
     */
    public boolean matches(String packageName, CharSequence label) {
        // The package check is case-sensitive; only the label is compared ignoring case.
        // Locale.ROOT keeps lower-casing independent of the device language, so "Gmail" contains
        // "gmail".
        if (packageName != null && packageSuffix != null && packageName.endsWith(packageSuffix)) {
            return true;
        }
        return label != null && name != null
                && label.toString().toLowerCase(java.util.Locale.ROOT).contains(name.toLowerCase(java.util.Locale.ROOT));
    }
}
