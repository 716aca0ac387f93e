/*
 * Maps reader-info policy levels to fixed int codes from -1 to 2 and back. fromValue scans
 * values() in declaration order and returns null for an unmatched code such as 5.
 */
package de.obdeto.fedm;

public enum ReaderInfoPolicy {
    BL      (-1),
    Off     (0),
    Min     (1),
    All     (2);

    ReaderInfoPolicy(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return this.value;
    }

    public static ReaderInfoPolicy fromValue(int value){
        for (ReaderInfoPolicy readerInfoPolicy : ReaderInfoPolicy.values()) {
           if (readerInfoPolicy.value == value)
               return readerInfoPolicy;
        }
        return null;
    }
}
