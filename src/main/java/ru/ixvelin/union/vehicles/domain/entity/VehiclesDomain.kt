/*
 * Domain vehicle record made Parcelable through Parcelize so it can travel in a Bundle or Intent;
 * the audit fields and cancel flag are optional and default to null.
 */
package ru.ixvelin.union.vehicles.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehiclesDomain(
    val id: String,
    val catalogItemName: String,
    val code: String,
    val title: String,
    val vehicleBrand: String,
    val vehicleNumber: String,
    val userUpdated: String? = null,
    val userInserted: String? = null,
    val dateInsert: Long? = null,
    val updateDate: Long? = null,
    val cancel: Boolean? = null
) : Parcelable
