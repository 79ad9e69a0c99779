/*
 * Exercises PublisherDetailBinder by its int kind. Kinds 1 and 2 pass a certificate chain through
 * a g_2 built with an optional CertificateChainCleaner; kind 3 picks proxies for a URL from a
 * given Proxy or from the Address's ProxySelector. The chain holds a single certificate parsed
 * from the embedded Base64 text. CLEANER keeps a chain only for news.example.org, so each expected
 * result shows which path ran.
 */
package headlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;

import ec.g_2;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.TlsVersion;
import okhttp3.internal.tls.CertificateChainCleaner;

import org.junit.Test;

/** The binder's certificate-chain kinds (1 and 2) and its proxy branch. */
public class PublisherDetailBinderTest {

    private static final String CERT = "MIIBizCCATGgAwIBAgIUfY3jlqfKlGnygN7iiRnvz7HvR6owCgYIKoZIzj0EAwIwGzEZMBcGA1UEAwwQbmV3cy5leGFtcGxlLm9yZzAeFw0yNjEyMTIyMjMzMDVaFw0zNjEyMDkyMjMzMDVaMBsxGTAXBgNVBAMMEG5ld3MuZXhhbXBsZS5vcmcwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAREPzvUtUX0JAhQcXY//8rQvO1bJriKcBGwQsK+wRJ/nfNhQUZqOIut+PuecALzexJLI7j1y2Rk8cwcAozzB9R1o1MwUTAdBgNVHQ4EFgQUMQUmU3nNUZkIQKlIi+p3aR+hINEwHwYDVR0jBBgwFoAUMQUmU3nNUZkIQKlIi+p3aR+hINEwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiEAk1N5k0lLRB+8TcgVBI+ejXkBjY38yXklO4qhpXU426wCIGZqSc77ccNN23wnSannREqBOdMnAVH6BtKAAS+xTLDv";

    /**
     * Decodes the Base64 text and parses it as one X.509 certificate.
     */
    private static Certificate certificate() throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
    }

    /** Keeps the chain only for news.example.org. */
    private static final CertificateChainCleaner CLEANER = new CertificateChainCleaner() {
        @Override
        public List<Certificate> clean(List<? extends Certificate> chain, String hostname) {
            return hostname.equals("news.example.org") ? Collections.unmodifiableList(chain) : Collections.emptyList();
        }
    };

    /**
     * Builds an Address for news.example.org on port 443 with HTTP/1.1 and a cleartext connection
     * spec. The nulls fill the SSL socket factory, hostname verifier, certificate pinner and
     * proxy, so only the selector varies between tests.
     */
    private static Address address(ProxySelector selector) {
        return new Address("news.example.org", 443, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null, Authenticator.NONE, null,
                List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), selector);
    }

    @Test
    public void kindOneCleansTheChainOrKeepsItWithoutACleaner() throws Exception {
        List<Certificate> chain = List.of(certificate());
        // A matching host keeps the chain, another host empties it, and a g_2 without a cleaner
        // returns the chain unchanged whatever the host.
        assertEquals(chain, new PublisherDetailBinder(new g_2(CLEANER), chain, "news.example.org", 1).invoke());
        assertEquals(Collections.emptyList(), new PublisherDetailBinder(new g_2(CLEANER), chain, "other.example.org", 1).invoke());
        assertEquals(chain, new PublisherDetailBinder(new g_2(null), chain, "other.example.org", 1).invoke());
    }

    @Test
    public void kindTwoCleansTheHandshakesPeerChainForTheAddressHost() throws Exception {
        List<Certificate> chain = List.of(certificate());
        // A TLS 1.3 handshake whose peer certificates are the chain, with no local certificates.
        Handshake handshake = Handshake.get(TlsVersion.TLS_1_3, CipherSuite.TLS_AES_128_GCM_SHA256, chain, Collections.emptyList());
        // Kind 2 cleans against the address's host, news.example.org, so the chain is kept.
        assertEquals(chain, new PublisherDetailBinder(new g_2(CLEANER), handshake, address(ProxySelector.getDefault()), 2).invoke());
    }

    @Test
    public void proxiesComeFromTheGivenProxyOrTheSelector() {
        Proxy given = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.local", 8080));
        HttpUrl url = HttpUrl.get("https://news.example.org/");
        // A given proxy is returned alone, without consulting the selector.
        assertEquals(List.of(given), new PublisherDetailBinder(address(ProxySelector.getDefault()), given, url, 3).invoke());
        ProxySelector none = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.emptyList();
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
            }
        };
        // When the selector returns an empty list, the result falls back to a single NO_PROXY.
        assertEquals(List.of(Proxy.NO_PROXY), new PublisherDetailBinder(address(none), null, url, 3).invoke());
        ProxySelector one = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(given);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
            }
        };
        // assertSame shows the selector's own Proxy object is returned, not an equal one.
        assertSame(given, ((List<?>) new PublisherDetailBinder(address(one), null, url, 3).invoke()).get(0));
    }
}
