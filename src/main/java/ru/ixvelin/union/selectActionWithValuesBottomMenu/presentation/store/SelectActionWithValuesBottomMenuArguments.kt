package ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.ActionsWithIdentifyObjects

/** The actions that the sheet offers and the object they apply to. */
@Parcelize
data class SelectActionWithValuesBottomMenuArguments(
    val actionsWithIdentifyObjects: List<ActionsWithIdentifyObjects>,
    val accObject: AccountingObjectDomain?
) : Parcelable
