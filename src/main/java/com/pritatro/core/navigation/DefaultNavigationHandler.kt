/*
 * Turns NavigationLabels into screen actions. Depending on the label, it closes the screen
 * (optionally posting a fragment result first), navigates with NavController, adds a bottom-sheet
 * fragment, shows an error dialog or shows a toast. A label implementing several of these
 * interfaces takes only the first matching branch, and a label matching none does nothing.
 */
package com.pritatro.core.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.pritatro.core.error.DialogErrorDisplay
import com.pritatro.core.toast.ToastDisplay
import com.pritatro.core.toast.ToastDisplayImpl

class DefaultNavigationHandler(
    private val navController: NavController,
    private val supportFragmentManager: FragmentManager,
    private val closeableScreen: NavigationCloseable,
    private val toastScreen: ToastScreen
) : NavigationHandler {

    /**
     * Both displays are lazy, so the dialog helper and the toast screen's view are only created
     * when the first label of that kind arrives.
     */
    private val errorDisplay by lazy { DialogErrorDisplay(navController.context) }

    private val toastDisplay: ToastDisplay by lazy { ToastDisplayImpl(toastScreen.getScreenView()) }

    override fun handle(navigationLabel: NavigationLabel) {
        when (navigationLabel) {
            is GoBackNavigationLabel -> {
                // The result is posted under resultCode before close(), so listeners for that key
                // receive it; a null result posts nothing.
                if (navigationLabel.result != null)
                    supportFragmentManager.setFragmentResult(
                        navigationLabel.resultCode,
                        bundleOf(navigationLabel.resultLabel to navigationLabel.result)
                    )

                closeableScreen.close()
            }
            is ForwardNavigationLabel -> {
                // With null directions, no navigation happens.
                navigationLabel.directions?.let { navController.navigate(it) }
            }
            is ShowBottomSheetNavigationLabel -> {
                supportFragmentManager.beginTransaction().apply {
                    val containerId = navigationLabel.containerId
                    val fragment = navigationLabel.fragment
                    // Setting arguments replaces any arguments the fragment already had; null
                    // clears them.
                    fragment.arguments = navigationLabel.arguments
                    add(
                        containerId,
                        fragment
                    )
                    // commitNow runs the transaction synchronously, so the fragment is attached
                    // before handle returns.
                    commitNow()
                }
            }
            is DefaultNavigationErrorLabel -> {
                errorDisplay.displayError(navigationLabel)
            }
            is ToastNavigationLabel -> {
                toastDisplay.showToast(navigationLabel)
            }
        }
    }

}
