/*
 * Parcelable argument carrying an optional EPC value for the search store.
 */
package ru.ixvelin.union.searchEpcTag.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchEpcTagArguments(
    val epc: String?
) : Parcelable
