/*
 * Turns certificate material into an SSLParams pair: an SSLSocketFactory plus the X509TrustManager
 * behind it, which callers need together. Both getSslSocketFactory overloads fill a trust
 * KeyStore, and the second can also fill a client key store. Each then hands its stores to build,
 * which makes the TrustManagerFactory, an optional KeyManagerFactory and a TLS SSLContext. An IO
 * or security failure is rethrown as an IllegalStateException naming the alias.
 * getHostnameVerifier stands apart and only compares host names against a fixed list.
 */
package com.jalvovex.httputil;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the SSL settings of the HTTP client from the app's own certificates.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Trusts the certificates of a key store kept as a raw resource (BKS on Android, else the
     * platform's default type).
     */
    public static SSLParams getSslSocketFactory(Context context, int res, String pwd, String alias) {
        // try-with-resources closes the raw resource stream even when loading fails.
        try (InputStream in = context.getResources().openRawResource(res)) {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null password loads the store without checking its integrity against a password.
            trustStore.load(in, pwd == null ? null : pwd.toCharArray());
            return build(trustStore, null, null);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("SSL set-up failed for " + alias, e);
        }
    }

    /**
     * Trusts the X.509 certificates given, and presents the client key of the PKCS12 store given.
     */
    public static SSLParams getSslSocketFactory(InputStream bks, InputStream certificates, String password,
                                                String pk12Password, String alias) {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store; entries cannot be set until a store has
            // been loaded.
            trustStore.load(null, null);
            int index = 0;
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(certificates)) {
                // Each certificate gets its own alias: with alias "srv", a stream of two
                // certificates yields the entries "srv0" and "srv1".
                trustStore.setCertificateEntry(alias + index++, certificate);
            }
            KeyStore clientStore = null;
            // Without a client store, build receives null and the context presents no client
            // certificate.
            if (bks != null) {
                clientStore = KeyStore.getInstance("PKCS12");
                clientStore.load(bks, pk12Password == null ? null : pk12Password.toCharArray());
            }
            return build(trustStore, clientStore, password);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("SSL set-up failed for " + alias, e);
        }
    }

    private static SSLParams build(KeyStore trustStore, KeyStore clientStore, String password)
            throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        X509TrustManager trustManager = null;
        // When the factory offers several X509 managers, the last one found is the one kept.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
            }
        }
        KeyManagerFactory kmf = null;
        if (clientStore != null) {
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, password == null ? null : password.toCharArray());
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null key-manager array makes SSLContext use its default key managers; the null
        // SecureRandom selects the default randomness source.
        sslContext.init(kmf == null ? null : kmf.getKeyManagers(), new TrustManager[]{trustManager}, null);
        SSLParams params = new SSLParams();
        params.sSLSocketFactory = sslContext.getSocketFactory();
        params.trustManager = trustManager;
        return params;
    }

    /**
     * Accepts only the host names listed.
     */
    public static HostnameVerifier getHostnameVerifier(final String[] hostUrls) {
        // Matching is exact and case-sensitive on the whole host name, and the array is wrapped
        // anew on each check.
        return (hostname, session) -> Arrays.asList(hostUrls).contains(hostname);
    }
}
