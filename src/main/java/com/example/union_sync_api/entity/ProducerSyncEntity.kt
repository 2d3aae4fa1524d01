package com.example.union_sync_api.entity

//производители
class ProducerSyncEntity (
    val id: String,
    val catalogItemName: String,
    val name:String?,
    val code: String?,
    val userUpdated: String?,//тот кто обновил
    var userInserted: String?,//тот кто добавил
    val dateInsert: Long?,
    var updateDate: Long?,
    val cancel: Boolean?

)
