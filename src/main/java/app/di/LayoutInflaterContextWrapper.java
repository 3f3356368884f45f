/*
 * Wraps a fragment's context so that a request for the layout inflater returns an inflater cloned
 * into this wrapper, while every other system service comes from the base context. The clone is
 * made on first request and cached. The source inflater is either passed to the constructor or
 * fetched lazily from the base context. Both constructors register an observer on the fragment's
 * lifecycle that clears both cached inflaters on ON_DESTROY, so a later request rebuilds them from
 * the base context.
 */
package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LayoutInflaterContextWrapper extends ContextWrapper {
    /**
     * Source inflater: null until first use with the Context constructor, set at once with the
     * LayoutInflater constructor.
     */
    public LayoutInflater baseInflater;
    /**
     * Clone bound to this wrapper, built once and kept until ON_DESTROY clears it.
     */
    public LayoutInflater inflater;

    public LayoutInflaterContextWrapper(Context baseContext, Fragment fragment) {
        super(baseContext);
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                LayoutInflaterContextWrapper.onContextLifecycleEvent(LayoutInflaterContextWrapper.this, lifecycleOwner, event);
            }
        };
        this.baseInflater = null;
        fragment.getLifecycle().addObserver(lifecycleEventObserver);
    }

    /* Drops the cached inflaters once the fragment is destroyed. */
    private static void onContextLifecycleEvent(LayoutInflaterContextWrapper wrapper, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            wrapper.baseInflater = null;
            wrapper.inflater = null;
        }
    }

    @Override
    public Object getSystemService(String serviceName) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; only that name is
        // intercepted.
        if (!"layout_inflater".equals(serviceName)) {
            return getBaseContext().getSystemService(serviceName);
        }
        if (this.inflater == null) {
            // After ON_DESTROY clears both fields, this fetches a fresh source inflater from the
            // base context.
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            LayoutInflater layoutInflater = this.baseInflater;
            // cloneInContext gives an inflater whose context is this wrapper, so views inflated
            // through it see the wrapper and not the base context.
            this.inflater = layoutInflater.cloneInContext(this);
        }
        return this.inflater;
    }

    public LayoutInflaterContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        // The base context is taken from the given inflater, so both constructors wrap a Context.
        super(layoutInflater.getContext());
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                LayoutInflaterContextWrapper.onInflaterLifecycleEvent(LayoutInflaterContextWrapper.this, lifecycleOwner, event);
            }
        };
        this.baseInflater = layoutInflater;
        fragment.getLifecycle().addObserver(lifecycleEventObserver);
    }

    /* Drops the cached inflaters once the fragment is destroyed. */
    private static void onInflaterLifecycleEvent(LayoutInflaterContextWrapper wrapper, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            wrapper.baseInflater = null;
            wrapper.inflater = null;
        }
    }
}
