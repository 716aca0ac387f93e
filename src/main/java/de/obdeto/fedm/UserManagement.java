package de.obdeto.fedm;

/**
 * User management area of one ReaderModule (reached through ReaderModule.userMng()); like the other
 * areas it keeps the module whose handle is read on each call. No Java code here calls into it yet.
 */
public class UserManagement {
    private final ReaderModule readerModule;

    /**
     * Package-private, so only classes in de.obdeto.fedm can create it.
     */
    UserManagement(final ReaderModule readerModule) {
        this.readerModule = readerModule;
    }
}
