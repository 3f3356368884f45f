package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Shared holder for the logo, container and title views of flag layouts. The root view goes to the
 * superclass constructor.
 */
public abstract class BaseFlagBinding extends a4.d_2 {

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView title;

    public BaseFlagBinding(View root, AppCompatImageView logo, ConstraintLayout container, MaterialTextView title) {
        super(root);
        this.logo = logo;
        this.container = container;
        this.title = title;
    }

}
