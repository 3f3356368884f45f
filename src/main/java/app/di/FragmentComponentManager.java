/*
 * Lazily creates one ViewModelComponentImpl per fragment, using double-checked locking on a
 * volatile field so that concurrent d() calls build it only once. The component is built from the
 * fragment's host, which must implement GeneratedComponentManager; the
 * FragmentComponentBuilderEntryPoint obtained for that host supplies a builder whose two
 * components seed the new instance. d() must be called only while the fragment is attached.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.base.ViewModelComponentBuilder;
import app.base.ViewModelComponentImpl;

public final class FragmentComponentManager implements kg.b_2<Object> {
    public volatile ViewModelComponentImpl component;
    public final Fragment fragment;
    public final Object lock = new Object();

    public interface FragmentComponentBuilderEntryPoint {
        ViewModelComponentBuilder fragmentComponentBuilder();
    }

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public ViewModelComponentImpl createComponent() {
        // getHost() is null when the fragment is not attached, and that case falls through to the
        // NullPointerException below.
        if (this.fragment.getHost() != null) {
            boolean attachedToEntryPoint = this.fragment.getHost() instanceof dagger.hilt.internal.GeneratedComponentManager;
            Object[] args = {this.fragment.getHost().getClass()};
            if (!attachedToEntryPoint) {
                throw new IllegalStateException(String.format("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", args));
            }
            ViewModelComponentBuilder builder = ((FragmentComponentBuilderEntryPoint) y.g1_2.y(FragmentComponentBuilderEntryPoint.class, this.fragment.getHost())).fragmentComponentBuilder();
            // Called only for its null check: a null builder throws NullPointerException here.
            builder.getClass();
            return new ViewModelComponentImpl(builder.applicationComponent, builder.viewModelComponent);
        }
        throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
    }
}
