/*
 * Holds the id of the counterparty whose detail is loaded, parcelable so it can travel in
 * navigation args.
 */
package ru.ixvelin.union.conterpartyDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CounterpartyDetailArguments(val id: String) : Parcelable
