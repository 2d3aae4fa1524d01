/*
 * Declares the suspending password change that the domain layer needs from its data source.
 */
package ru.ixvelin.union.authUser.domain.dependencies

interface AuthUserRepository {

    suspend fun changePassword(login: String, oldPassword: String, newPassword: String)
}
