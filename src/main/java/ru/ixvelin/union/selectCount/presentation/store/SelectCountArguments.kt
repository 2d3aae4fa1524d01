/*
 * Parcelable input that pairs an id with a starting count, so it can pass through Android bundles.
 */
package ru.ixvelin.union.selectCount.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class SelectCountArguments(
    val id: String,
    val count: BigDecimal,
) : Parcelable
