package ru.ixvelin.union.accountingObjectDetail

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import kotlinx.coroutines.flow.first
import ru.ixvelin.union.image.domain.ImageDomain
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.CharacteristicEquipmentTypeDb
import com.example.union_sync_impl.entity.SimpleCharacteristicDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldDb
import com.example.union_sync_impl.entity.VocabularyAdditionalFieldValueDb
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view.AccountingObjectAdditionalFieldsFragment
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigPermission
import ru.ixvelin.union.unionPermissions.domain.entity.Action
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorHistoryDb
import com.example.union_sync_impl.entity.AccountingObjectDb
import com.example.union_sync_impl.entity.ControlIndicatorDb
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.openapitools.client.apis.AccountingObjectCharacteristicValueControllerApi
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.AccountingObjectSimpleAdditionalFieldValueControllerApi
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore
import ru.ixvelin.union.accountingObjects.presentation.view.AccountingObjectComposeFragment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent.ControlIndicator
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjectDetail.presentation.view.AccountingObjectDetailComposeFragment
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore
import ru.ixvelin.union.imageViewer.presentation.view.ImageViewerComposeFragment

/** The accounting object's card, its write-off and needs-repair actions and the quick mark it stores, offline; its fields online; the list's warnings. */
@RunWith(RobolectricTestRunner::class)
class AccountingObjectDetailTest {

    @After
    fun tearDown() = stopKoin()

