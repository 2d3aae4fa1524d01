/*
 * Keeps the suspension state of TransitExecutor.onStatusClicked: a resume label, two saved values
 * and the resumed result.
 */
package ru.ixvelin.union.transit.presentation.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class StatusClickedContinuation extends ContinuationImpl {
    private final TransitStoreFactory.TransitExecutor executor;
    int label;
    Object spilled0;
    Object spilled1;
    Object result;

    StatusClickedContinuation(TransitStoreFactory.TransitExecutor executor, Continuation<Object> continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so a label of 1 becomes -2147483647 while its low bits
        // still give the step.
        label = label | Integer.MIN_VALUE;
        return executor.onStatusClicked(null, null, this);
    }
}
