/*
 * Holds the image, layout and text views of a flag item and passes the root view to the a4.d_2
 * base. Each view is kept in two fields, and both fields refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public abstract class BaseFlagBinding extends a4.d_2 {

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView title;

    /** The same views under the names the data-binding mapper (DataBinderMapperImpl) reads. */
    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView nameText;

    /**
     * No null check is made. logo, container and title each land in two fields, so a change made
     * through either name of a pair shows through the other.
     */
    public BaseFlagBinding(View root, AppCompatImageView logo, ConstraintLayout container, MaterialTextView title) {
        super(root);
        this.logo = logo;
        this.container = container;
        this.title = title;
        this.flagImage = logo;
        this.rootLayout = container;
        this.nameText = title;
    }

}
