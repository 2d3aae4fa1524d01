/*
 * Holds the resume state of the executor's saveInventory coroutine: on each resume, invokeSuspend
 * stores the result and calls saveInventory again, passing itself.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение корутины сохранения инвентаризации
 */
final class SaveInventoryContinuation extends ContinuationImpl {
    private final InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor executor;
    Object result;
    int label;

    SaveInventoryContinuation(InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor executor,
            Continuation<Object> completion) {
        super(completion);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the other bits, so label 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return executor.saveInventory(null, null, this);
    }
}
