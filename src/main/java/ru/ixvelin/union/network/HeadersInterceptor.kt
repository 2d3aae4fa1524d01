package ru.ixvelin.union.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository

/**
 * Sends every call to the server that the settings name now (a server changed on the server step
 * or by a guest QR code reaches the next call), and asks it for JSON; a header a request already
 * names is left as it is.
 */
class HeadersInterceptor(private val serverConnectRepository: ServerConnectRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = serverConnectRepository.getReadyServerUrl().toHttpUrl()
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        val builder = request.newBuilder().url(url)
        if (request.header(ACCEPT) == null) builder.header(ACCEPT, "application/json")
        return chain.proceed(builder.build())
    }

    private companion object {
        const val ACCEPT = "Accept"
    }
}
