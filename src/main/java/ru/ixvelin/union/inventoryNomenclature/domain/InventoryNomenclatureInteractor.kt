/*
 * Turns the inventory nomenclature records of one inventory into the flat list of views that the
 * screens show and edit, and handles scans and counts on that list. Records come from the
 * repository, either saved ones for an inventory or newly built ones for a set of filters. They
 * are nested into header and item views, and items that share a nomenclature id without a serial
 * number are summed. The selection and send-to-server maps, keyed by record id, are read during
 * grouping to mark items. Most other methods switch to the IO dispatcher and hand the current view
 * list or unknown-record list to a top-level function or operation object. The result comes back
 * to the caller, who passes it into the next call.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.sgtin.SgtinFormatter
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.inventory.data.mapper.toItemView
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryNomenclature.data.InventoryNomenclatureRepository
import ru.ixvelin.union.location.data.mapper.toLocationDomain
import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getBalanceUnit
import ru.ixvelin.union.manual.getMolId
import ru.ixvelin.union.manual.getStructuralParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * Holds no mutable state of its own, so every call works only from its arguments and the injected
 * collaborators. The internal fields are reachable by the operation objects built below, which
 * receive this interactor as an argument.
 */
class InventoryNomenclatureInteractor(
    internal val inventoryNomenclatureRepository: InventoryNomenclatureRepository,
    internal val sgtinFormatter: SgtinFormatter,
    internal val authMainInteractor: AuthMainInteractor,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val locationRepository: LocationRepository,
) {

    /**
     * Loads the saved records of an inventory and groups them in non-create mode, so record ids,
     * dates and inserting users stay as loaded. A null search text is passed through to the
     * repository unchanged.
     */
    suspend fun getAll(
        searchText: String? = null,
        inventoryId: String,
        selectedRecordsMap: Map<String, InventoryNomenclatureView>,
        sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        // The repository list order decides the order of every header group, because each grouping
        // level below keeps first-seen key order and only the location and consignment levels
        // sort.
        val list = inventoryNomenclatureRepository.getAll(
            searchText = searchText,
            inventoryId = inventoryId,
        )
        // isCreate keeps its false default and userInserted stays null, so
        // sumOfInventoryNomenclatures returns the merged items without new ids.
        groupRecords(
            list,
            selectedRecordsMap = selectedRecordsMap,
            sendToServerRecordMap = sendToServerRecordMap
        )
    }

    // Builds a flat list of header views (balance unit, structural unit, plant, store, MOL,
    // bookkeeping invoice, location, consignment) followed by the items of each group.
    private suspend fun groupRecords(
        list: List<InventoryNomenclatureRecordSyncEntity>,
        isCreate: Boolean = false,
        userInserted: String? = null,
        selectedRecordsMap: Map<String, InventoryNomenclatureView>,
        sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        // The setting is inverted here. When getShowFilterLabel is false, headers for records
        // missing a value are shown with placeholder text. When it is true, those headers are
        // skipped, but their items are still listed.
        val isShowEmptyHeader = !moduleSettingsInteractor.getShowFilterLabel()
        // Filled in display order: each header is added just before the groups nested under it,
        // and each consignment header just before its items.
        val data = mutableListOf<InventoryNomenclatureView>()
        // Records with no balance unit share the "" key and form one group. groupBy keeps the
        // order in which keys first appear, so records with units A, null, A give group A with the
        // first and third records, then group "" with the second.
        list.groupBy { it.balanceUnit?.id ?: "" }.forEach { (id, balanceList) ->
            val balanceUnit =
                balanceList.firstOrNull { it.balanceUnit?.id == id }?.balanceUnit
            // A null result means the header is left out while the nested groups are still added.
            keyDomain(
                balanceUnit?.catalogItemName,
                "Без организации",
                type = ManualType.ORGANIZATION,
                isShowEmptyHeader
            )?.let {
                data.add(
                    InventoryNomenclatureView.BalanceUnitKeyView(it)
                )
            }
            // Grouping is nested, so the same structural unit under two balance units yields two
            // separate structural headers.
            balanceList.groupBy { it.structuralUnit?.id ?: "" }.forEach { (structuralUnitId, structuralList) ->
                val structuralUnit = structuralList
                    .firstOrNull { it.structuralUnit?.id == structuralUnitId }?.structuralUnit
                keyDomain(
                    structuralUnit?.catalogItemName,
                    "Без подразделения",
                    type = ManualType.STRUCTURAL,
                    isShowEmptyHeader
                )?.let {
                    data.add(
                        InventoryNomenclatureView.StructuralKeyView(it)
                    )
                }
                // Same pattern one level down: plant id, or "" for records without a plant.
                structuralList.groupBy { it.plant?.id ?: "" }.forEach { (plantId, plantList) ->
                    val plant = plantList.firstOrNull { it.plant?.id == plantId }?.plant
                    keyDomain(
                        plant?.catalogItemName,
                        "Без ОЕ",
                        type = ManualType.PLANT_FROM,
                        isShowEmptyHeader
                    )?.let {
                        data.add(
                            InventoryNomenclatureView.PlantKeyView(it)
                        )
                    }
                    // Stores are grouped only within the current plant group.
                    plantList.groupBy { it.store?.id ?: "" }.forEach { (storeId, storeList) ->
                        val store = storeList.firstOrNull { it.store?.id == storeId }?.store
                        keyDomain(
                            store?.catalogItemName,
                            "Без склада",
                            type = ManualType.STORE_FROM,
                            isShowEmptyHeader
                        )?.let {
                            data.add(
                                InventoryNomenclatureView.StoreKeyView(it)
                            )
                        }
                        // MOL grouping; a null MOL joins the "" group and gets the placeholder
                        // header only when empty headers are shown.
                        storeList.groupBy { it.mol?.id ?: "" }.forEach { (molId, molList) ->
                            val mol = molList.firstOrNull { it.mol?.id == molId }?.mol
                            keyDomain(
                                mol?.catalogItemName,
                                "Без МОЛа",
                                type = ManualType.MOL,
                                isShowEmptyHeader
                            )?.let {
                                data.add(
                                    InventoryNomenclatureView.MolKeyView(it)
                                )
                            }
                            // Last header level before locations; records without a bookkeeping
                            // invoice share the "" group.
                            molList.groupBy { it.bookkeepingInvoice?.id ?: "" }
                                .forEach { (bookkeepingInvoiceId, bkList) ->
                                    val bookkeepingInvoice =
                                        bkList.firstOrNull { it.bookkeepingInvoice?.id == bookkeepingInvoiceId }?.bookkeepingInvoice
                                    keyDomain(
                                        bookkeepingInvoice?.catalogItemName,
                                        "Без счета БУ",
                                        type = ManualType.BOOKKEEPING_INVOICE,
                                        isShowEmptyHeader
                                    )?.let {
                                        data.add(
                                            InventoryNomenclatureView.BookkeepingInvoiceKeyView(it)
                                        )
                                    }
                                    // The key is the last entry of each record's location chain.
                                    // Records with a null or empty chain share "". Sorting first
                                    // orders location groups by that id, and sortedBy puts null
                                    // ids before the rest.
                                    bkList.sortedBy { it.locations?.lastOrNull()?.id }
                                        .groupBy { it.locations?.lastOrNull()?.id ?: "" }
                                        .forEach { (locationId, locationList) ->
                                            val locations =
                                                locationList.firstOrNull { record ->
                                                    record.locations?.any { it.id == locationId } == true
                                                }?.locations
                                            // Unlike the other levels, a location header is
                                            // skipped only when empty headers are hidden and the
                                            // chain is null or empty.
                                            val show = isShowEmptyHeader || !locations.isNullOrEmpty()
                                            if (show) {
                                                // barcodes follows the chain entry by entry, with ""
                                                // for a location without a barcode. It is null when
                                                // there is no chain, while keyValue then carries an
                                                // empty location list.
                                                data.add(
                                                    InventoryNomenclatureView.LocationKeyView(
                                                        keyValue = LocationParamDomain(
                                                            locations = locations?.map {
                                                                it.toLocationDomain()
                                                            }.orEmpty(),
                                                            type = ManualType.LOCATION
                                                        ),
                                                        barcodes = locations?.map { it.barcode ?: "" }
                                                    )
                                                )
                                            }
                                            // Null consignments sort first and share the "" key
                                            // with records whose consignment is the empty string.
                                            locationList.sortedBy { it.consignment }
                                                .groupBy { it.consignment ?: "" }
                                                .forEach { (consignmentName, conList) ->
                                                    val consignment = if (consignmentName.isEmpty() && isShowEmptyHeader) {
                                                        "Без партии"
                                                    } else {
                                                        consignmentName
                                                    }
                                                    // The header is marked selected as soon as any one
                                                    // record of the group has its id in
                                                    // selectedRecordsMap.
                                                    val isAllSelectedInLocation = conList.any { record ->
                                                        selectedRecordsMap.containsKey(record.id)
                                                    }
                                                    // Added before its items, so an item's consignment
                                                    // is the nearest ConsignmentView above it in the
                                                    // list.
                                                    data.add(
                                                        InventoryNomenclatureView.ConsignmentView(
                                                            keyValue = ParamDomain(
                                                                value = consignment,
                                                                type = ManualType.CONSIGNMENT
                                                            ),
                                                            isSelect = isAllSelectedInLocation
                                                        )
                                                    )

                                                    // Each record becomes an item view, then items of
                                                    // the same nomenclature without serial numbers are
                                                    // merged within this consignment group only.
                                                    data.addAll(
                                                        sumOfInventoryNomenclatures(
                                                            records = conList.map { record ->
                                                                record.toItemView(
                                                                    selectedRecordsMap[record.id] != null,
                                                                    if (sendToServerRecordMap[record.id] != null) {
                                                                        /**
                                                                         * The entry stored for that record id is cast to an
                                                                         * item view, so a header view stored under a record
                                                                         * id would throw ClassCastException here.
                                                                         */
                                                                        sendToServerRecordMap[record.id] as InventoryNomenclatureView.InventoryNomenclatureItem
                                                                    } else {
                                                                        null
                                                                    }
                                                                )
                                                            },
                                                            isCreate = isCreate,
                                                            userInserted = userInserted
                                                        )
                                                    )
                                                }
                                        }
                                }
                        }
                    }
                }
            }
        }
        // Returned as built; an empty record list gives an empty view list.
        data
    }

    /**
     * Picks the header value for one level. With value "Склад 1" the header shows it in either
     * mode. With a null value it shows hintDefault when empty headers are shown, and otherwise
     * returns null so the caller adds no header.
     */
    private fun keyDomain(
        value: String?,
        hintDefault: String,
        type: ManualType,
        isShowEmptyHeader: Boolean
    ): ParamDomain? {
        return if (isShowEmptyHeader) {
            ParamDomain(
                value = value ?: hintDefault,
                type = type
            )
        } else if (value != null) {
            ParamDomain(
                value = value,
                type = type
            )
        } else {
            null
        }
    }

    /**
     * Builds the merge operation and runs it at once through its invoke operator, off the main
     * thread.
     */
    suspend fun mergeRecordsMaps(
        oldMap: Map<String, InventoryNomenclatureView>,
        newMap: Map<String, InventoryNomenclatureView>,
    ): Map<String, InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        MergeRecordsMapsOperation(oldMap, newMap)()
    }

    /**
     * groupRecords looks the resulting map up by sync record id and takes the stored view as the
     * item's send-to-server data.
     */
    suspend fun getSendToServerRecordMap(
        records: List<InventoryNomenclatureView>,
    ): Map<String, InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        getSendToServerRecordMapWork(records)
    }

    /**
     * groupRecords treats any key present in the resulting map as a selected record id.
     */
    suspend fun getSelectRecordsMap(
        records: List<InventoryNomenclatureView>,
    ): Map<String, InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        getSelectRecordsMapWork(records)
    }

    /**
     * Walks the items in order. A row with a serial number always stays its own row. A row without
     * one is summed into the first earlier row with the same id when that row also lacks a serial
     * number. Otherwise it is appended. For example, two unserialised rows of one id with expected
     * counts 2 and 3 and actual counts 1 and 0 become one row with expected 5 and actual 1.
     */
    private fun sumOfInventoryNomenclatures(
        records: List<InventoryNomenclatureView.InventoryNomenclatureItem>,
        isCreate: Boolean,
        userInserted: String?,
    ): List<InventoryNomenclatureView.InventoryNomenclatureItem> {
        val list = mutableListOf<InventoryNomenclatureView.InventoryNomenclatureItem>()
        records.forEach {
            // A blank serial number counts as no serial number, the same as null.
            if (!it.serialNumber.isNullOrBlank()) {
                list.add(it)
            } else if (list.map { it.id }.contains(it.id)) {
                // indexOf returns the first match, so only the first kept row with this id is
                // checked, even if later rows share it.
                val index = list.map { it.id }.indexOf(it.id)
                // The first row of this id carries a serial number, so the unserialised row is
                // kept apart rather than added into a serialised one.
                if (!list[index].serialNumber.isNullOrBlank()) {
                    list.add(it)
                } else {
                    // All other fields come from the first row. The incoming row's own fields,
                    // apart from its counts, are dropped.
                    list[index] = list[index].copy(
                        expectedCount = list[index].expectedCount?.add(
                            it.expectedCount ?: BigDecimal.ZERO
                        ) ?: BigDecimal.ZERO,
                        actualCount = list[index].actualCount?.add(
                            it.actualCount ?: BigDecimal.ZERO
                        ) ?: BigDecimal.ZERO
                    )
                }
            } else {
                list.add(it)
            }
        }
        // Record ids are given only after merging, which goes by the nomenclature ids. In
        // create mode every returned row gets a new random record id, the current time as both insert
        // and update date, and the given user as inserter and updater. Two rows that shared an id
        // before therefore come out with distinct ids.
        return if (isCreate) list.map {
            it.copy(
                recordId = UUID.randomUUID().toString(),
                insertDate = System.currentTimeMillis(),
                updateDate = System.currentTimeMillis(),
                userInserted = userInserted,
                userUpdated = userInserted
            )
        }
        else list
    }

    /**
     * Counts are worked out from the given item views only; headers are not part of the input.
     */
    suspend fun getInventoryObjectCounter(
        inventoryNomenclatures: List<InventoryNomenclatureView.InventoryNomenclatureItem>,
    ): InventoryObjectCounter = withContext(Dispatchers.IO) {
        getInventoryObjectCounterWork(inventoryNomenclatures)
    }

    /**
     * Runs the removal on the IO dispatcher and returns the list the work function builds.
     */
    suspend fun dropSelectedNomenclatures(
        views: List<InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        dropSelectedNomenclaturesWork(views)
    }

    /**
     * Produces list positions, so the indexes are valid only for the exact views list passed in.
     */
    suspend fun getSelectedNomenclaturesIndexList(
        views: List<InventoryNomenclatureView>,
    ): List<Int> = withContext(Dispatchers.IO) {
        getSelectedNomenclaturesIndexListWork(views)
    }

    /**
     * view may be null; the work function decides what a null view selects.
     */
    suspend fun getSelectedNomenclatures(
        views: List<InventoryNomenclatureView>,
        view: InventoryNomenclatureView?,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        getSelectedNomenclaturesWork(views, view)
    }

    /**
     * The new count is applied by id to the given list rather than to stored data; the auth
     * interactor is passed along to the work function.
     */
    suspend fun changeInventoryNomenclatureCount(
        id: String,
        count: BigDecimal,
        inventoryNomenclatures: List<InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        // The work function takes the list first and the id and count after it, unlike this
        // method's parameter order.
        changeInventoryNomenclatureCountWork(inventoryNomenclatures, id, count, authMainInteractor)
    }

    /**
     * Takes the inventory plus both maps; the repository is handed to the work function so the
     * update can reach stored records.
     */
    suspend fun updateRecords(
        inventory: InventoryCreateDomain,
        records: List<InventoryNomenclatureView>,
        selectedRecordsMap: Map<String, InventoryNomenclatureView>,
        sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        updateRecordsWork(records, inventoryNomenclatureRepository, inventory, selectedRecordsMap, sendToServerRecordMap)
    }

    suspend fun handleNewRfids(
        indexList: List<Int>,
        nomenclatures: List<InventoryNomenclatureView>,
        rfids: List<String>,
    ): ResultRfidHandler = withContext(Dispatchers.IO) {
        // The handler receives this interactor, which gives it the internal fields and internal
        // methods such as getConsignmentsByLocationIndex.
        NewRfidsHandling(rfids, nomenclatures, indexList, this@InventoryNomenclatureInteractor)()
    }

    /**
     * Unlike the index-based variant, the result may be null.
     */
    suspend fun getConsignmentsByLocationBarcode(
        barcode: String,
        listViews: List<InventoryNomenclatureView>,
    ): List<Pair<Int, InventoryNomenclatureView.ConsignmentView>>? = withContext(Dispatchers.IO) {
        getConsignmentsByLocationBarcodeWork(listViews, barcode)
    }

    /**
     * Internal, so only code in this module, such as the operation objects, can call it.
     */
    internal suspend fun getConsignmentsByLocationIndex(
        locationIndex: Int,
        listViews: List<InventoryNomenclatureView>,
    ): List<Pair<Int, InventoryNomenclatureView.ConsignmentView>> = withContext(Dispatchers.IO) {
        getConsignmentsByLocationIndexWork(locationIndex, listViews)
    }

    /**
     * indexList is passed as given; callers pair it with the same nomenclatures list it was
     * computed from.
     */
    suspend fun handleNewBarcode(
        indexList: List<Int>,
        nomenclatures: List<InventoryNomenclatureView>,
        barcode: String,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        handleNewBarcodeWork(nomenclatures, indexList, barcode)
    }

    /**
     * unknownObjects is a mutable list passed straight through, together with both record maps and
     * the status permission flag.
     */
    suspend fun handleNewBarcodeForInventoryDialog(
        indexList: List<Int>,
        nomenclatures: List<InventoryNomenclatureView>,
        barcode: String,
        inventoryId: String,
        unknownObjects: MutableList<InventoryUnknownNomenclatureRecordEntity>,
        selectedRecordsMap: Map<String, InventoryNomenclatureView>,
        sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
        isChangeStatusPermission: Boolean,
    ): NomenclatureByBarcodeDialog = withContext(Dispatchers.IO) {
        // Named arguments are used here, so changing the parameter order of the resolver does not
        // silently swap its two maps.
        resolveNewBarcodeForInventoryDialog(
            indexList = indexList,
            nomenclatures = nomenclatures,
            barcode = barcode,
            unknownObjects = unknownObjects,
            inventoryId = inventoryId,
            selectedRecordsMap = selectedRecordsMap,
            sendToServerRecordMap = sendToServerRecordMap,
            isChangeStatusPermission = isChangeStatusPermission
        )
    }

    /**
     * Result is nullable, and consignmentIndex is a position in the given nomenclatures list.
     */
    internal suspend fun getLocationListField(
        nomenclatures: List<InventoryNomenclatureView>,
        consignmentIndex: Int,
    ): List<LocationSyncEntity>? = withContext(Dispatchers.IO) {
        getLocationListFieldWork(nomenclatures, consignmentIndex)
    }

    /**
     * The operation receives this interactor along with the unknown records, the record being
     * changed and the full count.
     */
    suspend fun handleUnknownNomenclatureCount(
        unknownRecords: MutableList<InventoryUnknownNomenclatureRecordEntity>,
        record: InventoryUnknownNomenclatureRecordEntity,
        fullCount: BigDecimal,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        HandleUnknownNomenclatureCountOperation(unknownRecords, record, fullCount, this@InventoryNomenclatureInteractor)()
    }

    /**
     * Returns null when no unknown record is found for the barcode.
     */
    internal suspend fun handleNewBarcodeByUnknownRecord(
        barcode: String,
        list: List<InventoryUnknownNomenclatureRecordEntity>,
    ): InventoryUnknownNomenclatureRecordEntity? = withContext(Dispatchers.IO) {
        handleNewBarcodeByUnknownRecordWork(list, barcode)
    }

    /**
     * Returns only location header views taken from the given view list.
     */
    internal suspend fun getLocationsByBarcode(
        views: List<InventoryNomenclatureView>,
        barcode: String,
    ): List<InventoryNomenclatureView.LocationKeyView> = withContext(Dispatchers.IO) {
        getLocationsByBarcodeWork(views, barcode)
    }

    /**
     * Like handleNewRfids, the operation gets this interactor for access to its internal members.
     */
    suspend fun handleNewSN(
        indexList: List<Int>,
        nomenclatures: List<InventoryNomenclatureView>,
        sn: String,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        HandleNewSnOperation(nomenclatures, indexList, sn, this@InventoryNomenclatureInteractor)()
    }

    /**
     * The dialog result decides the change; the permission flag and the auth interactor go to the
     * work function with the list first.
     */
    suspend fun changeNomenclatureByBarcode(
        result: NomenclatureByBarcodeDialog,
        nomenclatures: List<InventoryNomenclatureView>,
        isChangeStatusPermission: Boolean,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        changeNomenclatureByBarcodeWork(nomenclatures, result, isChangeStatusPermission, authMainInteractor)
    }

    /**
     * Builds fresh records from the filters instead of loading saved ones, then groups them in
     * create mode.
     */
    suspend fun createRecords(
        params: List<ParamDomain>,
        inventoryLocations: List<InventoryLocationDomain>,
        category: List<String>,
        selectedRecordsMap: Map<String, InventoryNomenclatureView>,
        sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        // A location without an id is passed as an empty string; each inventory location brings the
        // locations below it. Only the last entry of the chosen structural chain is sent as the
        // structural unit filter.
        val list = inventoryNomenclatureRepository.createRecords(
            molId = params.getMolId(ManualType.MOL),
            structuralId = params.getStructuralParamDomain(ManualType.STRUCTURAL)?.structurals?.lastOrNull()?.id,
            balanceUnitId = params.getBalanceUnit(ManualType.BALANCE_UNIT),
            category = category,
            locationIds = inventoryLocations.map { it.locationId ?: "" }
                .flatMap { listOf(it) + locationRepository.getAllLocationsIdsByParent(it) }
        )
        // The current login is passed positionally as userInserted, so every returned item gets it
        // as both inserter and updater.
        groupRecords(
            list,
            isCreate = true,
            authMainInteractor.getLogin(),
            selectedRecordsMap,
            sendToServerRecordMap
        )
    }

    /**
     * Builds a list in memory only; nothing is stored here until saveUnknownRecords is called.
     */
    suspend fun addUnknownRecords(
        inventoryId: String,
        unknownObject: InventoryUnknownNomenclatureRecordEntity,
        records: MutableList<InventoryUnknownNomenclatureRecordEntity>,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        // The new unknown object is placed before the existing records. The passed list is not
        // modified; plus returns a new list. It gets a new random id, the current time for its
        // insert, update and count dates and the current login as inserter and updater, and it is
        // marked for sending.
        listOf(
            unknownObject.copy(
                id = UUID.randomUUID().toString(),
                dateInsert = System.currentTimeMillis(),
                dateUpdate = System.currentTimeMillis(),
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                countDateUpdate = System.currentTimeMillis(),
                inventoryId = inventoryId,
                isSendToServer = true
            )
        ).plus(
            records
        )
    }

    /**
     * limit and offset may be null and are passed positionally after the named inventoryId.
     */
    suspend fun getUnknownRecords(
        inventoryId: String,
        limit: Long?,
        offset: Long?,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        inventoryNomenclatureRepository.getUnknownRecords(
            inventoryId = inventoryId,
            limit,
            offset
        )
    }

    /**
     * The repository goes to the work function, which returns the resulting list.
     */
    suspend fun saveUnknownRecords(
        records: List<InventoryUnknownNomenclatureRecordEntity>,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        saveUnknownRecordsWork(records, inventoryNomenclatureRepository)
    }

    /**
     * Replaces within the given list of unknown objects; the auth interactor goes to the work
     * function with it.
     */
    suspend fun changeUnknownObject(
        unknownObject: InventoryUnknownNomenclatureRecordEntity,
        unknownObjects: MutableList<InventoryUnknownNomenclatureRecordEntity>,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        changeUnknownObjectWork(unknownObjects, unknownObject, authMainInteractor)
    }

    /**
     * The list is passed first to the work function, ahead of the object to delete.
     */
    suspend fun deleteUnknownObject(
        unknownObject: InventoryUnknownNomenclatureRecordEntity,
        unknownObjects: MutableList<InventoryUnknownNomenclatureRecordEntity>,
    ): List<InventoryUnknownNomenclatureRecordEntity> = withContext(Dispatchers.IO) {
        deleteUnknownObjectWork(unknownObjects, unknownObject)
    }

    /**
     * Rebuilds item state from freshly synced records, using the same two maps that grouping
     * reads.
     */
    suspend fun resetSendServerStatus(
        records: List<InventoryNomenclatureView>,
        newRecords: List<InventoryNomenclatureRecordSyncEntity>,
        selectedRecordsMap: Map<String, InventoryNomenclatureView>,
        sendToServerRecordMap: Map<String, InventoryNomenclatureView>,
    ): List<InventoryNomenclatureView> = withContext(Dispatchers.IO) {
        resetSendServerStatusWork(records, newRecords, selectedRecordsMap, sendToServerRecordMap)
    }

    /**
     * True or false comes from checking both the view list and the unknown records together.
     */
    suspend fun isSendToServer(
        records: List<InventoryNomenclatureView>,
        unknownRecords: MutableList<InventoryUnknownNomenclatureRecordEntity>,
    ): Boolean = withContext(Dispatchers.IO) {
        IsSendToServerOperation(records, unknownRecords)()
    }

    companion object {
        private const val INDEX_LIST_FACTOR = 4
    }
}
