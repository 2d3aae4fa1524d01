package ru.ixvelin.union.container.presentation

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.pritatro.core.base.AppInsetsStateHolder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import reader.SoundManager
import ru.ixvelin.nfc.NfcManager
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerComposeFragmentArgs
import ru.ixvelin.union.authMain.presentation.store.AuthMainArguments
import ru.ixvelin.union.authMain.presentation.view.AuthMainComposeFragmentArgs
import ru.ixvelin.union.container.domain.OnSessionExpiredUseCase
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.intentHandler.IntentHandler

/**
 * The one Activity: it hosts the navigation graph (and the bottom sheets that screens add into
 * the same container), hands the window insets to the screens and the hardware trigger keys to
 * the scanner and the NFC tags to the screens that wait for them, and loads the scan sound while
 * it lives. A session that ends while the app runs (the server refused the refresh token) leads to
 * the saved user's re-login, in place of every screen.
 */
class MainActivity : AppCompatActivity() {

    private val appInsetsStateHolder: AppInsetsStateHolder by inject()
    private val scannerManager: ScannerManager by inject()
    private val soundManager: SoundManager by inject()
    private val nfcManager: NfcManager by inject()
    private val intentHandler: IntentHandler by inject()
    private val onSessionExpiredUseCase: OnSessionExpiredUseCase by inject()

    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment)
            .navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens draw under the system bars and pad themselves with the insets they are given.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_main)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainActivityNavHostFragment)) { _, insets ->
            appInsetsStateHolder.update(insets)
            insets
        }
        soundManager.init(applicationContext)
        nfcManager.attach(this)
        // The re-login lies in the auth graph, in place of its server step (its "Database
        // settings" opens the steps above it). A logout goes to the server step before it drops
        // the tokens; the auth steps stay.
        lifecycleScope.launch {
            onSessionExpiredUseCase.execute().collect {
                lifecycle.withStarted {
                    if (navController.currentDestination?.parent?.id == R.id.auth) return@withStarted
                    navController.navigate(
                        R.id.auth,
                        AuthContainerComposeFragmentArgs.Builder(AuthContainerArguments(false)).build().toBundle(),
                        navOptions { popUpTo(R.id.main) { inclusive = true } }
                    )
                    navController.navigate(
                        R.id.authMain,
                        AuthMainComposeFragmentArgs.Builder(AuthMainArguments()).build().toBundle(),
                        navOptions { popUpTo(R.id.authContainer) { inclusive = true } }
                    )
                }
            }
        }
    }

    /** NFC tags read while a screen waits for a card arrive here (foreground dispatch). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHandler.handleIntent(intent)
    }

    override fun onDestroy() {
        soundManager.release()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        scannerManager.onKeyDown(
            keyCode = keyCode,
            event = event,
            currentDestinationLabel = navController.currentDestination?.label?.toString().orEmpty(),
            settingsLabel = getString(R.string.module_settings_label)
        ) ?: super.onKeyDown(keyCode, event)

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean =
        scannerManager.onKeyUp(keyCode) ?: super.onKeyUp(keyCode, event)
}
