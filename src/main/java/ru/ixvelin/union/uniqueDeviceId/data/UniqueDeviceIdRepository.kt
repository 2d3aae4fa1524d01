/*
 * Contract for reading and saving the device id with suspending calls, while the version getter
 * does not suspend.
 */
package ru.ixvelin.union.uniqueDeviceId.data

interface UniqueDeviceIdRepository {

  suspend fun getUniqueDeviceId(): UniqueDeviceId
  suspend fun saveDeviceId(id: String)
  fun getUnionAppVersion(): String
}
