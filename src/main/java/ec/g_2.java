package ec;

import okhttp3.internal.tls.CertificateChainCleaner;

/** A certificate pinner's chain cleaner (b): it reduces a server's chain to the trusted one, or null when there is none. */
public final class g_2 {

    public final CertificateChainCleaner b;

    public g_2(CertificateChainCleaner b) {
        // Stored as given. Nothing here rejects null.
        this.b = b;
    }
}
