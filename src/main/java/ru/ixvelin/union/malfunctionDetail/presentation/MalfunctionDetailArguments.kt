/*
 * Wraps a MalfunctionDomain in a Parcelable so it can be passed as screen arguments.
 */
package ru.ixvelin.union.malfunctionDetail.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain

@Parcelize
data class MalfunctionDetailArguments(
    val malfunctionDomain: MalfunctionDomain
) : Parcelable
