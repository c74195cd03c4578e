/*
 * An X509TrustManager for HttpClient.Connection that hands every check to the platform's default
 * X509 trust manager. That manager is looked up again on each call through a freshly initialised
 * TrustManagerFactory. A rejected server or client chain throws CertificateException, which the
 * SSL handshake treats as a failure.
 */
package com.belderix.schedule.iystools.share.weibo.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * For SSL request. Validates certificates with the system's default trust manager.
 */
class TrustAllManager implements X509TrustManager {

    final HttpClient.Connection	owner;

    /**
     * @param connection Connection
     */
    TrustAllManager(HttpClient.Connection connection) {
        owner = connection;
    }

    /**
     * Returns the first X509TrustManager the factory offers. A GeneralSecurityException is wrapped
     * in a CertificateException so callers see only the checked type the interface declares, and
     * if no X509 manager is found that also throws.
     */
    private X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // getAcceptedIssuers cannot throw a checked exception, so a lookup failure returns an
        // empty array instead.
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }
}
