package ru.ixvelin.union.manual

/** The id chosen for the parameter of this type, or null when the list has none or nothing is chosen. */
fun getParamId(params: List<ParamDomain>?, type: ManualType): String? =
    params?.firstOrNull { it.type == type }?.id

@JvmName("getParamIdExt")
fun List<ParamDomain>?.getParamId(type: ManualType): String? = getParamId(this, type)

/** The shown value of the parameter of this type. */
fun getParamValue(params: List<ParamDomain>?, type: ManualType): String? =
    params?.firstOrNull { it.type == type }?.value

@JvmName("getParamValueExt")
fun List<ParamDomain>?.getParamValue(type: ManualType): String? = getParamValue(this, type)

fun getMolId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getMolIdExt")
fun List<ParamDomain>?.getMolId(type: ManualType): String? = getParamId(this, type)

fun getMolReceivingId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getMolReceivingIdExt")
fun List<ParamDomain>?.getMolReceivingId(type: ManualType): String? = getParamId(this, type)

fun getBalanceUnit(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getBalanceUnitExt")
fun List<ParamDomain>?.getBalanceUnit(type: ManualType): String? = getParamId(this, type)

fun getStore(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getStoreExt")
fun List<ParamDomain>?.getStore(type: ManualType): String? = getParamId(this, type)

fun getPlantId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getPlantIdExt")
fun List<ParamDomain>?.getPlantId(type: ManualType): String? = getParamId(this, type)

fun List<ParamDomain>?.getStatusId(type: ManualType): String? = getParamId(this, type)

/** The parameters that hold a value, that is, the filters that are set. */
fun filterByValueNotEmpty(params: List<ParamDomain>): List<ParamDomain> = params.filter { it.value.isNotEmpty() }

@JvmName("filterByValueNotEmptyExt")
fun List<ParamDomain>.filterByValueNotEmpty(): List<ParamDomain> = filterByValueNotEmpty(this)

fun List<ParamDomain>.isFilterApplied(): Boolean = filterByValueNotEmpty().isNotEmpty()

/** The position of the parameter of this type, or -1 when the list has none. */
fun getIndexByType(params: List<ParamDomain>, type: ManualType): Int = params.indexOfFirst { it.type == type }

/** The id of the last place of a location param, that is, the place chosen. */
fun getFilterLocationLastId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getFilterLocationLastIdExt")
fun List<ParamDomain>?.getFilterLocationLastId(type: ManualType): String? = getParamId(this, type)

/** The id of the last unit of a structural param, that is, the unit chosen. */
fun getFilterStructuralLastId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

@JvmName("getFilterStructuralLastIdExt")
fun List<ParamDomain>?.getFilterStructuralLastId(type: ManualType): String? = getParamId(this, type)

fun getExploitingId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

fun getProjectId(params: List<ParamDomain>?, type: ManualType): String? = getParamId(params, type)

fun getVehicleId(params: List<ParamDomain>?): String? = getParamId(params, ManualType.VEHICLE)

fun getVehicleLocationId(params: List<ParamDomain>?): String? = getParamId(params, ManualType.VEHICLE_LOCATION)

fun getActionBaseId(params: List<ParamDomain>?): String? = getParamId(params, ManualType.ACCEPT)

/** The planned return date of a document, in milliseconds. */
fun getPlannedReturnDate(params: List<ParamDomain>?): Long? =
    (params?.firstOrNull { it.type == ManualType.PLANNED_RETURN_DATE } as? TimesParamDomain)?.timeValue

fun List<BooleanParamDomain>.isCheckedParam(type: ManualType): Boolean =
    firstOrNull { it.type == type }?.isChecked ?: false

fun List<ParamDomain>?.getFilterInventoryBaseId(): String? = getParamId(ManualType.INVENTORY_BASE)

/** The inventory categories checked in the category param of this type; none when it is absent. */
fun List<ParamDomain>.getInventoryCategory(type: ManualType): List<ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory> =
    filterIsInstance<BooleanParamDomain>().filter { it.type == type }.flatMap { it.inventoryCategory }
