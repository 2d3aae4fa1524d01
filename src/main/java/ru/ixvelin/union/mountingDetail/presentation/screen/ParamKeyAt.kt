package ru.ixvelin.union.mountingDetail.presentation.screen

import ru.ixvelin.union.manual.ParamDomain

/**
 * Turns a per-item key into an index-based key. The index must be within items, or the lookup
 * throws.
 */
private class ParamKeyAt(
    val key: (ParamDomain) -> Any,
    val items: List<ParamDomain>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
