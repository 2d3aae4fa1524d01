/*
 * Builds the filter arguments for a document list query from the document type and an optional
 * list of ManualType parameters. It then calls getDocumentsByType on the repository's sync API and
 * wraps the resulting flow, together with the repository, in DocumentsMapFlow. Most filters try a
 * type-specific key first and fall back to a shared key through the elvis operator. Every lookup
 * uses a safe call, so a null params list leaves every filter null except the arguments passed in
 * directly.
 */
package ru.ixvelin.union.documents.data

import com.example.union_sync_api.data.DocumentSyncApi
import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getBalanceUnit
import ru.ixvelin.union.manual.getFilterLocationLastId
import ru.ixvelin.union.manual.getFilterStructuralLastId
import ru.ixvelin.union.manual.getMolReceivingId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getPlantId
import ru.ixvelin.union.manual.getStatusId
import ru.ixvelin.union.manual.getStore

/** Запрашивает документы заданного типа с фильтрами из параметров и преобразует их в доменные модели. */
internal suspend fun getDocumentsByTypeFlow(
    impl: DocumentRepositoryImpl,
    type: DocumentTypeDomain,
    params: List<ParamDomain>?,
    textQuery: String?,
    offset: Long?,
    limit: Long?,
    needConfirmation: Boolean?,
    documentStatusId: String?
): Flow<List<DocumentDomain>> {
    // Параметры для разных ManualType
    val exploiting = params?.getParamId(ManualType.EXPLOITING)
    // ALL shares the GIVE key; the list filter's MOL (FilterRepositoryImpl) serves every type.
    val giveMol = when (type) {
        // The elvis after the when applies to every branch. For example, a RELOCATION query with
        // no MOL_IN_STRUCTURAL entry but with a MOL entry sends the MOL id, and types in the else
        // branch always use MOL.
        DocumentTypeDomain.GIVE -> params?.getParamId(ManualType.GIVE_MOL)
        DocumentTypeDomain.RELOCATION, DocumentTypeDomain.RELOCATION_BY_LOCATION, DocumentTypeDomain.RELOCATION_BY_MOL -> params?.getParamId(ManualType.MOL_IN_STRUCTURAL)
        DocumentTypeDomain.ALL -> params?.getParamId(ManualType.GIVE_MOL)
        else -> null
    } ?: params?.getParamId(ManualType.MOL)
    // Выбор по порядковому номеру типа документа
    val accept = when (type.ordinal) {
        // These branches key on the enum's declaration order, so adding or reordering
        // DocumentTypeDomain constants silently changes which parameter fills accept.
        0 -> params?.getParamId(ManualType.RECIPIENT)
        // Uses getMolReceivingId, unlike the branch for ordinal 4, which reads the same key with
        // getParamId.
        2 -> params?.getMolReceivingId(ManualType.MOL_RECEIVING)
        4 -> params?.getParamId(ManualType.MOL_RECEIVING)
        else -> params?.getParamId(ManualType.ACCEPT)
    }
    val plantFrom = params?.getPlantId(ManualType.PLANT_FROM)
    // Для фильтров
    val filterBalanceFrom = params?.getParamId(ManualType.BALANCE_UNIT_FROM) ?: params?.getParamId(ManualType.BALANCE_UNIT_FILTER_FROM)
    // Only RELOCATION reads BALANCE_UNIT_TO and every other type reads BALANCE_UNIT;
    // BALANCE_UNIT_FILTER_TO is tried when that result is null.
    val filterBalanceTo = when (type) {
        DocumentTypeDomain.RELOCATION -> params?.getBalanceUnit(ManualType.BALANCE_UNIT_TO)
        else -> params?.getBalanceUnit(ManualType.BALANCE_UNIT)
    } ?: params?.getBalanceUnit(ManualType.BALANCE_UNIT_FILTER_TO)
    // STORE_FROM wins over STORE_SENDER when both are present, and the next line gives STORE_TO
    // the same precedence over STORE_RECIPIENT.
    val filterStoreFrom = params?.getStore(ManualType.STORE_FROM) ?: params?.getStore(ManualType.STORE_SENDER)
    val filterStoreTo = params?.getStore(ManualType.STORE_TO) ?: params?.getStore(ManualType.STORE_RECIPIENT)
    // The three relocation types share STRUCTURAL_FROM, and every type falls back to STRUCTURAL
    // when its own key yields null.
    val filterStructuralFrom = when (type) {
        DocumentTypeDomain.GIVE -> params?.getFilterStructuralLastId(ManualType.GIVE_STRUCTURAL_FROM)
        DocumentTypeDomain.RELOCATION -> params?.getFilterStructuralLastId(ManualType.STRUCTURAL_FROM)
        DocumentTypeDomain.RELOCATION_BY_LOCATION -> params?.getFilterStructuralLastId(ManualType.STRUCTURAL_FROM)
        DocumentTypeDomain.RELOCATION_BY_MOL -> params?.getFilterStructuralLastId(ManualType.STRUCTURAL_FROM)
        DocumentTypeDomain.RETURN -> params?.getFilterStructuralLastId(ManualType.STRUCTURAL_EXPLOITING_FROM)
        else -> null
    } ?: params?.getFilterStructuralLastId(ManualType.STRUCTURAL)
    // There is no fallback here, so types other than GIVE, RELOCATION and RETURN always send null.
    val filterStructuralTo = when (type) {
        DocumentTypeDomain.GIVE -> params?.getFilterStructuralLastId(ManualType.STRUCTURAL_TO)
        DocumentTypeDomain.RELOCATION -> params?.getFilterStructuralLastId(ManualType.RELOCATION_STRUCTURAL_MOL_TO)
        DocumentTypeDomain.RETURN -> params?.getFilterStructuralLastId(ManualType.STRUCTURAL_TO)
        else -> null
    }
    // RELOCATION_BY_MOL has no branch of its own and goes straight to the LOCATION fallback.
    val filterLocationTo = when (type) {
        DocumentTypeDomain.GIVE -> params?.getFilterLocationLastId(ManualType.LOCATION_TO)
        DocumentTypeDomain.RELOCATION -> params?.getFilterLocationLastId(ManualType.RELOCATION_LOCATION_TO)
        DocumentTypeDomain.RELOCATION_BY_LOCATION -> params?.getFilterLocationLastId(ManualType.RELOCATION_LOCATION_TO)
        DocumentTypeDomain.RETURN -> params?.getFilterLocationLastId(ManualType.LOCATION_RETURN)
        else -> null
    } ?: params?.getFilterLocationLastId(ManualType.LOCATION)
    // These two filters are read the same way for every document type.
    val filterLocationFrom = params?.getFilterLocationLastId(ManualType.LOCATION_FROM)
    val filterPlantUnitTo = params?.getPlantId(ManualType.PLANT_UNIT_TO)
    val documentSyncApi: DocumentSyncApi = impl.documentSyncApi
    // Online mode is evaluated once, when the query is built, and passed to it as a value.
    val isOnline = impl.isOnlineModeUseCase.execute()

    // An explicit documentStatusId overrides the STATUS parameter, which is used only when the
    // argument is null.
    return DocumentsMapFlow(documentSyncApi.getDocumentsByType(
        type.name,
        textQuery,
        giveMol,
        exploiting,
        filterStructuralFrom,
        filterStructuralTo,
        filterPlantUnitTo = filterPlantUnitTo,
        filterStoreTo = filterStoreTo,
        isOnline = isOnline,
        filterBalanceFrom = filterBalanceFrom,
        filterBalanceTo = filterBalanceTo,
        accept = accept,
        plantFrom = plantFrom,
        filterStoreFrom = filterStoreFrom,
        filterLocationTo = filterLocationTo,
        filterLocationFrom = filterLocationFrom,
        offset = offset,
        limit = limit,
        needConfirmation = needConfirmation,
        documentStatusId = documentStatusId ?: params?.getStatusId(ManualType.STATUS)
    ), impl)
}
