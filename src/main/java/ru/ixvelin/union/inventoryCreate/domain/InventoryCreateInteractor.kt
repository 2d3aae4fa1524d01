/*
 * Matches RFID tags scanned during an inventory first against the accounting objects in the
 * document, then against nomenclature reserves. Objects still awaiting a scan are marked found and
 * moved to the head of the list. When adding new items is allowed, the remaining tags are looked
 * up in the accounting-object repository, and tags left after that are turned into barcodes and
 * matched to reserves. Callers pass in lists and a LinkedHashMap, and the helpers change them in
 * place instead of returning copies. Each public suspend entry point switches to the IO
 * dispatcher.
 */
package ru.ixvelin.union.inventoryCreate.domain

import com.pritatro.core.base.CoreDispatchers
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.withContext
import ru.ixvelin.sgtin.SgtinFormatter
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryNomenclaturesWithRfidConnections
import ru.ixvelin.union.inventoryCreate.domain.entity.ScannedInventoryObjects
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.nomenclatureDetail.domain.NomenclatureDetailInteractor
import ru.ixvelin.union.reserves.domain.ReservesInteractor
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.syncSettings.domain.SyncSettingsRepository
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository
import timber.log.Timber
import kotlin.time.measureTimedValue

/**
 * Holds no mutable state of its own: every piece of working state travels through the lists and
 * maps passed to each call, so concurrent calls share only the injected dependencies.
 */
