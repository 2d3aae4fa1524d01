package ru.ixvelin.union.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates are shown as day.month.year; a day's group of documents is keyed by that text. */
private const val DATE_PATTERN = "dd.MM.yyyy"

private fun format(pattern: String, millis: Long): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

private fun dateOf(daysAgo: Int): String =
    format(DATE_PATTERN, Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.timeInMillis)

/** "" when there is no date. */
fun getStringDateFromMillis(millis: Long?): String = millis?.let { format(DATE_PATTERN, it) }.orEmpty()

@JvmName("getStringDateFromMillisExt")
fun Long?.getStringDateFromMillis(): String = getStringDateFromMillis(this)

fun getTimeFromMillis(millis: Long?): String = millis?.let { format("HH:mm", it) }.orEmpty()

@JvmName("getTimeFromMillisExt")
fun Long?.getTimeFromMillis(): String = getTimeFromMillis(this)

/** null when there is no date. */
fun getDateFromMillis(millis: Long?): String? = millis?.let { format(DATE_PATTERN, it) }

@JvmName("getDateFromMillisExt")
fun Long?.getDateFromMillis(): String? = getDateFromMillis(this)

fun Long.getDateAndTimeStringFormat(): String = format("$DATE_PATTERN HH:mm", this)

/** A date and time that can stand in a file name. */
fun getFullDate(millis: Long): String = format("dd.MM.yyyy_HH-mm-ss", millis)

fun isToday(date: String): Boolean = date == dateOf(0)

@JvmName("isTodayExt")
fun String.isToday(): Boolean = isToday(this)

fun isYesterday(date: String): Boolean = date == dateOf(1)

@JvmName("isYesterdayExt")
fun String.isYesterday(): Boolean = isYesterday(this)

fun isCurrentYear(date: String): Boolean = date.endsWith(dateOf(0).takeLast(4))

@JvmName("isCurrentYearExt")
fun String.isCurrentYear(): Boolean = isCurrentYear(this)

/** "05.03.2025" gives the day and the month's name, e.g. "5 March"; other text stays as it is. */
fun getTextDateFromStringDate(data: String): String =
    runCatching { SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(data) }.getOrNull()
        ?.let { SimpleDateFormat("d MMMM", Locale.getDefault()).format(it) } ?: data

@JvmName("getTextDateFromStringDateExt")
fun String.getTextDateFromStringDate(): String = getTextDateFromStringDate(this)
