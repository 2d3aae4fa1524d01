package ru.ixvelin.union.network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the server for JSON on every call; a header a request already names is left as it is. */
class HeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(ACCEPT) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(ACCEPT, "application/json").build())
    }

    private companion object {
        const val ACCEPT = "Accept"
    }
}
