/*
 * Holds one store for display, made Parcelable through Parcelize so it can travel in Android
 * bundles.
 */
package ru.ixvelin.union.stores.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoresDomain(
    val id: String,
    val catalogItemName: String,
    val code: String,
    val title: String
) : Parcelable
