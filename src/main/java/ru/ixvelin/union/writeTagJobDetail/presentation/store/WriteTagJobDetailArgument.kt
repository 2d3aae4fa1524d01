/*
 * Parcelable holder of a job id with its accounting-object and remaining counts, so it fits in an
 * Android Bundle.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WriteTagJobDetailArgument(
    val id: String,
    val accountingObjectsCount: Long,
    val remainsCount: Long
) : Parcelable
