/*
 * Holds references to the root and three child views, passed in already inflated since there is no
 * inflate or bind here; the constructor stores them without checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the success screen's root layout, its button, its picture and its title.
 */
public final class ActivitySuccesfulAuthBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton go;

    @NonNull
    public final AppCompatImageView imageViewSvg;

    @NonNull
    public final MaterialTextView titleText;

    public ActivitySuccesfulAuthBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton go,
            @NonNull AppCompatImageView imageViewSvg, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.go = go;
        this.imageViewSvg = imageViewSvg;
        this.titleText = titleText;
    }

    /**
     * Returns the ConstraintLayout as a plain View, the type the ViewBinding interface requires;
     * rootView keeps the narrower type for callers that need it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
