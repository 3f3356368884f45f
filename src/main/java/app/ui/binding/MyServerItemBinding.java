/*
 * Wraps one item_my_servers row, exposing its three child views and the ConstraintLayout root as
 * typed final fields. Callers either inflate the row, optionally attaching it to a parent, or call
 * bind on a row that is already inflated. bind checks the three ids in order and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.nortebex.app.R;

/**
 * Holds one row of the user's servers list: its name, the row button and the remove icon.
 */
public final class MyServerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameMyServers;

    /**
     * Typed as a plain View, so any view type under this id binds; callers get no button-specific
     * methods without a cast.
     */
    @NonNull
    public final View button;

    @NonNull
    public final ImageView appCompatImageView3;

    /**
     * Only stores the references; it checks nothing, so callers outside bind must pass non-null
     * views.
     */
    public MyServerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameMyServers, @NonNull View button, @NonNull ImageView appCompatImageView3) {
        this.rootView = rootView;
        this.nameMyServers = nameMyServers;
        this.button = button;
        this.appCompatImageView3 = appCompatImageView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyServerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching, so the returned root is the row itself and not the
        // parent passed in.
        View root = inflater.inflate(R.layout.item_my_servers, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyServerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order of lookup is nameMyServers, button, appCompatImageView3; the first one absent
            // ends the search.
            id = R.id.nameMyServers;
            TextView nameMyServers = ViewBindings.findChildViewById(rootView, id);
            if (nameMyServers == null) {
                break missingId;
            }
            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.appCompatImageView3;
            ImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView3 == null) {
                break missingId;
            }
            // A row whose root is not a ConstraintLayout fails with a ClassCastException here,
            // after all three children were found.
            return new MyServerItemBinding((ConstraintLayout) rootView, nameMyServers, button, appCompatImageView3);
        }
        // Example: if nameMyServers and button are found but appCompatImageView3 is not, the
        // message ends with the package:id/appCompatImageView3 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
