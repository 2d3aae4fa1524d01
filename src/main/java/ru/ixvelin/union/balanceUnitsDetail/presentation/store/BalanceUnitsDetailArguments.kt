/*
 * Carries the balance unit id into the detail screen; it is Parcelable so it fits in a Bundle.
 */
package ru.ixvelin.union.balanceUnitsDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BalanceUnitsDetailArguments(
    val id: String
) : Parcelable
