package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * The data binding of item_all_servers, as DataBinderMapperImpl builds it: the row and its icon,
 * title, subtitle, details and end image. The layout declares no variables, so a binding pass
 * only clears the pending flags.
 */
public final class ItemAllServersBinding extends a4.d_2 {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView detailsText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatImageView endImage;

    // pending-rebind flags
    public long dirtyFlags;

    public ItemAllServersBinding(View root, ConstraintLayout rootLayout, MaterialTextView detailsText,
            AppCompatImageView iconImage, MaterialTextView subtitleText, MaterialTextView titleText,
            AppCompatImageView endImage) {
        super(root);
        this.rootLayout = rootLayout;
        this.detailsText = detailsText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.endImage = endImage;
    }

    @Override
    public final boolean b() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
