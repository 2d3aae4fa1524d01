/*
 * Ways to lay out the menu items; DocumentMenuStore.State defaults to COMPACT_GRID.
 */
package ru.ixvelin.union.documentsMenu.domain.entity

enum class DocumentMenuLayoutMode {
    GRID,
    COMPACT_GRID,
    LIST,
}
