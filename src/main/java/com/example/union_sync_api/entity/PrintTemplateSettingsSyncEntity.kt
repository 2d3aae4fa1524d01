package com.example.union_sync_api.entity

//шаблоны печати штрих кодов и настройки
data class PrintTemplateSettingsSyncEntity(
    val id: String,
    val deleted: Boolean,
    val version: Int?,
    val insertDate: Long?,
    val updateDate: Long?,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val name:String?,
    val value:String?,
    val width:Int?,
    val height: Int?,
    val dpmm:Int?,//= разрешение
    val printObjectTypeId:String?, //тип печатного шаблона или настройки
    val extendedPrintObjectTypeName:String?,
    val elementsJson:String?,
    val rfidProperty:String?,
    val labelGap:Int?,
    val dpi:Int?,
    val printerProducerId: String?,
    val extendedPrinterProducerName:String?
    )
