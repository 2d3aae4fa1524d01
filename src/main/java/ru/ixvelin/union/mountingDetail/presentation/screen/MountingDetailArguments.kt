/*
 * Parcelable screen argument carrying the id of the mounting document to show.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MountingDetailArguments(
    val id: String
) : Parcelable
