/*
 * Holds the display data of one repair request; executor, priority, rejection reason and
 * completion comment default to null, and both photo path lists default to empty.
 */
package ru.ixvelin.union.design.feature.repairRequestDetail

import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestCreatorUi
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestStatusStyle

/**
 * As a data class, equality and copy() cover all thirteen properties.
 */
data class RepairRequestDetailUi(
    val number: String,
    val status: RepairRequestStatusStyle,
    val creator: RepairRequestCreatorUi,
    val accountingObject: String,
    val detectionPlace: String,
    val severity: String,
    val comment: String,
    val photoPaths: List<String> = emptyList(),
    val executor: String? = null,
    val priority: String? = null,
    val completionPhotoPaths: List<String> = emptyList(),
    val rejectionReason: String? = null,
    val completionComment: String? = null,
)
