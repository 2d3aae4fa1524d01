package org.openapitools.client.infrastructure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * A request body that is a whole row, read from the server and sent back changed: its nulls are
 * written too ([Factory], added to the app's Moshi), so that a field the app cleared is cleared on
 * the server. Other bodies leave their nulls out, as one that sends part of a row must.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class WholeRow {
    object Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
            if (annotations.singleOrNull() is WholeRow) moshi.adapter<Any>(type).serializeNulls() else null
    }
}
