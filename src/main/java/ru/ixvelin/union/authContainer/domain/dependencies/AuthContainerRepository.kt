package ru.ixvelin.union.authContainer.domain.dependencies

import ru.ixvelin.union.alertType.AlertType

interface AuthContainerRepository {
    /**
     * The dialog that explains the file permissions this Android version asks for.
     */
    fun getPermissionsDialogType(): AlertType
}
