package ru.ixvelin.union.employeeDetail.domain

import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.structural.domain.entity.StructuralDomain

/**
 * Domain-обёртка для данных «Сотрудника» для документов.
 */
data class EmployeeDetailForDocumentsDomain(
    val id: String,
    val cancel: Boolean,
    val catalogItemName: String?,
    val fullName: String?,
    val nfc: String?,
    val structuralId: String?,
    val structuralDomain: StructuralDomain?,
    val balanceUnitId: String?,
    val balanceUnitDomain: BalanceUnitsDomain?
) {
    /**
     * Преобразование Сотрудника в ParamDomain.
     *
     * @param type       тип параметра (по умолчанию AUTHOR)
     * @param isMandatory       обязательность параметра
     */
    fun toParamDomain(
        type: ManualType = ManualType.AUTHOR,
        isMandatory: Boolean = false
    ): ParamDomain = ParamDomain(
        id = id,
        value = this.catalogItemName ?: fullName ?: "",
        type = type,
        cancel = cancel,
        isMandatory = isMandatory,
    )
}
