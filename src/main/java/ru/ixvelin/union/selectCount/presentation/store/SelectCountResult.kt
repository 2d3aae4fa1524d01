/*
 * Parcelable output that pairs an id with the chosen count, carried back by the GoBack label.
 */
package ru.ixvelin.union.selectCount.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class SelectCountResult(
    val id: String,
    val count: BigDecimal,
) : Parcelable