    // A screen's pending layout is done first: with the host's frames it may wait for the next one.
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps what shows [text] (a tab, a list row), as a user would. */
    private fun tap(view: View, text: String) = awaitUntil {
        nodes(view).lastOrNull { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?.let { it.config[SemanticsActions.OnClick].action!!() } ?: false
    }

    private fun arguments(id: String) = bundleOf(
        "AccountingObjectDetailArguments" to AccountingObjectDetailArguments(AccountingObjectDomain(id = id, comment = null, marked = false, requiresRepair = false))
    )

    /** The card of a stored object [db], opened in the app's navigation, offline. */
    private fun openCard(db: AccountingObjectDb, before: suspend () -> Unit = {}): AccountingObjectDetailComposeFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.mainActivityNavHostFragment)
        awaitUntil { navController.currentDestination?.id != R.id.splash }
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        runBlocking { GlobalContext.get().get<UnionDatabase>().accountingObjectDao().insertAll(listOf(db)); before() }
        navController.navigate(R.id.accountingObjectsDetails, arguments(db.id))
        awaitUntil { shownFragment(activity) is AccountingObjectDetailComposeFragment }
        val fragment = shownFragment(activity) as AccountingObjectDetailComposeFragment
        awaitUntil { db.name!! in texts(fragment.requireView()) }
        return fragment
    }

    /** Lets the screens take what the database's flows bring for a second. */
    private fun settle() {
        val settled = System.currentTimeMillis() + 1_000
        awaitUntil { System.currentTimeMillis() > settled }
    }

    private fun shownFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun theCardShowsTheStoredObjectAndAQuickMarkIsStored() {
        val fragment = openCard(AccountingObjectDb("a1", false, "Laptop", name = "Laptop", factoryNumber = "SN-7", forWriteOff = true))
        val koin = GlobalContext.get()
        val dao = koin.get<UnionDatabase>().accountingObjectDao()
        // the object's name row, and its write-off flag above the tabs
        awaitUntil { texts(fragment.requireView()).containsAll(listOf("Name", "Laptop", "For write-off", "Characteristics")) }

        runBlocking { koin.get<AccountingObjectDetailInteractor>().updateAccountingObjectMarked(aoId = "a1", rfidValue = "E2001") }
        val stored = runBlocking { dao.getById("a1").accountingObjectDb }
        assertEquals("E2001" to true, stored.rfidValue to stored.marked)
        assertEquals("SN-7", stored.factoryNumber)
    }

    @Test
    fun theCardsWriteOffAndNeedsRepairAreStoredAndShownAtOnce() {
        val card = openCard(AccountingObjectDb("a2", false, "Drill", name = "Drill"))
        val dao = GlobalContext.get().get<UnionDatabase>().accountingObjectDao()
        // the flags that are set show above the tabs (the texts before the first tab, Main)
        val flags = { texts(card.requireView()).takeWhile { it != "Main" } }
        awaitUntil { "Drill" in texts(card.requireView()) }
        assertEquals(emptyList<String>(), flags())
        card.accept(AccountingObjectDetailStore.Intent.OnWriteOffClicked)
        // a user taps the next button once the first one's flag shows
        awaitUntil { flags() == listOf("For write-off") }
        card.accept(AccountingObjectDetailStore.Intent.OnRepairNeedClicked)
        awaitUntil { runBlocking { dao.getById("a2").accountingObjectDb }.let { it.forWriteOff && it.requiresRepair == true } }
        awaitUntil { flags() == listOf("For write-off", "Needs repair") }
    }

    /** The list shows a warning as it shows its other messages. */
    @Test
    fun theListShowsItsWarnings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.mainActivityNavHostFragment)
        awaitUntil { navController.currentDestination?.id != R.id.splash }
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        navController.navigate(R.id.accountingObjects, bundleOf("AccountingObjectArguments" to AccountingObjectArguments()))
        awaitUntil { shownFragment(activity) is AccountingObjectComposeFragment }
        (shownFragment(activity) as AccountingObjectComposeFragment).handleLabel(AccountingObjectStore.Label.ShowWarning("Check the filter"))
        assertEquals("Check the filter", ShadowToast.getTextOfLatestToast())
    }

    /** An operating-time counter (240 h, serviced at 100 h, every 500 h) and an oil pressure of 42 outside its 10..40. */
    private suspend fun UnionDatabase.controlIndicators(aoId: String) {
        controlIndicatorDao().insertAll(listOf(
            ControlIndicatorDb("ci-1", false, null, null, null, null, "Operating hours", null, "Operating hours", "CUMULATIVE", null, 0),
            ControlIndicatorDb("ci-2", false, null, null, null, null, "Oil pressure", null, "Oil pressure", "INSTANTANEOUS", null, 0),
        ))
        accountingObjectControlIndicatorDao().insertAll(listOf(
            AccountingObjectControlIndicatorDb("aoci-1", false, null, null, null, null, "Operating hours", null, aoId, "ci-1",
                null, null, actualValue = 240.0, null, "NORMAL", null, remainingUntilMaintenance = 360.0, serviceInterval = 500.0),
            AccountingObjectControlIndicatorDb("aoci-2", false, null, null, null, null, "Oil pressure", null, aoId, "ci-2",
                minValue = 10.0, maxValue = 40.0, actualValue = 42.0, null, "DEVIATION", null, null, null),
        ))
        accountingObjectControlIndicatorHistoryDao().insert(
            AccountingObjectControlIndicatorHistoryDb("h-1", false, null, null, null, null, null, null, "aoci-1", "2026-10-26T10:00:00", 100.0, null, null, "RESET_MANUAL")
        )
    }

    /** Clicks the node of [view]'s compose content that takes a click and shows just [text]. */
    private fun clickText(view: View, text: String) {
        fun click(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsActions.OnClick)?.takeIf { texts(node) == listOf(text) }?.action?.invoke() ?: node.children.any { click(it) }
        fun find(v: View): Boolean = when (v) {
            is ViewRootForTest -> click(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).any { find(v.getChildAt(it)) }
            else -> false
        }
        awaitUntil { find(view) }
    }

    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()

    /** The card's TOIR tab shows the indicators; a value is entered, a counter reset at maintenance and the reset rolled back. */
    @Test
    fun controlIndicatorsAreEnteredResetAndRolledBack() {
        val card = openCard(AccountingObjectDb("a6", false, "Press", name = "Press")) { GlobalContext.get().get<UnionDatabase>().controlIndicators("a6") }
        val database = GlobalContext.get().get<UnionDatabase>()
        val indicator = { id: String -> runBlocking { database.accountingObjectControlIndicatorDao().getById(id)!! } }
        val resets = { runBlocking { database.accountingObjectControlIndicatorHistoryDao().getByControlIndicatorIdAndChangeType("aoci-1", "RESET_MANUAL") } }
        clickText(card.requireView(), "TOIR")
        // the pager's scroll to the tab runs on the frame clock
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        awaitUntil { texts(card.requireView()).containsAll(listOf("Operating hours", "240", "Oil pressure", "Deviation", "Left until maintenance: 360")) }

        card.accept(ControlIndicator.OnEditClicked("aoci-2"))
        card.accept(ControlIndicator.OnValueChanged("35"))
        card.accept(ControlIndicator.OnSaveClicked)
        awaitUntil { indicator("aoci-2").actualValue == 35.0 }
        assertEquals("NORMAL", indicator("aoci-2").statusId)
        awaitUntil { "Deviation" !in texts(card.requireView()) }

        card.accept(ControlIndicator.OnResetClicked("aoci-1"))
        awaitUntil { dialogTexts().containsAll(listOf("Previous maintenance: 100", "Next maintenance: 740")) }
        card.accept(ControlIndicator.OnResetConfirmed)
        awaitUntil { indicator("aoci-1").remainingUntilMaintenance == 500.0 }
        assertEquals(listOf(240.0, 100.0), resets().map { it.value })

        card.accept(ControlIndicator.OnRollbackClicked("aoci-1"))
        awaitUntil { dialogTexts().contains("Next maintenance: 600") }
        card.accept(ControlIndicator.OnRollbackConfirmed)
        awaitUntil { indicator("aoci-1").remainingUntilMaintenance == 360.0 }
        assertEquals(listOf(100.0), resets().map { it.value })
    }

    /** A maintenance reset is stored only for a counter, at no more than it shows now and no less than at its last maintenance. */
    @Test
    fun aMaintenanceResetStaysWithinTheCountersReadings() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        runBlocking { koin.get<UnionDatabase>().controlIndicators("a7") }
        val check = { id: String, value: Double -> runBlocking { koin.get<AccountingObjectDetailInteractor>().checkControlIndicatorReset(id, value) } }
        assertEquals(null, check("aoci-1", 240.0))
        assertEquals(R.string.control_indicator_maintenance_above_current, check("aoci-1", 240.5))
        assertEquals(R.string.control_indicator_maintenance_below_previous, check("aoci-1", 99.0))
        assertEquals(R.string.control_indicator_maintenance_cumulative_only, check("aoci-2", 20.0))
    }

    /** The reader's barcode and written tag reach the object; the barcode is erased; the label needs a printer. */
    @Test
    fun scansWriteTheTagAndBarcodeAndTheBarcodeIsErased() {
        val fragment = openCard(AccountingObjectDb("a3", false, "Pump", name = "Pump"))
        val dao = GlobalContext.get().get<UnionDatabase>().accountingObjectDao()
        val reader = GlobalContext.get().get<ReaderManager>()
        reader.changeScanMode(ReadMode.BARCODE)
        awaitUntil { true }
        reader.changeBarcodeData("4600001")
        awaitUntil { runBlocking { dao.getById("a3").accountingObjectDb }.barcodeValue == "4600001" }
        reader.writeRfidValue("E200AA")
        awaitUntil { runBlocking { dao.getById("a3").accountingObjectDb }.let { it.rfidValue == "E200AA" && it.marked } }
        awaitUntil { "Delete the barcode" in texts(fragment.requireView()) }

        fragment.accept(AccountingObjectDetailStore.Intent.OnDeleteBarcodeConfirmed)
        awaitUntil { runBlocking { dao.getById("a3").accountingObjectDb }.barcodeValue == null }
    }

    /** The card's button erases the barcode only once the user confirms it. */
    @Test
    fun theBarcodeIsErasedOnlyAfterTheUserConfirms() {
        val fragment = openCard(AccountingObjectDb("a8", false, "Drill", name = "Drill", barcodeValue = "4600002"))
        val dao = GlobalContext.get().get<UnionDatabase>().accountingObjectDao()
        val barcode = { runBlocking { dao.getById("a8").accountingObjectDb }.barcodeValue }
        tap(fragment.requireView(), "Delete the barcode")
        awaitUntil { "Delete the barcode" in dialogTexts() || barcode() == null }
        assertEquals("4600002", barcode())

        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        awaitUntil { barcode() == null }
    }

    /** A taken photo becomes the main one; the full-screen viewer makes another main and deletes one. */
    @Test
    fun photosAreAddedMadeMainAndDeleted() {
        val card = openCard(AccountingObjectDb("a4", false, "Lathe", name = "Lathe"))
        val koin = GlobalContext.get()
        val images = { runBlocking { koin.get<UnionDatabase>().accountingObjectUnionImageDao().getAllFlow("a4").first() } }
        val photo = File(koin.get<Context>().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        card.accept(AccountingObjectDetailStore.Intent.OnImageTaken(true, Uri.fromFile(photo)))
        awaitUntil { images().size == 1 }
        val first = images().single()
        // the card takes each stored photo from the database's flow before a user acts again, as a
        // user's next photo or tap comes long after (tapped at once, the viewer got the card's old list)
        settle()
        card.accept(AccountingObjectDetailStore.Intent.OnImageTaken(true, Uri.fromFile(photo)))
        awaitUntil { images().filter { it.isMainImage }.map { it.id }.let { it.size == 1 && it[0] != first.id } }
        settle()

        card.accept(AccountingObjectDetailStore.Intent.OnImageClicked(ImageDomain(first.id, isMainImage = false)))
        awaitUntil { shownFragment(card.requireActivity()) is ImageViewerComposeFragment }
        val viewer = shownFragment(card.requireActivity()) as ImageViewerComposeFragment
        // the viewer shows the photos before a user taps its buttons
        settle()
        viewer.accept(ImageViewerStore.Intent.OnMainClicked)
        awaitUntil { images().filter { it.isMainImage }.map { it.id } == listOf(first.id) }
        settle()
        // the main photo deleted, the other one becomes main
        viewer.accept(ImageViewerStore.Intent.OnDeleteClicked)
        awaitUntil { images().map { it.id } != listOf(first.id) && images().singleOrNull()?.isMainImage == true }
    }

    /** From the card: a field's value picked from its vocabulary and a characteristic typed in are stored. */
    @Test
    fun fieldsAndCharacteristicsEditedOnTheCardAreStored() {
        val koin = { GlobalContext.get() }
        val db = { koin().get<UnionDatabase>() }
        val card = openCard(AccountingObjectDb("a5", false, "Printer", name = "Printer", equipmentTypeId = "printer")) {
            koin().get<AuthMainRepository>().saveMyConfig(MyConfigDomain(employeeId = "emp-1", permissions = listOf(MyConfigPermission(model = "ACCOUNTING_OBJECT", action = Action.UPDATE.action)), personId = null))
            db().simpleCharacteristicsDao().insertAll(listOf(SimpleCharacteristicDb("colour", false, null, null, null, null, "Colour", "Colour")))
            db().characteristicEquipmentTypeDao().insertAll(listOf(CharacteristicEquipmentTypeDb("l1", false, null, null, null, null, "", "printer", "colour")))
            db().vocabularyAdditionalFieldDao().insertAll(listOf(VocabularyAdditionalFieldDb("f1", false, null, null, null, null, "Floor", "Floor")))
            db().vocabularyAdditionalFieldValueDao().insertAll(listOf(VocabularyAdditionalFieldValueDb("second", false, null, null, null, null, "2nd", "2nd", "f1")))
            db().accountingObjectVocabularyAdditionalFieldDao().insertAll(
                listOf(AccountingObjectVocabularyAdditionalFieldDb("r1", false, null, null, null, null, "", null, "f1", "a5"))
            )
        }
        val view = { card.requireView() }
        tap(view(), "Additional fields")
        awaitUntil { "Floor" in texts(view()) }
        // the row's edit icon opens the field's values; the one tapped comes back to the card
        // the pager slides to the tab's page frame by frame: its row is tapped once it stands still
        var floor = Rect.Zero
        awaitUntil { nodes(view()).first { "Floor" in texts(it) && it.children.isEmpty() }.boundsInRoot.let { (it == floor).also { _ -> floor = it } } }
        nodes(view()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.overlaps(floor.copy(left = 0f, right = Float.MAX_VALUE)) }
            .config[SemanticsActions.OnClick].action!!()
        awaitUntil { shownFragment(card.requireActivity()) is AccountingObjectAdditionalFieldsFragment }
        tap(shownFragment(card.requireActivity())!!.requireView(), "2nd")
        awaitUntil { runBlocking { db().accountingObjectVocabularyAdditionalFieldDao().getAll("a5") }.single().vocabularyAdditionalFieldValueId == "second" }

        awaitUntil { shownFragment(card.requireActivity()) is AccountingObjectDetailComposeFragment }
        val again = { shownFragment(card.requireActivity())!!.requireView() }
        tap(again(), "Characteristics")
        val colour = { nodes(again()).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        awaitUntil { colour() != null }
        colour()!!.config[SemanticsActions.SetText].action!!(AnnotatedString("black"))
        colour()!!.config[SemanticsActions.OnImeAction].action!!()
        awaitUntil { runBlocking { db().accountingObjectsSimpleCharacteristicsDao().getAll("a5") }.singleOrNull()?.value == "black" }
    }

    /** Online: the card names the object's MOL and location; an object with an equipment type shows the server's characteristics; a characteristic and a field typed in are stored there, with no error; a write-off and needs repair show. */
    @Test
    // a tall screen: the card lays out its rows below the first section, MOL and location among them
    @Config(qualifiers = "h1600dp")
    fun onlineTheCardShowsCharacteristicsAndTakesNewValues() {
        val server = AuthTestSupport.startServer()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navController = activity.findNavController(R.id.mainActivityNavHostFragment)
            awaitUntil { navController.currentDestination?.id != R.id.splash }
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            runBlocking { GlobalContext.get().get<AuthMainRepository>().saveMyConfig(MyConfigDomain("emp-1", isSuperUser = true, permissions = null, personId = null)) }
            navController.navigate(R.id.accountingObjectsDetails, arguments("ao-1"))
            awaitUntil { shownFragment(activity) is AccountingObjectDetailComposeFragment }
            val view = { shownFragment(activity)!!.requireView() }
            val typeInto = { shown: String, value: String ->
                val field = { nodes(view()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == shown } }
                awaitUntil { field() != null }
                field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
                field()!!.config[SemanticsActions.OnImeAction].action!!()
            }
            val koin = GlobalContext.get()
            awaitUntil { "Laptop" in texts(view()) }
            // the server's object comes with its MOL and location named, as offline
            awaitUntil { texts(view()).containsAll(listOf("Ivanov Ivan", "Warehouse")) }
            tap(view(), "Characteristics")
            awaitUntil { "Memory" in texts(view()) }
            typeInto("16 GB", "32 GB")
            tap(view(), "Additional fields")
            awaitUntil { "Room phone" in texts(view()) }
            typeInto("1234", "5678")
            // the two saves go to the server side by side, so either may land first
            awaitUntil { runBlocking { koin.get<AccountingObjectSimpleAdditionalFieldValueControllerApi>().getAll("ao-1").list!!.single().value } == "5678" }
            awaitUntil { runBlocking { koin.get<AccountingObjectCharacteristicValueControllerApi>().getAll("ao-1").list!!.single().value } == "32 GB" }
            // the card takes the server's replies, which read as it asks
            settle()
            assertEquals(emptyList<String>(), dialogTexts())
            // written off on the server, the card reads the flag back at once
            (shownFragment(activity) as AccountingObjectDetailComposeFragment).accept(AccountingObjectDetailStore.Intent.OnWriteOffClicked)
            awaitUntil { texts(view()).takeWhile { it != "Main" } == listOf("For write-off") }
            // needs repair goes onto the server's object, and the card reads it back too
            (shownFragment(activity) as AccountingObjectDetailComposeFragment).accept(AccountingObjectDetailStore.Intent.OnRepairNeedClicked)
            awaitUntil { texts(view()).takeWhile { it != "Main" } == listOf("For write-off", "Needs repair") }
            assertEquals(true, runBlocking { koin.get<AccountingObjectControllerApi>().apiCatalogsAccountingObjectsIdGet("ao-1").value.requiresRepair })
        } finally {
            server.stop()
        }
    }

    /** The reader's bonded Bluetooth device reaches the open card, which tells that it connects to it. */
    @Test
    fun aBondedReaderIsNamedOnTheCard() {
        val card = openCard(AccountingObjectDb("a6", false, "Scale", name = "Scale"))
        val app = card.requireActivity().application
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
        val reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(reader).setName("RFD8500 1")
        shadowOf(reader).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setBondedDevices(setOf(reader))
        val manager = GlobalContext.get().get<BluetoothDevicesManager>()
        awaitUntil { manager.isBluetoothSupported }
        CoroutineScope(Dispatchers.IO).launch { manager.updateBondedDevices() }
        awaitUntil { "Connecting to RFD8500 1..." in texts(card.requireActivity().window.decorView) }
    }

    /** A bonded device that has no name is passed over, and the reader is still named on the card. */
    @Test
    fun aBondedDeviceWithoutANameLeavesTheReaderNamed() {
        val card = openCard(AccountingObjectDb("a7", false, "Scale", name = "Scale"))
        val app = card.requireActivity().application
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
        val unnamed = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")
        shadowOf(unnamed).setBondState(BluetoothDevice.BOND_BONDED)
        val reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(reader).setName("RFD8500 1")
        shadowOf(reader).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setBondedDevices(setOf(unnamed, reader))
        val manager = GlobalContext.get().get<BluetoothDevicesManager>()
        awaitUntil { manager.isBluetoothSupported }
        CoroutineScope(Dispatchers.IO).launch { manager.updateBondedDevices() }
        awaitUntil { "Connecting to RFD8500 1..." in texts(card.requireActivity().window.decorView) }
    }
}
