package ru.ixvelin.union.authUser

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authContainer.AuthTestSupport.koin
import ru.ixvelin.union.authContainer.AuthTestSupport.openAuthContainerScope
import ru.ixvelin.union.authContainer.AuthTestSupport.pointAppAt
import ru.ixvelin.union.authContainer.AuthTestSupport.startServer
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore.Intent
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore.Label

/** The login step and the re-login screen against the server replacement's accounts. */
@RunWith(RobolectricTestRunner::class)
class AuthUserTest {

    private val server = startServer()
    private lateinit var store: AuthUserStore
    private lateinit var labels: List<Label>

    @Before
    fun start() {
        openAuthContainerScope()
        pointAppAt(server.start(0))
        store = koin.get()
        labels = store.collectLabels()
        awaitUntil { store.state.serverAddress != null }
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun signIn(login: String, password: String) {
        store.accept(Intent.OnLoginChanged(login))
        store.accept(Intent.OnPasswordChanged(password))
        store.accept(Intent.OnNextClicked)
        awaitUntil { !store.state.isLoading }
    }

    private fun lastNavigation() = labels.lastOrNull { it !is Label.ChangeEnable && it !is Label.ParentLoading }

    @Test
    fun wrongPasswordShowsTheServersErrorAndTheRightOneOpensTheMenu() {
        signIn("ivanov", "wrong")
        assertEquals(Label.Error("Wrong login or password"), lastNavigation())

        signIn("ivanov", "ivanov1")
        assertEquals(Label.ShowDocumentMenu, lastNavigation())
    }

    @Test
    fun temporaryPasswordIsChangedBeforeGoingOn() {
        signIn("petrova", "petrova1")
        assertEquals(AlertType.CHANGE_PASSWORD, store.state.dialogType)

        store.accept(Intent.OnNewPasswordChanged("petrova2"))
        store.accept(Intent.OnNewPasswordRepeatChanged("petrova2"))
        store.accept(Intent.OnChangePasswordClicked)
        awaitUntil { lastNavigation() != null }
        assertEquals(Label.ShowDocumentMenu, lastNavigation())

        signIn("petrova", "petrova2")
        assertEquals(AlertType.NONE, store.state.dialogType)
    }

    @Test
    fun verificationCodeIsAskedForAndCompletesTheSignIn() {
        signIn("sidorov", "sidorov1")
        assertEquals(AlertType.SHOW_INFO, store.state.dialogType)

        store.accept(Intent.OnCodeChange("4711"))
        store.accept(Intent.OnGetCode)
        awaitUntil { lastNavigation() != null }
        assertEquals(Label.ShowDocumentMenu, lastNavigation())
    }

    @Test
    fun savedUserSignsInAgainWithThePasswordOnly() {
        signIn("ivanov", "ivanov1")
        val main = koin.get<AuthMainStore>()
        val mainLabels = main.collectLabels()
        awaitUntil { main.state.login == "ivanov" }

        main.accept(AuthMainStore.Intent.OnPasswordChanged("ivanov1"))
        main.accept(AuthMainStore.Intent.OnSignInClicked)
        awaitUntil { mainLabels.isNotEmpty() }
        assertEquals(AuthMainStore.Label.ShowDocumentMenu, mainLabels.last())
    }
}
