/*
 * Wraps the activity_my_servers layout, exposing the ConstraintLayout root and three children as
 * typed final fields. inflate inflates the layout, optionally attaches it to a parent, and passes
 * the root to bind; bind looks up each child id in order and builds the binding only when all
 * three are present. The first missing id ends bind with a NullPointerException carrying that id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import ru.nortebex.app.R;

/**
 * Holds the my-servers screen: the add-server row, the progress bar and the servers list.
 */
public final class MyServersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat addServer;

    /**
     * A LinearProgressIndicator here, while DevicesBinding reads an id of the same name as a
     * ConstraintLayout; each binding relies on its own layout's view type.
     */
    @NonNull
    public final LinearProgressIndicator loadingContainer;

    @NonNull
    public final RecyclerView myServers;

    /**
     * Only stores the references; nothing is checked, so direct callers must pass non-null views.
     */
    public MyServersBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat addServer, @NonNull LinearProgressIndicator loadingContainer, @NonNull RecyclerView myServers) {
        this.rootView = rootView;
        this.addServer = addServer;
        this.loadingContainer = loadingContainer;
        this.myServers = myServers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyServersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root rather than the parent,
        // which only supplies layout params.
        View root = inflater.inflate(R.layout.activity_my_servers, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this throws a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyServersBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            // Checked in the order add_server, loadingContainer, my_servers; the first failure
            // stops the search.
            id = R.id.add_server;
            LinearLayoutCompat addServer = ViewBindings.findChildViewById(rootView, id);
            if (addServer == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            LinearProgressIndicator loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.my_servers;
            RecyclerView myServers = ViewBindings.findChildViewById(rootView, id);
            if (myServers == null) {
                break missingId;
            }
            // The root is cast only once all three children are found; a root of another type
            // fails with a ClassCastException.
            return new MyServersBinding((ConstraintLayout) rootView, addServer, loadingContainer, myServers);
        }
        // Example: if my_servers is the only one absent, id is R.id.my_servers and the message
        // ends with its package:id/my_servers resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
