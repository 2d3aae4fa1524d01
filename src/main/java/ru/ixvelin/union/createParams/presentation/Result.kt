/*
 * Results the store hands to the reducer; Params carries a complete replacement list of params.
 */
package ru.ixvelin.union.createParams.presentation

import ru.ixvelin.union.manual.ParamDomain

internal sealed class Result {
    data class Params(val params: List<ParamDomain>) : Result()
}
