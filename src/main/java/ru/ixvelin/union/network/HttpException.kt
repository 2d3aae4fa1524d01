/*
 * An exception built from a JSON error body with error and path fields. Its formatted message
 * exists only when both fields are filled.
 */
package ru.ixvelin.union.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

data class HttpException(
    val error: String? = "",
    val path: String? = "",
) : IOException() {
    /**
     * For error "Not Found" and path "/x" this gives "error:Not Found path:/x". If either field is
     * null or blank, it gives null.
     */
    val formattedMessage: String?
        get() = formatError(error, path)

    private fun formatError(
        error: String? = "",
        path: String? = "",
    ): String? =
        if (!error.isNullOrBlank() && !path.isNullOrBlank()) "error:$error path:$path" else null

    companion object {
        fun parseFromString(jsonString: String): HttpException? =
            try {
                // A new Moshi instance is built on every call. The constructor defaults fill in
                // fields missing from the JSON.
                Moshi
                    .Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(HttpException::class.java)
                    .fromJson(jsonString)
            } catch (_: Throwable) {
                // Any parse failure, including malformed JSON, gives null.
                null
            }
    }
}
