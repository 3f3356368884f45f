/*
 * Wraps one inflated item_notification row: inflate creates it from that layout, and bind resolves
 * nine child views, most of them under notification_-prefixed IDs, into typed fields. A row
 * lacking any of them makes bind throw with that view's resource name, so every binding returned
 * by bind is complete. The fields are final, so one binding serves one row view for its whole
 * life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import ru.nortebex.app.R;

/**
 * Holds one row of the notifications list (item_notification): date, time, emoji icon, title, description, read check, container, spacer and divider.
 */
public final class DeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final View divider;

    /**
     * Bound from R.id.notification_check, not R.id.check; the field names drop the notification_
     * prefix the layout IDs use.
     */
    @NonNull
    public final AppCompatImageView check;

    @NonNull
    public final MaterialTextView date;

    @NonNull
    public final MaterialTextView description;

    /**
     * A MaterialTextView rather than an image view, so it is set with text, not a drawable.
     */
    @NonNull
    public final MaterialTextView icon;

    @NonNull
    public final MaterialTextView time;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final ConstraintLayout spacer;

    public DeviceBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat container, @NonNull View divider, @NonNull AppCompatImageView check, @NonNull MaterialTextView date, @NonNull MaterialTextView description, @NonNull MaterialTextView icon, @NonNull MaterialTextView time, @NonNull MaterialTextView title, @NonNull ConstraintLayout spacer) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.check = check;
        this.date = date;
        this.description = description;
        this.icon = icon;
        this.time = time;
        this.title = title;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the parent but attach false gives the row layout parameters of the parent's
     * type; with attachToParent true, parent must be non-null since addView is called on it.
     */
    @NonNull
    public static DeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first and breaks out of the block on null, so after the block id is
     * exactly the ID that failed. For example, a row with no notification_time view gets past
     * container, divider, check, date, description and icon, then fails there.
     */
    @NonNull
    public static DeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.notification_check;
            AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }
            id = R.id.notification_date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.notification_description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.notification_icon;
            MaterialTextView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.notification_time;
            MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.notification_title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.spacer;
            // spacer is typed as a ConstraintLayout, so the view with this ID must be one for the
            // assignment to succeed.
            ConstraintLayout spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so item_notification's top view must be a
            // ConstraintLayout.
            return new DeviceBinding((ConstraintLayout) rootView, container, divider, check, date, description, icon, time, title, spacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
