/*
 * Holds one integer argument in a data class that @Parcelize makes Parcelable.
 */
package ru.ixvelin.union.nomenclature.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NomenclatureArguments(val argument: Int) : Parcelable
