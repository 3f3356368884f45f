/*
 * Continuation that resumes the sdkApp's requestConfig by storing the result and re-entering that
 * method with itself.
 */
package app.payment;

import spay.sdk.SPaySdkApp;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "spay.sdk.SPaySdkApp", f = "SPaySdkApp.kt", l = {127}, m = "requestConfig")
public final class RequestConfigContinuation extends bh.c_2 {
    public int label;
    public Object result;
    public final SPaySdkApp sdkApp;

    public RequestConfigContinuation(SPaySdkApp sPaySdkApp, kotlin.coroutines.Continuation<? super RequestConfigContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.sdkApp = sPaySdkApp;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // null is passed as the second argument, and the re-entered call receives this object,
        // through which it can read label and result.
        return SPaySdkApp._access$requestConfig(this.sdkApp, null, this);
    }
}
