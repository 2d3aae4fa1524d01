/*
 * Parcelable screen argument carrying the id of the measurement unit to show.
 */
package ru.ixvelin.union.measurementUnitsDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeasurementUnitsDetailArguments(
    val id: String
) : Parcelable
