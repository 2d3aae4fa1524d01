package ru.ixvelin.union.inspections.data

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

private class LocationOptionsScope(
    private val repository: InspectionsRepositoryImpl,
    private val searchQuery: String,
) {
    /**
     * Параллельно запрашивает четыре справочника, объединяет их, убирает дубли по `id`
     * и сортирует результат.
     */
    suspend operator fun invoke(): List<InspectionLocationOptionDomain> = coroutineScope {
        // A blank or whitespace-only query is passed on as null.
        val query = searchQuery.takeIf { it.isNotBlank() }
        // One failed fetch cancels the rest and fails the call; on duplicate ids, the earlier list
        // in the sum wins.
        val buildings = async { fetchBuildings(repository, query) }
        val floors = async { fetchFloors(repository, query) }
        val premises = async { fetchPremises(repository, query) }
        val workPlaces = async { fetchWorkPlaces(repository, query) }

        (buildings.await() + floors.await() + premises.await() + workPlaces.await())
            .distinctBy { it.id }
            .sortedWith(LocationOptionComparator())
    }
}
