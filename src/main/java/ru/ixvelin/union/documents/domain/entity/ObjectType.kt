/*
 * Two object kinds, each tied to a string resource for its label.
 */
package ru.ixvelin.union.documents.domain.entity

import ru.ixvelin.union.R

enum class ObjectType(val textId: Int) {
    MAIN_ASSETS(R.string.documents_main_assets),
    RESERVES(R.string.documents_reserves)
}
