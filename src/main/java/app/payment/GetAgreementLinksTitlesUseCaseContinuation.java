/*
 * Continuation for GetAgreementLinksTitlesUseCase.invoke that carries the function's state across
 * a suspension: the resumed result, the label, and fields for the links map, an iterator over it
 * and the current link title. On resume, invokeSuspend stores the result and calls invoke again
 * with this object so execution continues where it stopped.
 */
package app.payment;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "spay.sdk.domain.useCase.GetAgreementLinksTitlesUseCase", f = "GetAgreementLinksTitlesUseCase.kt", l = {25}, m = "invoke")
public final class GetAgreementLinksTitlesUseCaseContinuation extends ContinuationImpl {
    public final GetAgreementLinksTitlesUseCase useCase;
    // Value or failure the suspension was resumed with, read back by invoke on re-entry.
    public Object rawResult;
    public int labelIndex;
    public GetAgreementLinksTitlesUseCase result;
    public Map links;
    public Iterator linkIterator;
    public String linkTitle;

    public GetAgreementLinksTitlesUseCaseContinuation(GetAgreementLinksTitlesUseCase useCase, Continuation<? super GetAgreementLinksTitlesUseCaseContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        // The sign bit marks a resumed call of the suspended function
        labelIndex |= 0x80000000;
        // Re-entry passes this object as the continuation and null as the first argument.
        return useCase.invoke(null, this);
    }
}
