/*
 * Maps a push type and status to a section by case-insensitive comparison. The from function
 * returns the first entry in declaration order that matches, or null.
 */
package ru.ixvelin.union.pushNotification.domain.entity

enum class PushNotificationSection(
    private val type: String,
    private val status: String,
    private val typeAliases: Set<String> = emptySet(),
) {
    ACTION(
        type = "action",
        status = "WAITING_CONFIRMATION",
    ),
    INVENTORY(
        type = "inventory",
        status = "IN_PROGRESS",
    ),
    BLIND_INVENTORY(
        type = "blind_inventory",
        status = "IN_PROGRESS",
    );

    /**
     * A null or blank status matches any entry's status. typeAliases are empty for every entry
     * declared here.
     */
    private fun matches(type: String?, status: String?): Boolean =
        (this.type.equals(type, ignoreCase = true) || typeAliases.any { it.equals(type, ignoreCase = true) }) &&
                (status.isNullOrBlank() || this.status.equals(status, ignoreCase = true))

    companion object {

        // Example: type "INVENTORY" with a null status gives INVENTORY.
        fun from(type: String?, status: String?): PushNotificationSection? =
            if (type.isNullOrBlank()) {
                null
            } else {
                entries.firstOrNull { entry -> entry.matches(type, status) }
            }
    }
}
