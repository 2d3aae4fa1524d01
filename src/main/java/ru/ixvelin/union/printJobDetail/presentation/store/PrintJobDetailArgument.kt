/*
 * Parcelable holder for a print job id, storable in a Bundle.
 */
package ru.ixvelin.union.printJobDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrintJobDetailArgument(
    val id: String
) : Parcelable
