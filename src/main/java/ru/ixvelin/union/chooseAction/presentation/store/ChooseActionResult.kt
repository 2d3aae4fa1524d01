/*
 * Parcelable result holding the picked ObjectType, carried back by the GoBack label.
 */
package ru.ixvelin.union.chooseAction.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.documents.domain.entity.ObjectType

@Parcelize
data class ChooseActionResult(
    val type: ObjectType,
) : Parcelable
