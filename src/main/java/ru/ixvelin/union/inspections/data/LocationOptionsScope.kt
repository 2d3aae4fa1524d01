/*
 * Builds location options for a search query by loading building, floor, premises and work place
 * options concurrently, then merging, deduplicating and sorting them.
 */
package ru.ixvelin.union.inspections.data

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

internal class LocationOptionsScope(
    private val repository: InspectionsRepositoryImpl,
    private val searchQuery: String,
) {
    /**
     * Параллельно запрашивает четыре справочника, объединяет их, убирает дубли по `id`
     * и сортирует результат.
     */
    suspend operator fun invoke(): List<InspectionLocationOptionDomain> = coroutineScope {
        // A blank query such as "  " becomes null, so the loaders receive null instead of
        // whitespace.
        val query = searchQuery.takeIf { it.isNotBlank() }
        val buildings = async { repository.loadBuildingLocationOptions(query) }
        val floors = async { repository.loadFloorLocationOptions(query) }
        val premises = async { repository.loadPremisesLocationOptions(query) }
        // All four requests start before any await; if one fails, coroutineScope cancels the rest
        // and rethrows.
        val workPlaces = async { repository.loadWorkPlaceLocationOptions(query) }

        (buildings.await() + floors.await() + premises.await() + workPlaces.await())
            .distinctBy { it.id }
            .sortedWith(LocationOptionNameComparator())
    }
}
