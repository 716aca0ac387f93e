package paths;

/**
 * Makes a single file name safe to resolve against a parent folder: path separators and control
 * characters become '_', and the names "." and ".." (or an empty name) become "_", so the result
 * always names an entry inside the parent.
 */
public abstract class PathSanitizer {

    public static String sanitize(String name) {
        // Null gives "_" too, the same as an empty name.
        if (name == null) {
            return "_";
        }
        StringBuilder safe = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Both separators are replaced whatever the platform, so neither form can reach a
            // subfolder.
            if (c == '/' || c == '\\' || c < 0x20 || c == 0x7F) {
                safe.append('_');
            } else {
                safe.append(c);
            }
        }
        String result = safe.toString();
        // Checked after the replacement, on the finished name.
        if (result.isEmpty() || result.equals(".") || result.equals("..")) {
            return "_";
        }
        return result;
    }
}
