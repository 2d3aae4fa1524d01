/*
 * Builds a typed payload from a push message's string data map, resolving the section from the
 * type and status entries.
 */
package ru.ixvelin.union.pushNotification.domain.entity

data class PushNotificationPayload(
    val section: PushNotificationSection?,
    val entityId: String?,
    val title: String?,
    val body: String?,
) {

    companion object {

        private const val TYPE_KEY = "type"
        private const val STATUS_KEY = "status"
        private const val ENTITY_ID_KEY = "entityId"
        private const val TITLE_KEY = "title"
        private const val BODY_KEY = "body"

        /**
         * Absent keys give null fields, and a blank or unknown type gives a null section.
         */
        fun from(data: Map<String, String?>) = PushNotificationPayload(
            PushNotificationSection.from(
                type = data[TYPE_KEY],
                status = data[STATUS_KEY],
            ),
            data[ENTITY_ID_KEY],
            data[TITLE_KEY],
            data[BODY_KEY]
        )
    }
}
