/*
 * Sorts a document's date into today, yesterday or any other day.
 */
package ru.ixvelin.union.documents.domain.entity

enum class DocumentDateType { TODAY, YESTERDAY, OTHER }
