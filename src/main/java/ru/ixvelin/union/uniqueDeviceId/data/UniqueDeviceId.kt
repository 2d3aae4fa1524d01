/*
 * Value returned by UniqueDeviceIdRepository.getUniqueDeviceId: the id string together with the
 * isGenerateNow flag.
 */
package ru.ixvelin.union.uniqueDeviceId.data

data class UniqueDeviceId(
  val id: String,
  val isGenerateNow: Boolean
)
