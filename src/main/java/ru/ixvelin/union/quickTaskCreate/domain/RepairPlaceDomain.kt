/*
 * Keeps a lazily loaded tree of repair places and flattens it into display rows.
 * withRepairPlacePage merges a page at the root when parentId is null, otherwise under every node
 * with that id at any depth. visibleRows walks the tree in order and descends only into expanded
 * ids.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

fun repairPlaceRows(
    places: List<RepairPlaceNodeDomain>,
    expandedIds: Set<String>,
): List<RepairPlaceRowDomain> = places.visibleRows(expandedIds)

/**
 * Pre-order depth-first search: a node is matched before its children, and the result is null on
 * an empty list or when no id matches.
 */
fun List<RepairPlaceNodeDomain>.findRepairPlace(id: String): LocationInventoryDomain? {
    for (node in this) {
        if (node.place.id == id) {
            return node.place
        }

        val found = node.children.findRepairPlace(id)
        if (found != null) {
            return found
        }
    }

    return null
}

fun List<RepairPlaceNodeDomain>.withRepairPlacePage(
    parentId: String?,
    places: List<LocationInventoryDomain>,
    replace: Boolean,
): List<RepairPlaceNodeDomain> {
    val pageNodes = places.map(::RepairPlaceNodeDomain)
    if (parentId == null) {
        return mergeRepairPlaces(pageNodes, replace)
    }

    return map { node ->
        if (node.place.id == parentId) {
            node.copy(children = node.children.mergeRepairPlaces(pageNodes, replace))
        } else {
            node.copy(children = node.children.withRepairPlacePage(parentId, places, replace))
        }
    }
}

private fun List<RepairPlaceNodeDomain>.mergeRepairPlaces(
    page: List<RepairPlaceNodeDomain>,
    replace: Boolean,
): List<RepairPlaceNodeDomain> {
    // Replace returns the page as is, and page nodes have no children, so deeper loaded levels are
    // dropped. Otherwise any id already loaded or repeated in the page is skipped because add
    // returns false: loaded [a,b] with page [b,c,c] gives [a,b,c].
    if (replace) return page
    val loaded = this.mapTo(linkedSetOf()) { it.place.id }
    return this + page.filter { loaded.add(it.place.id) }
}

private fun List<RepairPlaceNodeDomain>.visibleRows(
    expandedIds: Set<String>,
    ancestors: List<String> = emptyList(),
    parentId: String? = null,
): List<RepairPlaceRowDomain> = buildList {
    this@visibleRows.forEachIndexed { index, node ->
        val pathParts = ancestors + node.place.value
        add(
            RepairPlaceRowDomain(
                place = node.place,
                fullPath = pathParts.joinToString(PATH_SEPARATOR),
                parentPath = ancestors.joinToString(PATH_SEPARATOR),
                depth = ancestors.size,
                parentId = parentId,
                isLastSibling = index == this@visibleRows.lastIndex,
                hasChildren = node.place.hasChild,
            )
        )

        if (node.place.id in expandedIds) {
            addAll(node.children.visibleRows(expandedIds, pathParts, node.place.id))
        }
    }
}

private const val PATH_SEPARATOR = " › "
