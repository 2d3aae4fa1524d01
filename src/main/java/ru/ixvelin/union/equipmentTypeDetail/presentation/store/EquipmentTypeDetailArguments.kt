/*
 * Parcelable carrier for the id of the equipment type that the detail screen loads.
 */
package ru.ixvelin.union.equipmentTypeDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EquipmentTypeDetailArguments(val id: String) : Parcelable
