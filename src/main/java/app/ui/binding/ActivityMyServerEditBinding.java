/*
 * Groups the edit-server screen's root, loading overlay and nested server form binding. It has no
 * inflate or bind of its own, so whoever creates it must supply views that are already inflated.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the edit-server screen: its loading overlay and the server form (also read as content).
 */
public final class ActivityMyServerEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final ServerFormBinding serverForm;

    @NonNull
    public final ServerFormBinding content;

    public ActivityMyServerEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingContainer,
            @NonNull ServerFormBinding serverForm) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.serverForm = serverForm;
        // content is the same object as serverForm, not a copy, so state read or set through
        // either name is shared.
        this.content = serverForm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
