// Stand-in for an R8-shortened name: bh.i_2 is kotlin.coroutines.jvm.internal.SuspendLambda; subclasses override invokeSuspend(Object).
package bh;

import kotlin.coroutines.Continuation;

public abstract class i_2 extends SuspendLambdaBridge {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
