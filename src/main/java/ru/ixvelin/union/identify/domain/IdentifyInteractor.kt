/*
 * Finds accounting objects by RFID, serial number or barcode, and counts nomenclature reserves per
 * barcode. Lookups go through the accounting object, reserves and nomenclature repositories,
 * mostly on the io dispatcher. The list helpers return new lists and leave their input unchanged,
 * so the caller keeps the current list and passes it back in on each call. The reserve counts run
 * one coroutine per reserve, which share a result map guarded by a lock. A lookup that finds
 * nothing returns an IdentifySearchResult holding a string resource id instead of objects.
 */
package ru.ixvelin.union.identify.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ru.ixvelin.sgtin.SgtinFormatter
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository
import ru.ixvelin.union.reserves.domain.dependencies.ReservesRepository
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

class IdentifyInteractor(
    private val accountingObjectRepository: AccountingObjectRepository,
    private val reservesRepository: ReservesRepository,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val sgtinFormatter: SgtinFormatter,
    private val nomenclatureRepository: NomenclatureRepository
) {

    /**
     * Returns a copy of the list with the object added at the end; duplicates are kept.
     */
    fun addAccountingObject(
        accountingObjects: List<AccountingObjectDomain>, accountingObject: AccountingObjectDomain
    ): List<AccountingObjectDomain> {
        val rfids = accountingObjects.toMutableList()
        rfids.add(accountingObject)
        return rfids
    }

    /**
     * Returns a copy without the first element equal to the object; if none matches, the copy has
     * the same elements.
     */
    fun removeAccountingObject(
        accountingObjects: List<AccountingObjectDomain>, accountingObject: AccountingObjectDomain
    ): List<AccountingObjectDomain> {
        val rfids = accountingObjects.toMutableList()
        rfids.remove(accountingObject)
        return rfids
    }

    /**
     * Counts reserves per nomenclature barcode and reports the RFIDs that matched no reserve. For
     * example, with RFIDs A, B and C, reserves for A and B, and both on nomenclature barcode X not
     * in the caller's map, the result has X with count 2 and notFound [C].
     */
    suspend fun getNomenclaturesByRfids(
        rfids: List<String>,
        nomenclatures: LinkedHashMap<String, NomenclatureReserveDomain>?
    ): NomenclatureReserveRfid = withContext(coreDispatchers.io) {
        // Starts with every requested RFID; each reserve found removes one entry, so what is left
        // had no reserve.
        val notFoundRfids: MutableList<String?> = rfids.toMutableList()
        val nomenclaturesFinal: LinkedHashMap<String, NomenclatureReserveDomain> = linkedMapOf()
        val reserves: List<ReservesDomain> = reservesRepository.getReserves(
            rfids = rfids
        )

        // Only the second async is the lambda's value, so awaitAll waits on the lookup jobs alone.
        // The removal jobs are children of the withContext scope, which does not return until they
        // finish.
        reserves.map { reserve: ReservesDomain ->
            async { synchronized(notFoundRfids) { notFoundRfids.remove(reserve.rfid) } }
            async {
                // A reserve is skipped if it has no nomenclature id, its nomenclature is not
                // found, or the nomenclature has no barcode.
                reserve.nomenclatureId?.let { nomenclatureId ->
                    nomenclatureRepository.getNomenclatureById(nomenclatureId)?.let { domain ->
                        domain.barcode?.let { barcode -> synchronized(nomenclaturesFinal) {
                            // A nomenclature already known to the caller has its count increased in the caller's map
                            if (nomenclatures?.get(barcode) != null) {
                                // The caller's map itself is updated in place; its entries are
                                // added to the map returned once all reserves are counted.
                                nomenclatures[barcode]?.let {
                                    nomenclatures[barcode] = it.copy(count = it.count + 1)
                                }
                            } else {
                                // The first reserve for a barcode creates an entry with count 1,
                                // and each later one raises it by one, keeping the id, name and
                                // code of the first.
                                nomenclaturesFinal[barcode] =
                                    nomenclaturesFinal[barcode]?.let { it.copy(count = it.count + 1) }
                                        ?: NomenclatureReserveDomain(domain.id, domain.name, domain.code, 1)
                            }
                        } }
                    }
                }
            }
        }.awaitAll()
        // New barcodes are absent from the caller's map, so putAll cannot overwrite them.
        nomenclatures?.let { nomenclaturesFinal.putAll(it) }

        return@withContext NomenclatureReserveRfid(nomenclaturesFinal, notFoundRfids)
    }

    /**
     * Counts reserves per nomenclature barcode in the same way as the RFID variant, but takes
     * barcodes and does not report the ones that matched nothing.
     */
    suspend fun getNomenclaturesByBarcodes(
        barcodes: List<String>,
        nomenclatures: LinkedHashMap<String, NomenclatureReserveDomain>?
    ): LinkedHashMap<String, NomenclatureReserveDomain> = withContext(coreDispatchers.io) {
        val nomenclaturesFinal: LinkedHashMap<String, NomenclatureReserveDomain> = linkedMapOf()
        val reserves: List<ReservesDomain> = reservesRepository.getReserves(
            barcodes = barcodes
        )

        reserves.map { reserve: ReservesDomain ->
            async {
                reserve.nomenclatureId?.let { nomenclatureId ->
                    nomenclatureRepository.getNomenclatureById(nomenclatureId)?.let { domain ->
                        domain.barcode?.let { barcode -> synchronized(nomenclaturesFinal) {
                            // A nomenclature already known to the caller has its count increased in the caller's map
                            if (nomenclatures?.get(barcode) != null) {
                                nomenclatures[barcode]?.let {
                                    nomenclatures[barcode] = it.copy(count = it.count + 1)
                                }
                            } else {
                                nomenclaturesFinal[barcode] =
                                    nomenclaturesFinal[barcode]?.let { it.copy(count = it.count + 1) }
                                        ?: NomenclatureReserveDomain(domain.id, domain.name, domain.code, 1)
                            }
                        } }
                    }
                }
            }
        }.awaitAll()
        // The caller's entries, already raised in place, are added after the new ones, so the new
        // barcodes come first in the map's insertion order.
        nomenclatures?.let { nomenclaturesFinal.putAll(it) }

        return@withContext nomenclaturesFinal
    }

    /**
     * Returns all accounting objects matching the RFIDs. An empty result becomes the RFID error,
     * and the given list and map are not merged into the result.
     */
    suspend fun handleNewRfids(
        rfids: List<String>,
        accountingObjects: List<AccountingObjectDomain>? = null,
        nomenclatures: LinkedHashMap<String, NomenclatureReserveDomain>? = null,
        withMedia: Boolean = true
    ): IdentifySearchResult = withContext(coreDispatchers.io) {
        val accountingObjectsList =
            accountingObjectRepository.getAccountingObjectsByRfids(rfids, withMedia)

        if (accountingObjectsList.isEmpty()) {
            return@withContext IdentifySearchResult(
                error = Pair(R.string.common_rfid_error, null)
            )
        }

        return@withContext IdentifySearchResult(
            accountingObjects = accountingObjectsList
        )
    }

    /**
     * Runs in the caller's coroutine context, not on the io dispatcher like the other lookups.
     */
    suspend fun handleNewSerialNumber(
        serialNumber: String,
        accountingObjects: List<AccountingObjectDomain>?,
        nomenclatures: LinkedHashMap<String, NomenclatureReserveDomain>? = null,
        withMedia: Boolean = true
    ): IdentifySearchResult {
        // An object that is already in the list is reported with the same error as a missing one
        if (accountingObjects?.find { it.factoryNumber == serialNumber } != null)
            return IdentifySearchResult(
                error = Pair(R.string.common_sn_error, null)
            )

        val accountingObject =
            accountingObjectRepository.getAccountingObjectsBySerialNumber(
                serialNumber,
                withMedia = withMedia
            )

        if (accountingObject == null) {
            return IdentifySearchResult(
                error = Pair(R.string.common_sn_error, null)
            )
        }

        // The new object is placed first and the earlier list follows it, so each new scan appears
        // at the top.
        val accountingObjectsList = mutableListOf(accountingObject)
        accountingObjects?.let { accountingObjectsList.addAll(it) }

        return IdentifySearchResult(
            accountingObjects = accountingObjectsList
        )
    }

    /**
     * Same flow as the serial number lookup, but the duplicate check and the repository lookup use
     * the barcode value, and it runs on the io dispatcher.
     */
    suspend fun handleNewBarcode(
        barcode: String,
        accountingObjects: List<AccountingObjectDomain>?,
        nomenclatures: LinkedHashMap<String, NomenclatureReserveDomain>? = null,
        withMedia: Boolean = true
    ): IdentifySearchResult = withContext(coreDispatchers.io) {
        // An object that is already in the list is reported with the same error as a missing one
        if (accountingObjects?.find { it.barcodeValue == barcode } != null)
            return@withContext IdentifySearchResult(
                error = Pair(R.string.common_barcode_error, null)
            )

        val accountingObject =
            accountingObjectRepository.getAccountingObjectsByBarcode(barcode, withMedia = withMedia)

        if (accountingObject == null) {
            return@withContext IdentifySearchResult(
                error = Pair(R.string.common_barcode_error, null)
            )
        }

        // As with serial numbers, the newly found object goes to the front of the list.
        val accountingObjectsList = mutableListOf(accountingObject)
        accountingObjects?.let { accountingObjectsList.addAll(it) }

        return@withContext IdentifySearchResult(
            accountingObjects = accountingObjectsList
        )
    }


    /**
     * Passes the whole list to the repository in one call; this class does not change the list.
     */
    suspend fun writeOffAccountingObjects(accountingObjects: List<AccountingObjectDomain>) {
        accountingObjectRepository.writeOffAccountingObjects(accountingObjects)
    }


    /**
     * Copies only the photo and image fields from the given object into the list entry with the
     * same id; all other fields of that entry stay as they were.
     */
    suspend fun changeAccountingObject(
        accountingObjects: List<AccountingObjectDomain>, accountingObject: AccountingObjectDomain
    ): List<AccountingObjectDomain> = withContext(coreDispatchers.io) {
        val accountingObjectsList = accountingObjects.toMutableList()
        // Finds the first entry with a matching id; -1 means the object is absent, and the copy is
        // then returned unchanged.
        val objectId = accountingObjects.indexOfFirst { it.id == accountingObject.id }

        if (objectId >= 0)
            accountingObjectsList[objectId] = accountingObjectsList[objectId].copy(
                hasPhoto = accountingObject.hasPhoto,
                mainImageFileName = accountingObject.mainImageFileName,
                mainImageUrl = accountingObject.mainImageUrl,
                mainImageThumbnailUrl = accountingObject.mainImageThumbnailUrl
            )

        return@withContext accountingObjectsList
    }

    /**
     * The two public page constants are 0 for accounting objects and 1 for nomenclature reserves.
     */
    companion object {
        private const val NO_POSITION = -1
        private const val OFFSET = 0L
        private const val LIMIT = 1L
        const val ACCOUNTING_OBJECT_PAGE = 0
        const val NOMENCLATURE_RESERVE_PAGE = 1
    }
}
