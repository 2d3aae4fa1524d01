/*
 * Robolectric tests of the document menu store and its destination for a user signed in offline.
 * Before each test, signIn sets the app offline and saves credentials and a config with a single
 * MENU permission. Tests then take DocumentMenuStore from the shared koin and collect its labels.
 * They wait until documents load, then send intents and check the state and the navigation labels.
 * stopKoin after each test drops the container that the sign-in filled.
 */
package ru.ixvelin.union.documentsMenu

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authContainer.AuthTestSupport.koin
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigPermission
import ru.ixvelin.union.common.DrawerScreenType
import ru.ixvelin.union.common.DrawerScreens
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore.Intent
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore.Label
import ru.ixvelin.union.unionPermissions.domain.entity.Action

/** The main menu, its drawer and the way out, for a user signed in offline. */
@RunWith(RobolectricTestRunner::class)
class DocumentMenuTest {

    @Before
    fun signIn() {
        // The repository is taken from koin only after pointAppAt has set the app up offline.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        runBlocking {
            val auth = koin.get<AuthMainRepository>()
            auth.saveAuthCredentials(AuthDomain("token", null, userLogin = "ivanov", verificationCodeRequired = false))
            // May see the property section only.
            auth.saveMyConfig(
                MyConfigDomain(
                    employeeId = "emp-1",
                    permissions = listOf(MyConfigPermission(model = "MENU", action = Action.ACCOUNTING_OBJECTS.action)),
                    personId = null
                )
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Labels are subscribed before waiting for the documents, so none sent while loading are lost.
     * The returned list keeps growing as the store emits, which is why later checks can poll its
     * size.
     */
    private fun startStore(): Pair<DocumentMenuStore, List<Label>> {
        val store = koin.get<DocumentMenuStore>()
        val labels = store.collectLabels()
        awaitUntil { store.state.documents.isNotEmpty() }
        return store to labels
    }

    /**
     * Casts the newest label to Navigate. It throws on an empty list or on a label of another
     * type.
     */
    private fun List<Label>.lastActionId() = (last() as Label.Navigate).directions.actionId

    @Test
    fun menuShowsWhatThePermissionsAllowAndOpensTheChosenScreen() {
        val (store, labels) = startStore()
        // The single ACCOUNTING_OBJECTS permission leaves only the property section at the root.
        assertEquals(listOf(R.string.main_property), store.state.documents.map { it.titleId })

        // Clicking the single root item opens its submenu at level 1. Clicking accounting objects
        // there emits the navigation label.
        store.accept(Intent.OnDocumentClicked(store.state.documents.single()))
        awaitUntil { store.state.menuDeepLevel == 1 }
        store.accept(Intent.OnDocumentClicked(store.state.documents.first { it.titleId == R.string.main_accounting_object }))
        awaitUntil { labels.isNotEmpty() }
        assertEquals(R.id.to_accountingObjects, labels.lastActionId())

        // Back from the submenu returns to the root level.
        store.accept(Intent.OnBackClicked)
        awaitUntil { store.state.menuDeepLevel == 0 }
    }

    @Test
    fun drawerShowsTheUserAndLeadsToSettingsOrOutAfterConfirmation() {
        val (store, labels) = startStore()
        assertEquals("ivanov", store.state.fullName)
        // The drawer list is compared in order, with exit last.
        assertEquals(listOf(DrawerScreens.Settings, DrawerScreens.Sync, DrawerScreens.Exit), store.state.drawerList)

        store.accept(Intent.OnDrawerDestinationClick(DrawerScreenType.SETTINGS))
        awaitUntil { labels.isNotEmpty() }
        assertEquals(R.id.to_moduleSettings, labels.lastActionId())

        // Choosing exit only opens the LOGOUT dialog. The check runs right after accept, before
        // any new label.
        store.accept(Intent.OnDrawerDestinationClick(DrawerScreenType.EXIT))
        assertEquals(AlertType.LOGOUT, store.state.dialogType)
        store.accept(Intent.OnConfirmLogoutClicked)
        // A size of 2 means confirming emitted exactly one label after the settings one. That
        // label leads to auth and also clears the dialog.
        awaitUntil { labels.size == 2 }
        assertEquals(R.id.to_auth, labels.lastActionId())
        assertNull(store.state.dialogType)
    }

    @Test
    fun theMenuDestinationShowsItsItems() {
        // setup() takes the full MainActivity through its lifecycle. The test then navigates its
        // nav host straight to the menu destination.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        host.navController.navigate(R.id.documentsMenu)
        // The top bar and the drawer's user come from the menu's own store.
        awaitUntil { text(activity.window.decorView).containsAll(listOf(activity.getString(R.string.menu), "ivanov")) }
    }

    /**
     * Walks the view tree. Compose roots are read through their semantics, ViewGroups recurse into
     * their children, and any other view adds nothing, so plain TextViews are not collected.
     */
    private fun text(view: View): List<String> = when (view) {
        is ViewRootForTest -> text(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { text(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses unmerged semantics. Each node adds its Text entries joined by spaces, followed by its
     * children's text depth-first.
     */
    private fun text(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) +
            node.children.flatMap { text(it) }
}
