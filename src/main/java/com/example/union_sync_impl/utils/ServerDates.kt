package com.example.union_sync_impl.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The server writes dates as local date-times, "2024-05-01T10:15:30"; one with an offset is read
 * too. Absent or unreadable dates are null.
 */
private val serverDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

fun String?.getMillisDateFromServerFormat(): Long? {
    if (isNullOrBlank()) return null
    return runCatching { OffsetDateTime.parse(this).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(this).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }.getOrNull()
}

@JvmName("millisDateFromServerFormat")
fun getMillisDateFromServerFormat(date: String?): Long? = date.getMillisDateFromServerFormat()

fun String?.getMillisDateFromServer(): Long? = getMillisDateFromServerFormat()

@JvmName("millisDateFromServer")
fun getMillisDateFromServer(date: String?): Long? = date.getMillisDateFromServerFormat()

fun Long?.getStringDateFromMillis(): String? =
    this?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()).format(serverDateFormat) }

@JvmName("stringDateFromMillis")
fun getStringDateFromMillis(millis: Long?): String? = millis.getStringDateFromMillis()

/**
 * The server's own date format, as the REST bodies carry it.
 */
fun Long?.getServerFormatFromMillis(): String? = getStringDateFromMillis()

@JvmName("serverFormatFromMillis")
fun getServerFormatFromMillis(millis: Long?): String? = millis.getStringDateFromMillis()
