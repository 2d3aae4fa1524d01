/*
 * Converts numerator records between the sync API entity and the domain model by copying the same
 * six fields by name in each direction.
 */
package ru.ixvelin.union.terminalNomenclatureNumerator.data

import com.example.union_sync_api.entity.TerminalNomenclatureNumeratorSyncEntity
import ru.ixvelin.union.terminalNomenclatureNumerator.domain.TerminalNomenclatureNumeratorDomain

/**
 * This is a plain field copy with no checks, so converting to the domain model and back gives an
 * entity with the same values.
 */
fun TerminalNomenclatureNumeratorSyncEntity.toDomain(): TerminalNomenclatureNumeratorDomain {
    return TerminalNomenclatureNumeratorDomain(
        id = id,
        terminalPrefix = terminalPrefix,
        terminalId = terminalId,
        nomenclatureId = nomenclatureId,
        actualNumber = actualNumber,
        version = version
    )
}

fun TerminalNomenclatureNumeratorDomain.toSyncEntity(): TerminalNomenclatureNumeratorSyncEntity {
    return TerminalNomenclatureNumeratorSyncEntity(
        id = id,
        terminalPrefix = terminalPrefix,
        terminalId = terminalId,
        nomenclatureId = nomenclatureId,
        actualNumber = actualNumber,
        version = version
    )
}
