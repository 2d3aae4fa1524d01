/*
 * A Parcelable navigation argument carrying the id of the nomenclature group to show.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NomenclatureGroupDetailArguments(val id: String) : Parcelable
