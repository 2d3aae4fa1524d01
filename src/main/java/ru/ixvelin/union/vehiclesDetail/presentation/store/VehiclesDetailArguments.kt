/*
 * Wraps one string id as a Parcelable, implemented by @Parcelize.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehiclesDetailArguments(val id: String) : Parcelable