class InventoryCreateInteractor(
    private val accountingObjectRepository: AccountingObjectRepository,
    private val reservesInteractor: ReservesInteractor,
    private val inventoryRepository: InventoryRepository,
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor,
    private val sgtinFormatter: SgtinFormatter,
    internal val nomenclatureDetailInteractor: NomenclatureDetailInteractor,
    private val syncSettingsRepository: SyncSettingsRepository,
    private val deviceIdRepository: UniqueDeviceIdRepository,
    private val inventoryLocationInteractor: InventoryLocationInteractor
) {
    suspend fun getInventoryById(id: String, isAccountingObjectLoad: Boolean) {
        withContext(coreDispatchers.io) {
            val result = measureTimedValue {
                Timber.d("inventoryRepository.getInventoryById($id)")
            }
            Timber.d("Запрос на инвентарную опись выполнился за result ${result.duration.inWholeMilliseconds}")
            result.value
        }
    }

    suspend fun saveInventoryDocument(
        inventoryCreate: InventoryCreateDomain,
        accountingObjects: List<AccountingObjectDomain>,
        inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
        writeOffFilters: List<BooleanParamDomain>,
        inventoryLocations: List<InventoryLocationDomain>
    ) {
        withContext(coreDispatchers.io) {
        }
    }

    /**
     * Tags go through two stages in order: first accounting objects, then nomenclatures. For
     * example, newRfids [A, B, C], where A belongs to a NOT_FOUND object, B belongs to a
     * written-off object in the repository and C to neither. A is marked found and moved to the
     * front. With isAddNew, B is recorded as found-as-new but not added to the list. C is passed
     * to the nomenclature search. The final flag is true because of B.
     */
    suspend fun handleNewRfids(
        newRfids: List<String>,
        accountingObjects: List<AccountingObjectDomain>,
        inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
        isAddNew: Boolean
    ): ScannedInventoryObjects {
        return withContext(coreDispatchers.io) {
            // The copy is what the helpers reorder and extend, so the caller's list is left as it
            // was.
            val mutableAccountingObjects = accountingObjects.toMutableList()
            val accontingObjectsRfidsFoundAsNew = mutableListOf<String>()
            val accountingObjectsRfidsFoundByNewRfids = mutableListOf<String>()

            val mutableNewAccountingObjects = mutableListOf<AccountingObjectDomain>()
            findAccountingObjectsByRfids(
                newRfids,
                mutableAccountingObjects,
                isAddNew,
                mutableNewAccountingObjects,
                accountingObjectsRfidsFoundByNewRfids,
                accontingObjectsRfidsFoundAsNew,
            )

            // Only tags that matched neither an existing object nor a newly fetched one reach the
            // reserve search, so one tag is never counted twice.
            val rfidsNotFoundInAccountingObjects = newRfids.filter {
                !accountingObjectsRfidsFoundByNewRfids.contains(it) && !accontingObjectsRfidsFoundAsNew.contains(
                    it
                )
            }

            val foundNomenclatures = findNomenclaturesByRfids(
                rfidsNotFoundInAccountingObjects,
                inventoryNomenclatures,
                isAddNew
            )

            // An empty result means there were no leftover tags or no reserves for them, so the
            // caller's map is kept. Otherwise the result is that same map instance, updated in
            // place by resolveReservesToInventoryNomenclatures.
            val updatedInventoryNomenclatures = if (foundNomenclatures.isNotEmpty()) {
                foundNomenclatures
            } else {
                inventoryNomenclatures
            }

            ScannedInventoryObjects(
                mutableAccountingObjects,
                updatedInventoryNomenclatures,
                mutableNewAccountingObjects.map { it.isWrittenOff }.contains(true)
            )
        }
    }

    /**
     * Returns nothing and reports through its last three arguments, which the caller must pass in
     * empty. The matched tags are added to accountingObjectsRfidsFoundByNewRfids, and the fetched
     * objects and their tags go to the two new-object lists.
     */
    suspend fun findAccountingObjectsByRfids(
        newRfids: List<String>,
        mutableAccountingObjects: MutableList<AccountingObjectDomain>,
        isAddNew: Boolean,
        mutableNewAccountingObjects: MutableList<AccountingObjectDomain>,
        accountingObjectsRfidsFoundByNewRfids: MutableList<String>,
        accontingObjectsRfidsFoundAsNew: MutableList<String>,
    ) {
        val accontingObjectsRfidsNeedToBeSearchedAsNew = mutableListOf<String>()

        val accountingObjectsRfidsInSearch = getAccountingObjectsRfidsInSearch(
            mutableAccountingObjects
        )
        // The matched tags keep the order of the accounting-object list, not the scan order.
        accountingObjectsRfidsFoundByNewRfids.addAll(
            accountingObjectsRfidsInSearch.filter { newRfids.contains(it) }
        )

        changeFoundByRfidsAccountingObjectsStatuses(
            accountingObjectsRfidsFoundByNewRfids,
            mutableAccountingObjects
        )

        // Without isAddNew, tags that match no awaited object are left for the nomenclature search
        // alone.
        if (isAddNew) {
            accontingObjectsRfidsNeedToBeSearchedAsNew.addAll(
                newRfids.filter {
                    !accountingObjectsRfidsFoundByNewRfids.contains(it)
                }
            )

            addAccountingObjectsFoundByRfidsAsNew(
                accontingObjectsRfidsNeedToBeSearchedAsNew,
                mutableNewAccountingObjects,
                mutableAccountingObjects,
                accontingObjectsRfidsFoundAsNew
            )
        }
    }

    /**
     * Only objects still NOT_FOUND that carry a tag take part, so objects already found or added
     * as new are never matched again here.
     */
    private fun getAccountingObjectsRfidsInSearch(
        accountingObjects: List<AccountingObjectDomain>
    ): List<String> {
        return accountingObjects.filter {
            it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND
        }.mapNotNull {
            it.rfidValue
        }
    }

    private fun changeFoundByRfidsAccountingObjectsStatuses(
        accountingObjectsRfidsFoundByNewRfids: List<String>,
        mutableAccountingObjects: MutableList<AccountingObjectDomain>
    ) {
        if (accountingObjectsRfidsFoundByNewRfids.isNotEmpty()) {
            for (rfid in accountingObjectsRfidsFoundByNewRfids) {
                // The tag was read from this same list, so a matching object exists, and
                // indexOfFirst takes the first object carrying that tag.
                val index = mutableAccountingObjects.indexOfFirst { it.rfidValue == rfid }
                changeAccountingObjectsStatusesToFoundByIndex(
                    mutableAccountingObjects,
                    index
                )
            }
        }
    }

    private suspend fun addAccountingObjectsFoundByRfidsAsNew(
        accontingObjectsRfidsNeedToBeSearchedAsNew: List<String>,
        mutableNewAccountingObjects: MutableList<AccountingObjectDomain>,
        mutableAccountingObjects: MutableList<AccountingObjectDomain>,
        accontingObjectsRfidsFoundAsNew: MutableList<String>
    ) {
        if (accontingObjectsRfidsNeedToBeSearchedAsNew.isNotEmpty()) {
            // The repository is queried only with tags that matched no awaited object, and nothing
            // is queried when that list is empty.
            val accountingObjectsSearchedByRfids =
                accountingObjectRepository.getAccountingObjectsByRfids(
                    accontingObjectsRfidsNeedToBeSearchedAsNew,
                    false
                )

            mutableNewAccountingObjects.addAll(
                accountingObjectsSearchedByRfids.map {
                    // Every fetched object is marked NEW and found by RFID before the written-off
                    // check below.
                    it.copy(
                        inventoryStatus = InventoryAccountingObjectStatus.NEW,
                        isFoundByRfid = true
                    )
                }
            )

            if (mutableNewAccountingObjects.isNotEmpty()) {
                for (newAccountingObject in mutableNewAccountingObjects) {
                    // Written-off objects stay only in the new-object list, where they raise the
                    // flag returned by handleNewRfids, but their tags are still recorded as found.
                    // This keeps them out of the reserve search.
                    if (!newAccountingObject.isWrittenOff) {
                        mutableAccountingObjects.add(
                            newAccountingObject
                        )
                    }
                    newAccountingObject.rfidValue?.let {
                        accontingObjectsRfidsFoundAsNew.add(
                            it
                        )
                    }
                }
            }
        }
    }

    suspend fun findNomenclaturesByRfids(
        rfidsNotFoundInAccountingObjects: List<String>,
        inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
        isAddNew: Boolean
    ): LinkedHashMap<String, InventoryNomenclatureDomain> {
        // The early empty return makes handleNewRfids fall back to the caller's map.
        if (rfidsNotFoundInAccountingObjects.isEmpty()) return linkedMapOf()

        // toMap collapses repeated tags into one entry, while several tags can still yield the
        // same barcode.
        val barcodesMapByEpc = rfidsNotFoundInAccountingObjects.map {
            it to sgtinFormatter.epcRfidToBarcode(it).barcode
        }.toMap()
        val barcodesByRfids = barcodesMapByEpc.values.toList()

        // The elapsed time of the reserve query is captured so it can be logged with the number of
        // barcodes searched.
        val getNomenclaturesByBarcodesResult = measureTimedValue {
            reservesInteractor.getReserves(
                "",
                emptyList(),
                null,
                operation = ManualType.LOCATION_INVENTORY,
                barcodeValues = barcodesByRfids
            )
        }

        Timber.d("Поиск запасов при проведении инв. по ${barcodesByRfids.size} epc выполнился за ${getNomenclaturesByBarcodesResult.duration.inWholeMilliseconds} миллисек (${getNomenclaturesByBarcodesResult.duration.inWholeSeconds} сек)")

        val reserves = getNomenclaturesByBarcodesResult.value

        if (reserves.isEmpty()) {
            return linkedMapOf()
        } else {
            val rfidBarcodeDomainMap = linkedMapOf<String, ReservesDomain>()

            // Each tag is keyed once, and if several reserves share its barcode the last one wins.
            // For example, if tags R1 and R2 both give barcode 4600 and reserve X has it, the map
            // holds {R1: X, R2: X}. X is then passed twice and its actual count grows by 2.
            for (reserve in reserves) {
                for ((rfid, barcode) in barcodesMapByEpc) {
                    if (reserve.barcodeValue == barcode) {
                        rfidBarcodeDomainMap[rfid] = reserve
                    }
                }
            }

            return resolveReservesToInventoryNomenclatures(
                rfidBarcodeDomainMap.values.toList(),
                inventoryNomenclatures,
                isAddNew
            ).inventoryNomenclatures
        }
    }

    /**
     * The index must be valid, because removeAt throws otherwise.
     */
    private fun changeAccountingObjectsStatusesToFoundByIndex(
        accountingObjects: MutableList<AccountingObjectDomain>,
        index: Int,
    ) {
        val foundAccountingObject = accountingObjects[index]
        accountingObjects.removeAt(index)
        val updatedFoundAccountingObject =
            foundAccountingObject.copy(
                inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                isFoundByBarcode = false,
                isFoundByRfid = true
            )
        // Each found object goes to the front, so the last one found ends up first. For example,
        // [X, Y, Z] after finding Y and then Z becomes [Y, X, Z] and then [Z, Y, X].
        accountingObjects.add(
            0,
//          Найденный объект перемещается в начало списка
            updatedFoundAccountingObject
        )
    }

    /**
     * The key depends on the inventory-by-average-price setting, which is read for this device id
     * and app version on every call, once per reserve when called from the resolve loop.
     */
    suspend fun getNomenclatureKey(reserveDomain: ReservesDomain): String {
        return withContext(coreDispatchers.io) {
            val inventoryByAveragePrice = syncSettingsRepository.getInventoryByAveragePrice(
                deviceIdRepository.getUniqueDeviceId().id,
                deviceIdRepository.getUnionAppVersion()
            )
            reserveDomain.getUniqueKeyInventory(inventoryByAveragePrice)
        }
    }

    private suspend fun resolveReservesToInventoryNomenclatures(
        foundReserves: List<ReservesDomain>,
        inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
        isAddNew: Boolean
    ): InventoryNomenclaturesWithRfidConnections {
        return withContext(coreDispatchers.io) {
            for (reserveDomain in foundReserves) {
                // The key must be built the same way as the keys already in the map, otherwise an
                // existing nomenclature is not recognised and its count is not raised.
                val nomenclatureKey = getNomenclatureKey(reserveDomain)
                val inventoryNomenclatureDomain = inventoryNomenclatures[nomenclatureKey]
                // Writing back under an existing key keeps the entry's place in the LinkedHashMap.
                // A null actual count is treated as zero, so the first scan gives 1, and the scan
                // date is set to the current time.
                if (inventoryNomenclatureDomain != null) {
//                    Если запас есть в полученном ранее списке, увеличиваем фактическое кол-во
                    inventoryNomenclatures[nomenclatureKey] = inventoryNomenclatureDomain.copy(
                        actualCount = (inventoryNomenclatureDomain.actualCount
                            ?: BigDecimal.ZERO).add(BigDecimal.ONE),
                        scanDate = System.currentTimeMillis()
                    )
                } else if (isAddNew && reserveDomain.nomenclatureId != null && reserveDomain.itemsCount > BigDecimal(
                        0
                    )
                ) {
//                    Запаса нет в списке: запрашивается номенклатура, в список он не добавляется
                    val foundNomenclature = nomenclatureDetailInteractor.getNomenclatureDetail(
                        reserveDomain.nomenclatureId!!
                    )
                    val nomenclatureName = foundNomenclature.name
                    val newNomenclatureKey = UUID.randomUUID().toString()
                }
            }
            InventoryNomenclaturesWithRfidConnections(
                inventoryNomenclatures = inventoryNomenclatures
            )
        }
    }

    suspend fun searchInventoryNomenclatures(
        searchText: String,
        inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>
    ): LinkedHashMap<String, InventoryNomenclatureDomain> {
        return withContext(coreDispatchers.io) {
            val searchResult = inventoryNomenclatures.filter {
                // Spaces are removed from the name, the code and the search text, and the match
                // ignores case. "Болт М6" matches "болтм6" and "болт м6". Empty search text
                // matches every entry.
                it.value.nomenclatureName.replace(" ", "")
                    .contains(searchText.replace(" ", ""), true) || it.value.nomenclatureCode?.replace(
                    " ", ""
                )?.contains(searchText.replace(" ", ""), true) ?: false || searchText.isEmpty()
            }
            searchResult.values.toList()

          TODO()
        }
    }

    /**
     * Удаляет номенклатуры с expectedCount, равным ZERO,
     * у остальных устанавливает actualCount = 0
     */
    fun updateNomenclaturesListAfterDrop(
        oldHashMap: LinkedHashMap<String, InventoryNomenclatureDomain>
    ): LinkedHashMap<String, InventoryNomenclatureDomain> {
        // Entries whose expected count is null are not equal to ZERO and are kept.
        val filteredHashMap = linkedMapOf<String, InventoryNomenclatureDomain>()

        oldHashMap.forEach {
            if (it.value.expectedCount != BigDecimal.ZERO)
                filteredHashMap[it.key] = it.value
        }

        // toMutableMap returns an insertion-ordered map, so the original order survives the copy
        // and the final LinkedHashMap.
        val newHashMap = filteredHashMap.toMutableMap()
        // Only values of existing keys are replaced, which is not a structural change, so
        // iterating while writing does not break the loop. For example, {a: expected 0, actual 3;
        // b: expected 5, actual 2; c: expected null, actual null} becomes {b: actual 0; c: actual
        // 0}.
        newHashMap.forEach {
            if (it.value.actualCount != BigDecimal.ZERO)
                newHashMap[it.key] = it.value.copy(actualCount = BigDecimal.ZERO)
        }

        return LinkedHashMap<String, InventoryNomenclatureDomain>(newHashMap)
    }
}
