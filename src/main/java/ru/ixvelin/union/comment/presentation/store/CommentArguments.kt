/*
 * Parcelable holder of an id, initial comment text and CommentType, handed to comment editing.
 */
package ru.ixvelin.union.comment.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.comment.domain.CommentType

@Parcelize
data class CommentArguments(
    val id: String,
    val comment: String,
    val type: CommentType
) : Parcelable
