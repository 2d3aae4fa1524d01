/*
 * Statuses an inspection can have, each tied to a string resource for its label, plus a lookup by
 * name.
 */
package ru.ixvelin.union.inspections.domain

import ru.ixvelin.union.R

enum class InspectionStatus(val textId: Int) {
    CREATED(R.string.inspection_status_created),
    ASSIGNED(R.string.inspection_status_assigned),
    IN_PROGRESS(R.string.inspection_status_in_progress),
    COMPLETED(R.string.inspection_status_completed);

    companion object {
        /**
         * Compares id with the exact constant names; a null, unknown or differently cased id such
         * as "in_progress" falls back to CREATED.
         */
        fun fromId(id: String?): InspectionStatus {
            return entries.firstOrNull { it.name == id } ?: CREATED
        }
    }
}
