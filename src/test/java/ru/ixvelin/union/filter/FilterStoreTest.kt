package ru.ixvelin.union.filter

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import ru.ixvelin.union.filter.presentation.view.FilterScreen
import com.arkivanov.mvikotlin.rx.observer
import com.pritatro.core.base.CoreDispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.R
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.filter.presentation.store.FilterStore
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterStoreTest {

    @After
    fun close() {
        stopKoin()
    }

    @Test
    fun aPickedValueNarrowsTheCountAndGoesBackWithTheFilter() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            modules(FilterModule.module, module {
                single<CoreDispatchers> { object : CoreDispatchers {} }
                single { ErrorInteractor(app) }
                single<NomenclatureRepository> {
                    object : NomenclatureRepository {
                        override suspend fun getNomenclaturesCount(textQuery: String?, params: List<ParamDomain>) =
                            if (params.any { it.id == "g1" }) 3L else 12L
                        override suspend fun getNomenclatures(textQuery: String?, params: List<ParamDomain>, offset: Long?, limit: Long?) =
                            emptyList<NomenclatureDomain>()
                        override suspend fun getNomenclatureById(id: String): NomenclatureDomain = error("unused")
                    }
                }
            })
        }.koin
        val group = ParamDomain(type = ManualType.NOMENCLATURE_GROUP)
        val store = koin.get<FilterStore> { parametersOf(FilterArguments(listOf(group), CatalogType.Nomenclatures)) }
        val labels = mutableListOf<FilterStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(12L, store.state.resultCount)

        store.accept(FilterStore.Intent.OnFieldClicked(group))
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(R.id.to_selectParams, (labels.removeAt(0) as FilterStore.Label.ShowParams).directions.actionId)

        store.accept(FilterStore.Intent.OnParamsChanged(listOf(ParamDomain("g1", "Pumps", ManualType.NOMENCLATURE_GROUP))))
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(3L, store.state.resultCount)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            FilterScreen(store.state, AppInsets(0), {}, {}, {}, {}, { _, _ -> }, {})
        }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        store.accept(FilterStore.Intent.OnShowClicked)
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals("g1", (labels.removeAt(0) as FilterStore.Label.GoBack).result!!.params.single().id)

        // Dropping clears the picked value and the count comes back.
        store.accept(FilterStore.Intent.OnDropClicked)
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(listOf(null to ""), store.state.params.map { it.id to it.value })
        assertEquals(12L, store.state.resultCount)
    }
}
