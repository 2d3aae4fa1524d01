/*
 * Defines a fixed set of actions, each paired with a string value. For every constant but
 * COMPLETE_INVENTORY, the string equals the constant's own name. Code that turns text into an
 * Action gets different results for that one constant depending on whether it matches the enum
 * name or the action string.
 */
package ru.ixvelin.union.unionPermissions.domain.entity

/**
 * The action value is held apart from the enum name. Matching text against action rather than name
 * is the only way "COMPLETE" resolves, because no constant is named COMPLETE.
 */
enum class Action(val action: String) {

    DELETE(action = "DELETE"),
    UPDATE(action = "UPDATE"),
    CREATE(action = "CREATE"),

    READ(action = "READ"),
    COMPLETE_WITHOUT_NFC(action = "COMPLETE_WITHOUT_NFC"),
    /**
     * Here the name and the action string differ. Action.valueOf("COMPLETE") throws
     * IllegalArgumentException, and Action.valueOf("COMPLETE_INVENTORY") returns this constant. A
     * search over entries comparing action with "COMPLETE" also finds this constant.
     */
    COMPLETE_INVENTORY(action = "COMPLETE"),
    RESET_INVENTORY_FOUND_STATUS(
        action = "RESET_INVENTORY_FOUND_STATUS"
    ),
    REJECTED(action = "REJECTED"),

    CREATED(action = "CREATED"),
    AWAITED(action = "AWAITED"),
    REVERSE(action = "REVERSE"),
    CANCELED(action = "CANCELED"),
    CONFIRM(action = "CONFIRM"),
    COMPLETE_WITHOUT_PIN_CODE(
        action = "COMPLETE_WITHOUT_PIN_CODE"
    ),
    CHANGE_INVENTORY_NOMENCLATURE_RECORD_COUNT(
        action = "CHANGE_INVENTORY_NOMENCLATURE_RECORD_COUNT"
    ),
    CHANGE_INVENTORY_RECORD_STATUS(
        action = "CHANGE_INVENTORY_RECORD_STATUS"
    ),
    REQUIRE_RECEIVER_CONFIRMATION(
        action = "REQUIRE_RECEIVER_CONFIRMATION"
    ),

    WRITE_ACCOUNTING_OBJECTS_AND_REMAINS_RFID(
        action = "WRITE_ACCOUNTING_OBJECTS_AND_REMAINS_RFID"
    ),
    LINK_RFID_TO_ACCOUNTING_OBJECTS(
        action = "LINK_RFID_TO_ACCOUNTING_OBJECTS"
    ),
    WRITE_SERIALIZED_REMAINS_RFID(
        action = "WRITE_SERIALIZED_REMAINS_RFID"
    ),
    FORBID_RETURN_OBJECTS_TO_ANOTHER_EXPLOITING(
        action = "FORBID_RETURN_OBJECTS_TO_ANOTHER_EXPLOITING"
    ),
    FORBID_GIVE_ISSUED_OBJECTS(
        action = "FORBID_GIVE_ISSUED_OBJECTS"
    ),
    FORBID_RELOCATE_ISSUED_OBJECTS(
        action = "FORBID_RELOCATE_ISSUED_OBJECTS"
    ),

    DIRECTORIES(action = "DIRECTORIES"),
    QUICK_MARKING(action = "QUICK_MARKING"),
    MOUNTING_DISMOUNTING(action = "MOUNTING_DISMOUNTING"),
    REPAIR_REQUEST(action = "REPAIR_REQUEST"),
    ROUTINE_TASK(action = "ROUTINE_TASK"),

    MY_ASSETS(action = "MY_ASSETS"),

    PRINT_JOB(action = "PRINT_JOB"),
    WRITE_TAG_JOB(action = "WRITE_TAG_JOB"),

    DATA_COLLECTION(action = "DATA_COLLECTION"),
    IDENTIFICATION(action = "IDENTIFICATION"),
    INVENTORIES(action = "INVENTORIES"),

    ACCOUNTING_OBJECTS(action = "ACCOUNTING_OBJECTS"),
    REQUIRE_CONFIRMATION(action = "REQUIRE_CONFIRMATION"),
    GIVE_RETURN(action = "GIVE_RETURN"),

    RELOCATION(action = "RELOCATION"),
    RELOCATION_BY_LOCATION(action = "RELOCATION_BY_LOCATION"),
    RELOCATION_BY_MOL(action = "RELOCATION_BY_MOL"),
    /**
     * TRANSIT has the same name as UnionPermission.TRANSIT, but the two belong to separate enum
     * types. Relating one to the other has to go through the name or the action string.
     */
    TRANSIT(action = "TRANSIT"),
}
