/*
 * Contract for creating an entry of a given type from params, recorded under a login.
 */
package ru.ixvelin.union.createParams.domain

import ru.ixvelin.union.manual.ParamDomain

interface CreateParamsRepository {

    suspend fun createParam(
        paramType: CreateParamType,
        params: List<ParamDomain>,
        login: String
    ): ParamDomain
}
