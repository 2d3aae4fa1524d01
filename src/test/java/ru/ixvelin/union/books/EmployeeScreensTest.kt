/*
 * Checks the employees book in the running app in two ways. First, MainActivity is navigated to
 * the employees destination and its Compose texts are read from the window. Second, after an
 * online sign-in, the employee detail store is asked for one employee's card. For the screen test,
 * the program's employee sync API is bound over an in-memory database, and every server-facing
 * dependency is a proxy that throws.
 */
package ru.ixvelin.union.books

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.EmployeeSyncApiImpl
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailArguments
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore
import ru.ixvelin.union.employeeDetail.presentation.view.EmployeeDetailComposeFragmentArgs

/** The employees book in the running program: the main graph's destination opens its list screen under its title; online, an employee's card. */
@RunWith(RobolectricTestRunner::class)
class EmployeeScreensTest {

    /**
     * Each test instance gets its own empty in-memory database. Nothing is inserted, so the screen
     * test checks only titles.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build()

    @After
    fun tearDown() {
        // Koin is stopped before the database is closed, leaving no binding over a closed
        // database.
        stopKoin()
        db.close()
    }

    /** The server and the other books' APIs, which offline reads never reach. */
    private inline fun <reified T> offline(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("offline call reached ${method.name}") } as T

    /**
     * Walks the view tree down to Compose roots and reads their unmerged semantics. No layout is
     * forced, so the tree is read as the last looper step left it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's own texts come before those of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun theEmployeesDestinationShowsTheListUnderItsTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The program's sync API over the database, as the sync module would bind it.
        loadKoinModules(module {
            single<EmployeeSyncApi> {
                // Every server-facing parameter is an offline proxy, so any call that left the
                // database would throw; get() takes the remaining dependency from Koin.
                EmployeeSyncApiImpl(db.employeeDao(), db.employeeWorkPlaceDao(), db.locationDao(), offline(), offline(), offline(), offline(), get(), db.employeePinCodeDao(), offline())
            }
        })
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment

        // Navigating by destination id commits a fragment transaction, which the looper step below
        // runs.
        navHost.navController.navigate(R.id.employees)
        // One 16 ms step runs the pending transaction and a frame, so the screen's texts exist
        // when they are read.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // Only the presence of both titles is checked, in any order and among any other texts.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Employees", "Reference books")))
    }

    /** Online: the card names the employee's structural unit and its balance unit (Petrova's IT department, Head office), as after a sync. */
    @Test
    fun onlineTheCardNamesTheEmployeesStructuralUnit() = AuthTestSupport.signedIn {
        val args = EmployeeDetailComposeFragmentArgs.Builder(EmployeeDetailArguments("emp-2")).build()
        // The store is built from Koin with the fragment's arguments for emp-2.
        val store = AuthTestSupport.koin.get<EmployeeDetailStore> { parametersOf(args) }
        // The wait ends as soon as any row exists; the assertion then takes the rows as they
        // stand.
        awaitUntil { store.state.item.objectParams.orEmpty().isNotEmpty() }
        val rows = store.state.item.objectParams.orEmpty()
        // Each title id is matched to its first row, giving null when a row is missing, so a
        // failure shows which one is absent.
        assertEquals(listOf("IT department", "Head office"), listOf(R.string.manual_structural, R.string.balance_unit).map { title -> rows.firstOrNull { it.title == title }?.value })
    }
}
