package ru.ixvelin.union.mountingDetail.presentation.screen

import ru.ixvelin.union.manual.ParamDomain

/**
 * Gives every param a null key, so Compose falls back to the item's position for identity.
 */
object ParamNoKey : (ParamDomain) -> Any? {
    override fun invoke(domain: ParamDomain): Any? = null
}
