/*
 * A Parcelable navigation argument carrying the id of the nomenclature to open.
 */
package ru.ixvelin.union.nomenclatureDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NomenclatureDetailArguments(val nomenclatureId: String) : Parcelable
