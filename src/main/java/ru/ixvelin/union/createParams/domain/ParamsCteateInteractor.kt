/*
 * Domain layer for parameter creation, running both operations on the io dispatcher. It swaps one
 * edited param into a list and creates an entry under the current user's login.
 */
package ru.ixvelin.union.createParams.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.manual.ParamDomain

class ParamsCteateInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor,
    private val createParamsRepository: CreateParamsRepository
) {

  suspend fun changeCreateParam(
    params: List<ParamDomain>,
    param: ParamDomain
  ): List<ParamDomain> = withContext(coreDispatchers.io) {
    params.toMutableList().apply {
      // Replaces the first param with the same type in a copy and leaves the input list unchanged.
      // If no type matches, the index is -1 and set throws an IndexOutOfBoundsException.
      val index = params.indexOfFirst { it.type == param.type }
      set(index, param)
    }
  }

  suspend fun createParam(
    paramType: CreateParamType,
    params: List<ParamDomain>,
  ): ParamDomain = withContext(coreDispatchers.io) {
    // A null login becomes an empty string, so the repository always receives a non-null login.
    val currentUserLogin = authMainInteractor.getLogin().orEmpty()

    createParamsRepository.createParam(
      paramType = paramType,
      params = params,
      login = currentUserLogin
    )
  }
}
