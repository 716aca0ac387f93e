package app.tls;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the HTTP stack of the PCC requests. Certificates (.crt, .cer, .pem) in the assets folder
 * "certificates" become the only trusted authorities of its TLS connections; with none there the
 * platform's default trust is used.
 */
public final class AssetTlsConnectionFactory {

    public static final String CERTIFICATE_DIR = "certificates";

    /**
     * The certificate assets could not be read or turned into a TLS context.
     */
    public static class TlsSetupException extends Exception {
        public TlsSetupException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private AssetTlsConnectionFactory() {
    }

    public static HurlStack createStack(Context context) throws TlsSetupException {
        SSLSocketFactory socketFactory = createSocketFactory(context);
        // Without asset certificates the plain HurlStack keeps platform trust. The null argument
        // means no URL rewriting.
        return socketFactory == null ? new HurlStack() : new HurlStack(null, socketFactory);
    }

    /**
     * A socket factory trusting the certificate assets, or null when there are none.
     */
    public static SSLSocketFactory createSocketFactory(Context context) throws TlsSetupException {
        try {
            String[] names = context.getAssets().list(CERTIFICATE_DIR);
            // No listing is treated like no certificates, and platform trust is used.
            if (names == null) {
                return null;
            }
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls creates an empty store; setCertificateEntry fails on a store that
            // was never loaded.
            keyStore.load(null, null);
            int count = 0;
            for (String name : names) {
                // Whole-name match that ignores case: "CA.PEM" counts, "ca.pem.bak" does not.
                if (!name.matches("(?i).*\\.(crt|cer|pem)")) {
                    continue;
                }
                try (InputStream in = context.getAssets().open(CERTIFICATE_DIR + "/" + name)) {
                    for (Certificate certificate : certificateFactory.generateCertificates(in)) {
                        // One file may hold several certificates. Aliases ca0, ca1, … count across
                        // all files, so entries never collide.
                        keyStore.setCertificateEntry("ca" + count++, certificate);
                    }
                }
            }
            // When nothing was loaded, platform trust is used instead of a store that would trust
            // no server.
            if (count == 0) {
                return null;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers, so no client certificate is offered. A null random source means the
            // default is used.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (IOException | GeneralSecurityException e) {
            // Any read or parse failure aborts. No stack is built with partial or default trust.
            throw new TlsSetupException("TLS setup from the certificate assets failed: " + e.getMessage(), e);
        }
    }
}
