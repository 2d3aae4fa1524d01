/*
 * Keeps the suspension state of TransitExecutor.handleOnConfirmActionClick (resume label, one
 * saved value, resumed result) and calls that method again on resumption.
 */
package ru.ixvelin.union.transit.presentation.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class ConfirmActionClickContinuation extends ContinuationImpl {
    private final TransitStoreFactory.TransitExecutor executor;
    int label;
    Object spilled0;
    Object result;

    ConfirmActionClickContinuation(TransitStoreFactory.TransitExecutor executor, Continuation<Object> continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit turns a label of 1 into -2147483647, flagging a resumption while
        // the low bits keep the step.
        label = label | Integer.MIN_VALUE;
        return executor.handleOnConfirmActionClick(null, this);
    }
}
