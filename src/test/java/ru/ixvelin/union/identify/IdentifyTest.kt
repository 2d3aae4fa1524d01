/*
 * Runs the identify screen in the full app under Robolectric and checks three ways a scanned value
 * finds an accounting object: from the reader manager, from a device broadcast, and from the test
 * server. It also checks that the identify store's actions open an object's card and mark the list
 * for write-off. Each test builds MainActivity so the app starts its Koin modules, and points the
 * app at port 1 offline or at a started server. It then seeds or fetches data, feeds scans and
 * polls with awaitUntil until the expected text or state appears. The two texts helpers flatten
 * Compose text out of a view tree, and openIdentify and start do the navigation.
 */
package ru.ixvelin.union.identify

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import reader.DeviceManufacturer
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documents.domain.entity.ActionsWithIdentifyObjects
import ru.ixvelin.union.documentsMenu.presentation.view.DocumentMenuComposeFragmentDirections
import ru.ixvelin.union.identify.presentation.store.IdentifyArguments
import ru.ixvelin.union.identify.presentation.store.IdentifyStore
import ru.ixvelin.union.identify.presentation.view.IdentifyComposeFragment
import ru.ixvelin.union.identify.presentation.view.IdentifyComposeFragmentArgs
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuArguments
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore
import ru.ixvelin.union.ui.listAction.DialogActionType

/** Identification: scans fed as the reader and the device feed them find the objects. */
@RunWith(RobolectricTestRunner::class)
class IdentifyTest {

    /**
     * Stopping Koin after each test lets the next test's activity or onCreate start a fresh
     * container, since startKoin refuses to run while one is already started.
     */
    @After
    fun tearDown() = stopKoin()

    // A screen's pending layout is done first (a list composes its new rows as it lays them out).
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Takes the node's own Text values, or nothing when it has none, then recurses into every
     * child. The result holds all texts of the subtree in depth-first order. The tree is the
     * unmerged one, so text inside merged elements is still listed piece by piece.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Opens the identify screen from the main menu, as its item does. */
    private fun openIdentify(navController: NavController, navHost: NavHostFragment): Fragment {
        // The documents menu goes on the back stack first because toIdentify is an action of that
        // destination, and Navigation rejects an action that the current destination does not
        // have.
        navController.navigate(R.id.documentsMenu)
        // The arguments carry an empty list, so any object names the tests wait for come from the
        // scans fed afterwards.
        navController.navigate(DocumentMenuComposeFragmentDirections.toIdentify(IdentifyArguments(emptyList())))
        // Fragment transactions complete asynchronously, so this waits until the nav host's top
        // child is the identify fragment before reading it.
        awaitUntil { navHost.childFragmentManager.fragments.lastOrNull() is IdentifyComposeFragment }
        // The fragment is returned only once it is resumed and its view shows the text
        // Identification, so scans fed after this reach a composed screen.
        return navHost.childFragmentManager.fragments.last().also { fragment ->
            awaitUntil { fragment.isResumed && "Identification" in texts(fragment.requireView()) }
        }
    }

