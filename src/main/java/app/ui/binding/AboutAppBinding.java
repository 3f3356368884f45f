/*
 * A view binding for one screen: the constructor stores the root layout and three ProfileItem rows
 * in final fields, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.nortebex.app.views.ProfileItem;

/**
 * Holds the about screen's root layout and its rules, privacy and version rows.
 */
public final class AboutAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProfileItem itemAppRules;

    @NonNull
    public final ProfileItem itemAppSpecRules;

    @NonNull
    public final ProfileItem itemVersion;

    public AboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileItem itemAppRules,
            @NonNull ProfileItem itemAppSpecRules, @NonNull ProfileItem itemVersion) {
        this.rootView = rootView;
        this.itemAppRules = itemAppRules;
        this.itemAppSpecRules = itemAppSpecRules;
        this.itemVersion = itemVersion;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
