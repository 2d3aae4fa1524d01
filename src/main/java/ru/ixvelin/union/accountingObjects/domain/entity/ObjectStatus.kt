package ru.ixvelin.union.accountingObjects.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An accounting object's status: its shown text and its type (the status id with its colours). */
@Parcelize
data class ObjectStatus(
    val text: String? = null,
    val type: ObjectStatusType? = null
) : Parcelable

/** The status id (type, e.g. "AVAILABLE") with the colours its label is drawn in. */
@Parcelize
data class ObjectStatusType(
    val type: String,
    override val backgroundColor: String,
    override val textColor: String,
    override val text: String? = null,
    override val textId: Int? = null
) : Status, Parcelable
