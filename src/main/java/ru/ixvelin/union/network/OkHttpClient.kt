/*
 * Sets up the builder with a TLS socket factory whose trust manager comes from the platform's
 * default trust store. It returns the same builder so calls can be chained.
 */
package ru.ixvelin.union.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.getUnsafeClient(): OkHttpClient.Builder {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory load the system's default trusted certificates.
    trustManagerFactory.init(null as KeyStore?)
    val trustManager: X509TrustManager =
        trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    val sslContext: SSLContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
    // OkHttp takes the trust manager together with the factory it belongs to.
    sslSocketFactory(sslSocketFactory, trustManager)
    return this
}
