package session;

import app.nfc.memorybank.NfcManager2;
import capability2.DeviceProgrammer;
import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.UnsupportedHeaderException;
import logging.FileLogger;

import java.io.IOException;

/**
 * Makes the session of the driver behind a Remote. On an NFC tag it first reads the tag's header
 * (the bank directory that tells where each memory bank lies and in which version); then
 * DeviceProgrammer reads the driver's properties and finds its features, and every feature is
 * read once. Returns null when the tag's header can't be used (bad checksum, unsupported bank
 * version), which the controllers report as a failed read.
 */
public abstract class AppSessionFactory {

    private static final String TAG = "AppSessionFactory";

    public static AppSession create(Remote remote) throws CodedException, UnsupportedHeaderException, CodecException, IOException {
        // Only NFC remotes have a header; other remotes go straight to the scan.
        if (remote instanceof NfcManager2 && !((NfcManager2) remote).readHeader()) {
            FileLogger.error(TAG, "The tag's header can't be used");
            return null;
        }
        AppSession session = new AppSession(remote);
        // The header comes first because it tells the scan where the banks lie. Exceptions from
        // the scan or the read reach the caller, and no partial session is returned.
        session.scan(DeviceProgrammer.ProgrammingMode.Default);
        session.readFeatures();
        return session;
    }
}
