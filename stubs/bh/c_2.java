// Stand-in for an R8-shortened name: bh.c_2 is kotlin.coroutines.jvm.internal.ContinuationImpl; subclasses override invokeSuspend(Object).
package bh;

import kotlin.coroutines.Continuation;

public abstract class c_2 extends ContinuationImplBridge {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
