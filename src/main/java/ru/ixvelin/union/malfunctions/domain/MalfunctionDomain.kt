/*
 * Immutable malfunction catalog entry that can travel between Android components; edits are made
 * by copying it, as the interactor does before saving.
 */
package ru.ixvelin.union.malfunctions.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * Parcelize generates the Parcel code, so ParamDomain and ObjectInfoDomain must be types it can
 * write.
 */
@Parcelize
data class MalfunctionDomain(
    val id: String,
    val catalogItemName: String?,
    val code: String? = null,
    val userUpdated: String? = null,
    val userInserted: String? = null,
    val dateInsert: Long? = null,
    val updateDate: Long? = null,
    val cancel: Boolean? = null,
    val params: List<ParamDomain> = emptyList(),
    val listInfo: List<ObjectInfoDomain> = emptyList(),
    val description: String?,
    val duration: String?,
    val normativeIndex: String?
): Parcelable
