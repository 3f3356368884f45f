package app.payment;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * Exposes the key store, SSL context and trust manager of one TLS setup.
 */
public interface TlsConfig {
   KeyStore getKeyStore();

   SSLContext getSslContext();

   X509TrustManager getTrustManager();
}