    /**
     * setup drives the activity through create, start and resume. The wait then lets navigation
     * move off the splash destination before callers navigate, because navigating from splash
     * would leave the app's own start-up navigation still pending.
     */
    private fun start(): Pair<NavController, NavHostFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        awaitUntil { navHost.navController.currentDestination?.id != R.id.splash }
        return navHost.navController to navHost
    }

    @Test
    fun readerScansAndTheDevicesBarcodeBroadcastFindObjectsInTheDatabase() {
        // App starts again as on a MIG handheld, whose barcode engine sends its scans as broadcasts
        ShadowBuild.setManufacturer("MIG")
        ShadowBuild.setModel("MIG_A65")
        // Koin has to be stopped before onCreate runs again because onCreate starts it. Otherwise
        // the container would stay as it was built before the maker and model were changed.
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        val (navController, navHost) = start()
        // Offline mode on port 1 keeps every lookup on the local database seeded next.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        runBlocking {
            // Each seeded object is findable by one value: a1 by its RFID value E2001, and a2 and
            // a3 by barcodes B2 and B3. Each step below feeds one of these and waits for its name.
            // insertAll is suspending, hence runBlocking.
            koin.get<UnionDatabase>().accountingObjectDao().insertAll(
                listOf(
                    AccountingObjectDb("a1", false, "Laptop", name = "Laptop", rfidValue = "E2001"),
                    AccountingObjectDb("a2", false, "Drill", name = "Drill", barcodeValue = "B2"),
                    AccountingObjectDb("a3", false, "Printer", name = "Printer", barcodeValue = "B3")
                )
            )
        }
        val fragment = openIdentify(navController, navHost)
        // the screen's scanner manager has found the device's maker
        val readerManager = koin.get<ReaderManager>()
        awaitUntil { readerManager.deviceManufacturer.value == DeviceManufacturer.MIG }

        // The mode is set before the data: in RFID mode the tag E2001 matches a1, so Laptop
        // appears.
        readerManager.changeScanMode(ReadMode.RFID)
        readerManager.changeRfidData("E2001")
        awaitUntil { "Laptop" in texts(fragment.requireView()) }

        // the mode changes on a reader's thread: a scan is read once the screen takes barcodes (scanned again, as a user would)
        readerManager.changeScanMode(ReadMode.BARCODE)
        // The block both sends and checks, so every polling round is one more scan followed by a
        // 50 ms pause, until Drill shows.
        awaitUntil {
            readerManager.changeBarcodeData("B2")
            Thread.sleep(50)
            "Drill" in texts(fragment.requireView())
        }

        // the broadcast that the screen's barcode mode registers for
        awaitUntil {
            // The intent carries B3 in its DATA extra, which matches a3. It is sent again on each
            // round, like the reader scan above, until Printer shows.
            RuntimeEnvironment.getApplication().sendBroadcast(
                Intent("com.android.serial.BARCODEPORT_RECEIVEDDATA_ACTION").putExtra("DATA", "B3")
            )
            Thread.sleep(50)
            "Printer" in texts(fragment.requireView())
        }
    }

    @Test
    fun aScannedBarcodeFindsTheObjectOnTheServer() {
        // The activity is started before the server so that Koin, which the app starts, exists
        // when the server and pointAppAt are set up.
        val (navController, navHost) = start()
        val server = AuthTestSupport.startServer()
        try {
            // start(0) returns the port the server bound, and the app is pointed at that port in
            // online mode.
            AuthTestSupport.pointAppAt(port = server.start(0), isOnlineMode = true)
            // Signing in comes after pointing the app, so the sign-in request reaches this server.
            AuthTestSupport.signIn()
            val fragment = openIdentify(navController, navHost)
            val readerManager = GlobalContext.get().get<ReaderManager>()
            readerManager.changeScanMode(ReadMode.BARCODE)
            // Nothing is seeded locally in this test, so Monitor is expected from the server's
            // answer to this barcode.
            readerManager.changeBarcodeData("4600000000024")
            awaitUntil { "Monitor" in texts(fragment.requireView()) }
        } finally {
            // The server is stopped in finally, even when the wait above fails.
            server.stop()
        }
    }

    /** Acting on identified objects: an object's sheet opens its card, the list is written off. */
    @Test
    fun anObjectsActionSheetOpensItsCardAndTheListIsWrittenOff() {
        // Only the activity is set up, to start the app's modules. After that the stores are
        // driven directly without any screen.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val dao = koin.get<UnionDatabase>().accountingObjectDao()
        runBlocking { dao.insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", name = "Laptop", barcodeValue = "B1"))) }
        // The fragment args are built from a bundle under the key IdentifyArguments, the way
        // navigation hands them over, so the store gets the parameters the screen would give it.
        val args = IdentifyComposeFragmentArgs.fromBundle(bundleOf("IdentifyArguments" to IdentifyArguments(emptyList())))
        val store = koin.get<IdentifyStore> { parametersOf(args) }
        // Labels are collected before the first intent so none emitted later are missed.
        val labels = store.collectLabels()
        // The barcode goes straight to the store as a handled scan, and B1 matches the seeded
        // Laptop.
        store.accept(IdentifyStore.Intent.OnNewBarcodeHandled("B1"))
        awaitUntil { store.state.accountingObjects.isNotEmpty() }

        // Clicking the only identified object emits ShowActions. Its bundle holds the action
        // sheet's arguments under ACTIONS_ARGS, and those build the sheet's store as the sheet
        // fragment would.
        store.accept(IdentifyStore.Intent.OnItemClicked(store.state.accountingObjects.single()))
        val sheetArgs = (labels.last() as IdentifyStore.Label.ShowActions).arguments
            .getParcelable<SelectActionWithValuesBottomMenuArguments>(IdentifyStore.ACTIONS_ARGS)
        val sheet = koin.get<SelectActionWithValuesBottomMenuStore> { parametersOf(sheetArgs) }
        val sheetLabels = sheet.collectLabels()
        // Choosing OPEN_CARD makes the sheet emit GoBack with a result. Handing that result to the
        // identify store, as the screen relays it, makes the store emit ShowDetail with the action
        // to the object details.
        sheet.accept(SelectActionWithValuesBottomMenuStore.Intent.OnTypeClicked(ActionsWithIdentifyObjects.OPEN_CARD))
        store.accept(
            IdentifyStore.Intent.OnAccountingObjectActionsResultHandled(
                (sheetLabels.last() as SelectActionWithValuesBottomMenuStore.Label.GoBack).result
            )
        )
        assertEquals(R.id.to_accountingObjectsDetails, (labels.last() as IdentifyStore.Label.ShowDetail).directions.actionId)

        // The plus button sets the dialog type to LIST_ACTION. Choosing WRITE_OFF then updates the
        // stored object, and the poll reads it back because the write finishes off this thread.
        store.accept(IdentifyStore.Intent.OnPlusClicked)
        assertEquals(AlertType.LIST_ACTION, store.state.dialogType)
        store.accept(IdentifyStore.Intent.OnListActionDialogClicked(DialogActionType.WRITE_OFF))
        awaitUntil { runBlocking { dao.getById("a1").accountingObjectDb.forWriteOff } }
    }
}
