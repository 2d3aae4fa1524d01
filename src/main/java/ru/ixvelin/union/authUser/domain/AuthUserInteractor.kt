/*
 * Checks that a login or password is not blank, and passes password changes straight to the
 * injected repository as a suspending call.
 */
package ru.ixvelin.union.authUser.domain

import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.authUser.domain.dependencies.AuthUserRepository

class AuthUserInteractor(
    private val repository: AuthUserRepository,
    private val coreDispatchers: CoreDispatchers
) {

    /**
     * Whitespace-only input counts as blank, so "  " fails.
     */
    fun validateLogin(login: String): Boolean = login.isNotBlank()

    fun validatePassword(password: String): Boolean = password.isNotBlank()

    suspend fun changePassword(login: String, oldPassword: String, newPassword: String) = repository.changePassword(login, oldPassword, newPassword)
}
