/*
 * Passes a Play Services task's success result unchanged to the PutTheorySuccessLogger, held as a
 * Kotlin Function1, by invoking it.
 */
package ru.evsania.api_module.utils;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultCallbackAdapter implements OnSuccessListener {
    public final kotlin.jvm.functions.Function1 callback;

    public ResultCallbackAdapter(PutTheorySuccessLogger callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object it) {
        this.callback.invoke(it);
    }
}
