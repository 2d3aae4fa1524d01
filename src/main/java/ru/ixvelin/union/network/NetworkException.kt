/*
 * An exception with a code and a message parsed from a JSON error body. Parsing returns null
 * instead of throwing.
 */
package ru.ixvelin.union.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

data class NetworkException(val code: String? = "", override val message: String? = "") : IOException(message) {

    companion object {

        fun parseFromString(jsonString: String): NetworkException? = try {
            Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(NetworkException::class.java)
                .fromJson(jsonString)
        } catch (e: Throwable) {
            // ErrorHandlerInterceptor treats null like a blank code and tries HttpException next.
            null
        }
    }
}
