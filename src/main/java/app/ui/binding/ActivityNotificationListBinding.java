/*
 * Wraps the notification list layout: inflate builds the tree, and bind resolves the list, the
 * empty-list view and the loading overlay by ID, in that order, before any field can be used. A
 * missing view stops bind with an exception naming its resource, so a binding returned by bind
 * always has all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.nortebex.app.R;

/**
 * Holds the notifications list screen: the list, the empty-list text and the loading overlay.
 */
public final class ActivityNotificationListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerNotifications;

    @NonNull
    public final View noNotifications;

    /**
     * Typed as plain View, unlike the ConstraintLayout loading overlay of the add-server binding,
     * so callers can only use View methods such as visibility on it.
     */
    @NonNull
    public final View loadingContainer;

    public ActivityNotificationListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerNotifications, @NonNull View noNotifications, @NonNull View loadingContainer) {
        this.rootView = rootView;
        this.recyclerNotifications = recyclerNotifications;
        this.noNotifications = noNotifications;
        this.loadingContainer = loadingContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout parameters matching the parent,
        // while the explicit addView below does the attaching; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_notifications;
            RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
            if (recyclerNotifications == null) {
                break missingId;
            }
            id = R.id.no_notifications;
            View noNotifications = ViewBindings.findChildViewById(rootView, id);
            if (noNotifications == null) {
                break missingId;
            }
            // This ID is camelCase unlike the other two, so the layout must spell it
            // loadingContainer exactly for the lookup to succeed.
            id = R.id.loadingContainer;
            View loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            return new ActivityNotificationListBinding((ConstraintLayout) rootView, recyclerNotifications, noNotifications, loadingContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
