/*
 * Parcelable screen argument that carries the id of the plant to show.
 */
package ru.ixvelin.union.plantsDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlantsDetailArguments(
    val id: String
) : Parcelable
