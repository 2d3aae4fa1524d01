package ru.ixvelin.union.authContainer.data

import android.os.Build
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.domain.dependencies.AuthContainerRepository

class AuthContainerRepositoryImpl : AuthContainerRepository {

    // Android 11 and 12 need all-files access, granted only in the app's settings; Android 13 and
    // later ask for the media permissions directly.
    override fun getPermissionsDialogType(): AlertType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) AlertType.APP_DATA_FILE else AlertType.PERMISSIONS
}
