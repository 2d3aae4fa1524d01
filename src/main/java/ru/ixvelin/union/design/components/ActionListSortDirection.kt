package ru.ixvelin.union.design.components

/** Sort order for the Actions list. */
enum class ActionListSortDirection {
    /**
     * Neither value means unsorted; ActionListSortOption marks that with a null direction.
     */
    ASCENDING,
    DESCENDING,
}
