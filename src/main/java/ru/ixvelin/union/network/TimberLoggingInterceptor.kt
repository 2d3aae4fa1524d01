package ru.ixvelin.union.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class TimberLoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startNs = System.nanoTime()
        Timber.tag("OkHttp").d("Sending REQUEST: ${request.url}")

        val response = chain.proceed(request)
        // Dividing by 1e6 gives a Double, e.g. 1,500,000 ns logs as 1.5ms.
        val tookMs = (System.nanoTime() - startNs) / 1e6

        Timber.tag("OkHttp").d("Received RESPONSE for ${request.url} in ${tookMs}ms")
        Timber.tag("OkHttp").d("RESPONSE CODE = ${response.code}")
        Timber.tag("OkHttp").d("RESPONSE HEADERS = ${response.headers}")

        val responseBody = response.body
        // bytes() reads the whole body into memory and consumes it. With no body, the logged
        // text is "null".
        val responseBodyBytes = responseBody?.bytes()
        val responseBodyString = responseBodyBytes?.let {
            String(it, responseBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
        }.toString()
        Timber.tag("OkHttp").d("RESPONSE BODY = $responseBodyString")

        // A consumed body cannot be read again, so it is rebuilt from the bytes read. A response
        // without a body is returned as is.
        return responseBody?.let {
            response.newBuilder()
                .body((responseBodyBytes ?: ByteArray(0)).toResponseBody(it.contentType()))
                .build()
        } ?: response
    }
}
