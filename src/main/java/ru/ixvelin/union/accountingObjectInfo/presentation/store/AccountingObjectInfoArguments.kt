/*
 * Parcelable carrier that lets the info entries travel inside a Bundle to the store.
 */
package ru.ixvelin.union.accountingObjectInfo.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

@Parcelize
data class AccountingObjectInfoArguments(
    val listInfo: List<ObjectInfoDomain>
) : Parcelable
