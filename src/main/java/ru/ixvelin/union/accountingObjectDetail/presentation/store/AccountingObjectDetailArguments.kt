package ru.ixvelin.union.accountingObjectDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/** Opens an accounting object's card for the object given. */
@Parcelize
data class AccountingObjectDetailArguments(val argument: AccountingObjectDomain) : Parcelable
