/*
 * Inflates the item_server layout and wraps its four required child views in one object. The
 * static inflate methods always end in the static bind(View), which looks each child up by id and
 * fails with the first absent id's resource name. The mutable item field is separate state that
 * callers set through the instance bind(item). It is not filled by the static bind(View), so a
 * fresh binding starts with item null.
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
import app.vpn.VpnServerData;
import ru.nortebex.app.R;

/**
 * Holds one row of the all-servers list: the country image, the server name, its status line and
 * the tappable row; bind(item) keeps the server the row shows.
 */
public final class ServerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView info;

    @NonNull
    public final View button;

    @NonNull
    public final ImageView serverCountryImage;

    /**
     * Null until the instance bind(item) is called; the adapter code that reads it must allow for
     * null.
     */
    @Nullable
    public VpnServerData item;

    public ServerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name, @NonNull TextView info, @NonNull View button, @NonNull ImageView serverCountryImage) {
        this.rootView = rootView;
        this.name = name;
        this.info = info;
        this.button = button;
        this.serverCountryImage = serverCountryImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Keeps the server this row shows. */
    public void bind(@Nullable VpnServerData item) {
        this.item = item;
    }

    @NonNull
    public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row, since there is no parent to inherit layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that layout params come from parent while adding
        // stays under this method's control. A true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServerItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it names exactly the child that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below. Only
        // a full set of four views reaches the constructor.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.serverCountryImage;
            ImageView serverCountryImage = ViewBindings.findChildViewById(rootView, id);
            if (serverCountryImage == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new ServerItemBinding((ConstraintLayout) rootView, name, info, button, serverCountryImage);
        }
        // Turns the numeric id into its full resource name (package:id/name) for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
