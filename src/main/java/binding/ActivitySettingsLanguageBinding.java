/*
 * Bundles already-found views of the language settings screen into typed final fields: a root
 * ConstraintLayout plus, for each of two languages, a row and its check-mark image. Nothing is
 * looked up here, so whoever builds it must pass every view in. getRoot hands back the root for
 * the activity to show.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the language screen's root layout and its two rows with their check marks.
 */
public final class ActivitySettingsLanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout languageEn;

    @NonNull
    public final AppCompatImageView languageEnCheck;

    @NonNull
    public final ConstraintLayout languageRu;

    @NonNull
    public final AppCompatImageView languageRuCheck;

    public ActivitySettingsLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout languageEn,
            @NonNull AppCompatImageView languageEnCheck, @NonNull ConstraintLayout languageRu,
            @NonNull AppCompatImageView languageRuCheck) {
        this.rootView = rootView;
        this.languageEn = languageEn;
        this.languageEnCheck = languageEnCheck;
        this.languageRu = languageRu;
        this.languageRuCheck = languageRuCheck;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
