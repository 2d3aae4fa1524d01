/*
 * Turns each question the screens ask about a model into one Action and checks it against the
 * signed-in account's config. All the public checks go through one private lookup, so a change to
 * the matching rule affects every one of them.
 */
package ru.ixvelin.union.unionPermissions.domain

import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.Action
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

/**
 * Answers from the permissions of the signed-in account's config ("my config"): a super user may
 * do everything, anyone else what a permission with the model's name and the action grants.
 */
class UnionPermissionsInteractor(
    private val authMainInteractor: AuthMainInteractor
) {

    suspend fun canRead(permission: UnionPermission) = hasPermission(permission, Action.READ)

    suspend fun canCreate(permission: UnionPermission) = hasPermission(permission, Action.CREATE)

    suspend fun canUpdate(permission: UnionPermission) = hasPermission(permission, Action.UPDATE)

    suspend fun canCompleteInventory(permission: UnionPermission) =
        hasPermission(permission, Action.COMPLETE_INVENTORY)

    suspend fun canResetInventory(permission: UnionPermission) =
        hasPermission(permission, Action.RESET_INVENTORY_FOUND_STATUS)

    suspend fun canChangeInventoryRecordStatus(permission: UnionPermission) =
        hasPermission(permission, Action.CHANGE_INVENTORY_RECORD_STATUS)

    suspend fun canRequireReceiverConfirmation(permission: UnionPermission) =
        hasPermission(permission, Action.REQUIRE_RECEIVER_CONFIRMATION)

    /**
     * The config is fetched again on every call and nothing is cached here, so each answer
     * reflects whatever getMyConfig returns at that moment.
     */
    private suspend fun hasPermission(permission: UnionPermission, action: Action): Boolean {
        val config = authMainInteractor.getMyConfig()
        // A super user short-circuits before the list is read. A null permissions list counts as
        // empty, so anyone else then gets false.
        return config.isSuperUser || config.permissions.orEmpty().any {
            // Both sides are exact string matches: the model must equal the enum constant's name,
            // and the action must equal that Action's action text.
            it.model == permission.name && it.action == action.action
        }
    }
}
