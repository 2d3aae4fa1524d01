/*
 * Domain plant record; @Parcelize generates Parcelable code so it can go into Android bundles.
 */
package ru.ixvelin.union.plants.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlantsDomain(
    val id: String,
    val catalogItemName: String,
    val code: String,
    val title: String
) : Parcelable
