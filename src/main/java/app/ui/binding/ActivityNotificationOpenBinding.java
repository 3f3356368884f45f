/*
 * Wraps the opened-notification layout: inflate builds the tree from the layout resource, then
 * bind resolves seven text and button views by ID. Lookups run in a fixed order and stop at the
 * first absent view, throwing with that view's resource name. A binding returned by bind therefore
 * has every field set and the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.nortebex.app.R;

/**
 * Holds one opened notification: its title and text views and the link buttons.
 */
public final class ActivityNotificationOpenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textBody;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final View buttonUrl;

    @NonNull
    public final View buttonInternalUrl;

    /**
     * Assigns the eight references without validation; only bind guarantees the fields are
     * non-null, so code building this directly must pass real views.
     */
    public ActivityNotificationOpenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView textTitle, @NonNull TextView textBody, @NonNull TextView textContent, @NonNull View buttonUrl, @NonNull View buttonInternalUrl) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.textTitle = textTitle;
        this.textBody = textBody;
        this.textContent = textContent;
        this.buttonUrl = buttonUrl;
        this.buttonInternalUrl = buttonInternalUrl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, for a caller that will place the root
        // itself, e.g. through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationOpenBinding bind(@NonNull View rootView) {
        // The labeled block lets any of the seven null checks jump straight to the error path. id
        // is updated before each lookup, so the error reports the view that was not found, e.g.
        // text_body when title_view, subtitle_view and text_title were found but it was not.
        int id;
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.text_body;
            TextView textBody = ViewBindings.findChildViewById(rootView, id);
            if (textBody == null) {
                break missingId;
            }
            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }
            id = R.id.button_url;
            View buttonUrl = ViewBindings.findChildViewById(rootView, id);
            if (buttonUrl == null) {
                break missingId;
            }
            id = R.id.button_internal_url;
            View buttonInternalUrl = ViewBindings.findChildViewById(rootView, id);
            if (buttonInternalUrl == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned views; the root cast fails with
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityNotificationOpenBinding((ConstraintLayout) rootView, titleView, subtitleView, textTitle, textBody, textContent, buttonUrl, buttonInternalUrl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
