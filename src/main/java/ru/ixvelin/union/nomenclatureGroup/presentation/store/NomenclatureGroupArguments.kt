package ru.ixvelin.union.nomenclatureGroup.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The nomenclature group list's navigation argument; the list reads its groups from the server or
 * the synced data.
 */
@Parcelize
class NomenclatureGroupArguments : Parcelable
