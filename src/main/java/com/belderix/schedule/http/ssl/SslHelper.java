/*
 * Creates a TLS SSLSocketFactory that hands every trust decision to the platform's default
 * X509TrustManager, through SystemTrustManager. SystemHostnameVerifier likewise hands host name
 * checks to the default verifier of HttpsURLConnection. Setup errors are swallowed: the factory
 * comes back null, and a trust manager with no delegate rejects every certificate chain.
 */
package com.belderix.schedule.http.ssl;

import android.annotation.SuppressLint;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    @SuppressLint("TrulyRandom")
    public SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // An empty KeyManager array means no client certificate is offered. A new SecureRandom
            // seeds the handshake.
            sc.init(new KeyManager[0], new TrustManager[]{new SystemTrustManager()},
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }

    /**
     * Checks certificates against the platform's default trust store.
     */
    public static class SystemTrustManager implements X509TrustManager {
        private final X509TrustManager delegate;

        /**
         * Looks up the TrustManagerFactory for the default algorithm. Initializing it with a null
         * KeyStore makes it use the platform's default trust anchors, and the first
         * X509TrustManager it returns becomes the delegate.
         */
        public SystemTrustManager() {
            X509TrustManager found = null;
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        found = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
            // Stays null if the lookup failed or found no X509TrustManager. Both check methods
            // then throw CertificateException.
            delegate = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager available");
            }
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager available");
            }
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // With no delegate, reports an empty array of accepted issuers instead of throwing.
            return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
        }
    }

    /**
     * Verifies host names with the platform's default verifier.
     */
    public static class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Fetches the default on every call, so a default that was replaced through
            // HttpsURLConnection.setDefaultHostnameVerifier is picked up.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
