/*
 * Parcelable comment editing outcome: entity id, final text and CommentType, carried back by
 * GoBack.
 */
package ru.ixvelin.union.comment.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.comment.domain.CommentType

@Parcelize
data class CommentResult(
    val entityId: String,
    val comment: String,
    val type: CommentType
) : Parcelable
