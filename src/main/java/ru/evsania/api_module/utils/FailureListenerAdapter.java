/*
 * Bridges a Play Services task failure to the dk.t_2 continuation by calling v with z_2.a and
 * ignoring the exception.
 */
package ru.evsania.api_module.utils;

import com.google.android.gms.tasks.OnFailureListener;

import vg.z_2;

public final class FailureListenerAdapter implements OnFailureListener {
    public final dk.t_2 continuation;

    public FailureListenerAdapter(dk.t_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        this.continuation.v(z_2.a);
    }
}
