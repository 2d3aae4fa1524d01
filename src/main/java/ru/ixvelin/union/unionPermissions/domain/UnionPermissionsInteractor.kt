package ru.ixvelin.union.unionPermissions.domain

import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

/** The signed-in user's rights, read from the saved config: a super user may do everything. */
class UnionPermissionsInteractor(private val authMainInteractor: AuthMainInteractor) {

    suspend fun canRead(permission: UnionPermission) = can(permission, "READ")

    suspend fun canUpdate(permission: UnionPermission) = can(permission, "UPDATE")

    suspend fun canCreate(permission: UnionPermission) = can(permission, "CREATE")

    private suspend fun can(permission: UnionPermission, action: String): Boolean {
        val config = authMainInteractor.getMyConfig()
        return config.isSuperUser || config.permissions.orEmpty().any { it.model == permission.name && it.action == action }
    }
}
