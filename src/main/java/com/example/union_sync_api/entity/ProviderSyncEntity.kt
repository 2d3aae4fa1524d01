package com.example.union_sync_api.entity

//поставщики
class ProviderSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name:String?,
    val cancel: Boolean?

)
