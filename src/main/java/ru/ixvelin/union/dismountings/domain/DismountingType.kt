/*
 * Lists the dismounting kinds, each tied to a string resource id for its title.
 */
package ru.ixvelin.union.dismountings.domain

import ru.ixvelin.union.R

enum class DismountingType(
    val titleId: Int,
) {
    DISASSEMBLE_OBJECT(R.string.dismounting_disassemble_object),
    DISMOUNT_SELECTED_OBJECTS(R.string.dismounting_dismount_objects);

    companion object {
        /**
         * Matches the id exactly against constant names, so an unknown, differently cased or null
         * id gives null.
         */
        fun fromId(id: String?): DismountingType? {
            return entries.find { it.name == id }
        }
    }
}
