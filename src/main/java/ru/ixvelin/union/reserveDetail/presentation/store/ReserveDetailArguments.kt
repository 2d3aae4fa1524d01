package ru.ixvelin.union.reserveDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the reserve card for the reserve with this id. */
@Parcelize
data class ReserveDetailArguments(val id: String) : Parcelable
