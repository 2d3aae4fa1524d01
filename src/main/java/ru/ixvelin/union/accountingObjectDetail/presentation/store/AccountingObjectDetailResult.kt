package ru.ixvelin.union.accountingObjectDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/** What a closed card hands back: the object as the card left it. */
@Parcelize
data class AccountingObjectDetailResult(val accountingObject: AccountingObjectDomain?) : Parcelable
