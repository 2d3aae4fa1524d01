/*
 * Handles runtime permissions for one activity. It picks the storage or media permissions for the
 * running API level, checks them, requests the missing ones, reports whether access is complete
 * and can open the app's system settings page. requestPermissions and areAllPermissionsGranted
 * both start from getDocumentPermissionsList, but on API 30 to 32 the grant check uses all-files
 * access instead.
 */
package ru.ixvelin.union.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker

class PermissionUtils(private val activity: Activity) {
    companion object {
        /**
         * Every request from this class uses this one code, so the activity's result callback
         * cannot tell single and batch requests apart by code.
         */
        private const val REQUEST_CODE = 555
    }

    private fun getDocumentPermissionsList(): List<String> {
        return when {
            // From API 33 (TIRAMISU), the media read permissions plus the notification permission
            // replace the storage pair. The R branch and the fallback return the same two storage
            // permissions.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS
                )
    
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
    
            else ->
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        }
    }

    /**
     * Check single permission.
     */
    fun checkPermission(permission: String): Boolean =
        PermissionChecker.checkSelfPermission(
            activity.applicationContext,
            permission
        ) == PermissionChecker.PERMISSION_GRANTED

    /**
     * Request single permission.
     */
    fun requestPermission(permission: String) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission),
            REQUEST_CODE
        )
    }

    /**
     * Request missing permissions.
     */
    fun requestPermissions() {
        // Only permissions not yet granted are asked for. If none are missing, no dialog is
        // launched.
        val missingPermissions = getDocumentPermissionsList()
            .filterNot { checkPermission(it) }

        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                missingPermissions.toTypedArray(),
                REQUEST_CODE
            )
        }
    }

    /**
     * Opens app settings screen.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The settings screen starts in a new task, and the package URI points it at this
            // app's details page.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts(
                "package",
                activity.packageName,
                null
            )
        }

        activity.startActivity(intent)
    }

    /**
     * Returns true if all required permissions are granted.
     */
    fun areAllPermissionsGranted(): Boolean {
        println("Build.VERSION.SDK_INT: ${Build.VERSION.SDK_INT}")

        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                val permissions = getDocumentPermissionsList()

                permissions.isEmpty() ||
                        permissions.all { checkPermission(it) }
            }

            // On API 30 to 32 the result depends only on all-files access, so granting the storage
            // permissions that requestPermissions asks for does not make it true.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Environment.isExternalStorageManager()
            }

            else -> {
                val permissions = getDocumentPermissionsList()

                permissions.isEmpty() ||
                        permissions.all { checkPermission(it) }
            }
        }
    }

    /**
     * Returns true if UI should explain why permission is needed.
     */
    fun shouldShowPermissionRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        )
}
