package ru.ixvelin.union.dismountingDetail.domain

import ru.ixvelin.union.manual.ParamDomain

internal fun clearParams(
    params: List<ParamDomain>,
    param: ParamDomain
): List<ParamDomain> {
    // associateBy keeps the last param per type, collapsing duplicate types.
    val mapParams = params.associateBy { it.type }.toMutableMap()
    val type = param.type
    mapParams[param.type]?.toInitialState()?.let { newParam ->
        mapParams[type] = newParam
        return mapParams.map { it.value }
    }
    return params
}
