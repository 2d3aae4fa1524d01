package ru.ixvelin.union.network

/**
 * Wrap for values expressed in seconds.
 */
@JvmInline
value class Seconds(val value: Long)
