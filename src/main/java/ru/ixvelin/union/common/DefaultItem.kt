package ru.ixvelin.union.common

/** One row of a reference book: its title and details keyed by their label's string id, e.g. common_code to "A1". */
data class DefaultItem(
    val id: String,
    val title: String,
    val infoFields: Map<Int, String?> = emptyMap()
)
