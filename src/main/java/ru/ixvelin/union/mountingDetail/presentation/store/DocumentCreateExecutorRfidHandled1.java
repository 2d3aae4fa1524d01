/*
 * Carries rfidHandled's state between suspensions: when the coroutine resumes, invokeSuspend
 * stores the awaited result and re-enters rfidHandled with this object as its continuation.
 */
package ru.ixvelin.union.mountingDetail.presentation.store;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of DocumentCreateExecutor.rfidHandled; resuming re-enters the function with this continuation.
final class DocumentCreateExecutorRfidHandled1 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final MountingDetailStoreFactory.DocumentCreateExecutor executor;

    DocumentCreateExecutorRfidHandled1(MountingDetailStoreFactory.DocumentCreateExecutor executor,
            Continuation<? super DocumentCreateExecutorRfidHandled1> continuation) {
        super((Continuation) continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of label and keeps its lower bits; both arguments below are null,
        // so the resumed call takes its state from this object.
        label |= 0x80000000;
        return executor.rfidHandled(null, null, this);
    }
}
