/*
 * Gives the auth container the permissions dialog to show, asking the repository inside
 * withContext on the io dispatcher so that callers may suspend from the UI thread.
 */
package ru.ixvelin.union.authContainer.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.domain.dependencies.AuthContainerRepository

class AuthContainerInteractor(
    private val repository: AuthContainerRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getPermissionsDialogType(): AlertType = withContext(coreDispatchers.io) {
        repository.getPermissionsDialogType()
    }
}
