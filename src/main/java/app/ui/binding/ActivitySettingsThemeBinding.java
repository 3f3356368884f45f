/*
 * Groups the theme screen's root with three row layouts and the check icon in each row. It has no
 * inflate or bind, so the views come from whoever calls the constructor, which stores them without
 * checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the theme screen's root layout and its three rows with their check marks.
 */
public final class ActivitySettingsThemeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout themeDark;

    @NonNull
    public final AppCompatImageView themeDarkCheck;

    @NonNull
    public final ConstraintLayout themeLight;

    @NonNull
    public final AppCompatImageView themeLightCheck;

    @NonNull
    public final ConstraintLayout themeSystem;

    @NonNull
    public final AppCompatImageView themeSystemCheck;

    public ActivitySettingsThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout themeDark,
            @NonNull AppCompatImageView themeDarkCheck, @NonNull ConstraintLayout themeLight,
            @NonNull AppCompatImageView themeLightCheck, @NonNull ConstraintLayout themeSystem,
            @NonNull AppCompatImageView themeSystemCheck) {
        this.rootView = rootView;
        this.themeDark = themeDark;
        this.themeDarkCheck = themeDarkCheck;
        this.themeLight = themeLight;
        this.themeLightCheck = themeLightCheck;
        this.themeSystem = themeSystem;
        this.themeSystemCheck = themeSystemCheck;
    }

    /**
     * Declared to return View rather than ConstraintLayout, so callers get only the View type
     * through getRoot and must use rootView for layout-specific calls.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
