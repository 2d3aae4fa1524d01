package ru.ixvelin.union.comment.domain

/**
 * What a comment belongs to; the screen that opened the comment sheet reads it back from the result.
 */
enum class CommentType {
    ACCOUNTING_OBJECT,
    ACCOUNTING_OBJECT_RECORD,
    NOMENCLATURE_RECORD,
    QUICK_TASK,
    MOUNTING
}
