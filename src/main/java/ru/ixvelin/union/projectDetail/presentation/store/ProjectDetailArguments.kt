/*
 * Carries the project id as a Parcelable so it can be written into a Parcel.
 */
package ru.ixvelin.union.projectDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectDetailArguments(
    val id: String
) : Parcelable
