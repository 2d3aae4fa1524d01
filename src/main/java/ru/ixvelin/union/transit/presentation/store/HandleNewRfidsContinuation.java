/*
 * Keeps the suspension state of TransitExecutor.handleNewRfids: a resume label, five saved values
 * and the resumed result.
 */
package ru.ixvelin.union.transit.presentation.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HandleNewRfidsContinuation extends ContinuationImpl {
    private final TransitStoreFactory.TransitExecutor executor;
    int label;
    Object spilled0;
    Object spilled1;
    Object spilled2;
    Object spilled3;
    Object spilled4;
    Object result;

    HandleNewRfidsContinuation(TransitStoreFactory.TransitExecutor executor, Continuation<Object> continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so label 2 becomes -2147483646 with the step still held
        // in the low bits.
        label = label | Integer.MIN_VALUE;
        return executor.handleNewRfids(null, null, null, null, null, this);
    }
}
