package ru.ixvelin.union.accountingObjects.domain.entity

import androidx.annotation.StringRes

/**
 * What a status label shows: its text (or a string id), and the text and background colours as
 * the string form of a Compose colour's value.
 */
interface Status {
    @get:StringRes
    val textId: Int?
    val text: String?
    val textColor: String
    val backgroundColor: String
}
