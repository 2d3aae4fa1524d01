/*
 * Finds MVIKotlin's DefaultStoreFactory by reflection once, when this file's properties are
 * initialized, and keeps a lambda that defaultStoreFactory() calls to hand out the factory.
 */
package com.pritatro.core.mvi

import com.arkivanov.mvikotlin.core.store.StoreFactory

private const val DEFAULT_STORE_FACTORY_CLASS = "com.arkivanov.mvikotlin.main.store.DefaultStoreFactory"

private val defaultStoreFactoryProvider: () -> StoreFactory = run {
    val clazz = Class.forName(DEFAULT_STORE_FACTORY_CLASS)
    val instanceField = clazz.fields.firstOrNull { it.name == "INSTANCE" }

    // An INSTANCE field holds a singleton, so every call returns the same factory; without it,
    // each call builds a new one.
    if (instanceField != null) {
        val instance = instanceField.get(null) as StoreFactory
        return@run { instance }
    }

    // Without an INSTANCE field, create the factory through its constructor.
    val constructor = clazz.getDeclaredConstructor().apply { isAccessible = true }
    return@run { constructor.newInstance() as StoreFactory }
}

fun defaultStoreFactory(): StoreFactory =
        defaultStoreFactoryProvider()
