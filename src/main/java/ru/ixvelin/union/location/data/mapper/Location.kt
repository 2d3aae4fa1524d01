/*
 * Turns a synced location entity into the parcelable domain model used by the location domain
 * layer.
 */
package ru.ixvelin.union.location.data.mapper

import com.example.union_sync_api.entity.LocationSyncEntity
import ru.ixvelin.union.location.domain.entity.LocationDomain

fun LocationSyncEntity.toLocationDomain(): LocationDomain {
    val name = name
    val locationType = locationType
    val locationTypeId = locationTypeId
    val id = id
    val cancel = cancel
    val rfidCode = rfid
    val barcode = barcode
    val nfc = nfc
    // Arguments are positional, so name lands in value and locationType in type; reordering the
    // constructor parameters would silently swap fields.
    return LocationDomain(id, name, locationType, locationTypeId, cancel, rfidCode, barcode, nfc)
}
