package text.regex;

/*pacakge*/abstract class CharUtils {

    /**
     * Equal chars always match. Otherwise they match only when isIgnoringCase is set, by comparing
     * upper case forms and then the lower case of those.
     */
    public final static boolean charsMatch (char a, char b, boolean isIgnoringCase) {
        if (a != b) {
            if (!isIgnoringCase) {
                return false;
            }
            // x - uppercased - y-uppercased
            char x = Character.toUpperCase(a);
            char y = Character.toUpperCase(b);
            // if still different - x - lowercased - y-lowercased
            if (x != y) {
                // The second pass catches letters whose upper case forms differ but whose lower
                // case forms agree.
                x = Character.toLowerCase(x);
                y = Character.toLowerCase(y);
                if (x != y) {
                    return false;
                }
            }
        }
        return true;
    }

    // true for any surrogate, high or low
    public static boolean isHighSurrogate(char ch) {
        return ch >= '\uD800' && ch < '\uE000';
    }
}
