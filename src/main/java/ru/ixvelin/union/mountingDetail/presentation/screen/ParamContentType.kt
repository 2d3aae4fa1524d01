package ru.ixvelin.union.mountingDetail.presentation.screen

import ru.ixvelin.union.manual.ParamDomain

/**
 * Turns a per-item content type into an index-based one. A null result is passed through
 * unchanged.
 */
private class ParamContentType(
    val contentType: (ParamDomain) -> Any?,
    val items: List<ParamDomain>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
