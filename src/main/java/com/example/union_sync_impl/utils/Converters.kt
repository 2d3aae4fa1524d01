package com.example.union_sync_impl.utils

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Room converters: BigDecimal counts are stored as TEXT, so no precision is lost.
 */
class Converters {
    @TypeConverter
    fun bigDecimalToString(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    fun stringToBigDecimal(value: String?): BigDecimal? = value?.toBigDecimal()
}
