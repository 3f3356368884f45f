/*
 * Continuation for getSessionStatus on SPayRepositoryImpl, keeping the resumed value, the label
 * and a repository slot. On resume it saves the value, flags the label and calls getSessionStatus
 * on repositoryImpl again with itself.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "spay.sdk.data.repository.SPayRepositoryImpl", f = "SPayRepositoryImpl.kt", l = {167}, m = "getSessionStatus")
public final class SPayRepositoryGetSessionStatusContinuation extends ContinuationImpl {
    public final SPayRepositoryImpl repositoryImpl;
    public Object rawResult;
    public int labelIndex;
    // Slot for the repository across the suspension, separate from the final repositoryImpl that
    // receives the resumed call.
    public SPayRepositoryImpl repository;

    public SPayRepositoryGetSessionStatusContinuation(SPayRepositoryImpl repositoryImpl, Continuation<? super SPayRepositoryGetSessionStatusContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.repositoryImpl = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        labelIndex |= 0x80000000;
        return repositoryImpl.getSessionStatus(null, this);
    }
}
