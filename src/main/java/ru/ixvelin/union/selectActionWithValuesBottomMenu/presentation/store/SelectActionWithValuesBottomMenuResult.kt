package ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.ActionsWithIdentifyObjects

/** The chosen action with the object that the sheet was opened for. */
@Parcelize
data class SelectActionWithValuesBottomMenuResult(
    val type: ActionsWithIdentifyObjects,
    val value: AccountingObjectDomain?
) : Parcelable
