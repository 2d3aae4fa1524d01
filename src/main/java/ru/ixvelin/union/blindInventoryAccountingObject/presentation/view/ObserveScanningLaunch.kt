package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.utils.flow.window

fun CoroutineScope.observeScanningLaunch_PLACEHOLDER_REMOVED() {}
