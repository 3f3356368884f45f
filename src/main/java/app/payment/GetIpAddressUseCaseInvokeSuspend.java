/*
 * Coroutine body that reads the IP address from the use case's ipAddressSource and returns it as
 * the coroutine's result. create makes a fresh instance bound to the same use case, invoke chains
 * create and invokeSuspend, and the body never suspends, so the value comes back from the first
 * call.
 */
package app.payment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "spay.sdk.domain.useCase.GetIpAddressUseCase$invoke$2", f = "GetIpAddressUseCase.kt", l = {}, m = "invokeSuspend")
public final class GetIpAddressUseCaseInvokeSuspend extends SuspendLambda implements Function2 {
    public final GetIpAddressUseCase useCase;

    public GetIpAddressUseCaseInvokeSuspend(GetIpAddressUseCase useCase, Continuation<? super GetIpAddressUseCaseInvokeSuspend> continuation) {
        // Arity 2 fits the scope and continuation parameters of Function2.
        super(2, (Continuation<Object>) continuation);
        this.useCase = useCase;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetIpAddressUseCaseInvokeSuspend(this.useCase, (Continuation) continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; anything else fails the cast.
        return ((GetIpAddressUseCaseInvokeSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here before the IP source is touched.
        ResultKt.throwOnFailure(obj);
        // The value from getIpAddress becomes the coroutine's result unchanged.
        return this.useCase.ipAddressSource.getIpAddress();
    }

}
