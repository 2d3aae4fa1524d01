/*
 * Parcelize generates the Parcel write and read code that carries this list of accounting objects.
 */
package ru.ixvelin.union.identify.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

@Parcelize
data class IdentifyArguments(
    val accountingObjects: List<AccountingObjectDomain>
): Parcelable
