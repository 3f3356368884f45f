/*
 * Wraps the connection info layout: inflate builds it from its resource, and bind resolves nine
 * required views by ID, in field order, before calling the constructor. If any lookup returns
 * null, bind stops and throws with the resource name of that view, so a binding returned by bind
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.nortebex.app.R;

/**
 * Holds the connection info screen: server name and flag, the fast mark, the connection time, the
 * IP with its copy button, and the active or failed connection views. connectionTime and timeText
 * are the one time view, under the two names the screen and its timer use.
 */
public final class ConnectionInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View fastInfo;
    @NonNull
    public final View activeConnectionContainer;
    @NonNull
    public final View errorConnection;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final TextView ipText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView connectionTime;
    @NonNull
    public final AppCompatImageView svgImageView2;
    @NonNull
    public final View copyIpAddress;

    /**
     * Takes ten views but fills eleven fields, since one parameter feeds two; changing its order
     * or count means changing the call in bind to match.
     */
    public ConnectionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View fastInfo, @NonNull View activeConnectionContainer, @NonNull View errorConnection, @NonNull TextView statusLabel, @NonNull TextView ipText, @NonNull TextView nameText, @NonNull TextView connectionTime, @NonNull AppCompatImageView svgImageView2, @NonNull View copyIpAddress) {
        this.rootView = rootView;
        this.fastInfo = fastInfo;
        this.activeConnectionContainer = activeConnectionContainer;
        this.errorConnection = errorConnection;
        this.statusLabel = statusLabel;
        this.ipText = ipText;
        this.nameText = nameText;
        // No separate lookup exists for timeText; bind finds only R.id.connectionTime, and this
        // line points the second field at that same view.
        this.timeText = connectionTime;
        this.connectionTime = connectionTime;
        this.svgImageView2 = svgImageView2;
        this.copyIpAddress = copyIpAddress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout parameters but never lets the inflater attach; the
        // addView below does that when asked, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_connection_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectionInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow the constructor's order, so the first missing view in this list is
            // the one reported; e.g. if only copyIpAddress is absent, the eight views before it
            // are found and the message names copyIpAddress.
            id = R.id.fastInfo;
            View fastInfo = ViewBindings.findChildViewById(rootView, id);
            if (fastInfo == null) {
                break missingId;
            }
            id = R.id.activeConnectionContainer;
            View activeConnectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (activeConnectionContainer == null) {
                break missingId;
            }
            id = R.id.errorConnection;
            View errorConnection = ViewBindings.findChildViewById(rootView, id);
            if (errorConnection == null) {
                break missingId;
            }
            id = R.id.statusLabel;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }
            id = R.id.ipText;
            TextView ipText = ViewBindings.findChildViewById(rootView, id);
            if (ipText == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.connectionTime;
            TextView connectionTime = ViewBindings.findChildViewById(rootView, id);
            if (connectionTime == null) {
                break missingId;
            }
            // Typed as AppCompatImageView, so the view under this ID must be that class or a
            // subclass, otherwise the assignment throws ClassCastException.
            id = R.id.svgImageView2;
            AppCompatImageView svgImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (svgImageView2 == null) {
                break missingId;
            }
            id = R.id.copyIpAddress;
            View copyIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (copyIpAddress == null) {
                break missingId;
            }
            return new ConnectionInfoBinding((ConstraintLayout) rootView, fastInfo, activeConnectionContainer, errorConnection, statusLabel, ipText, nameText, connectionTime, svgImageView2, copyIpAddress);
        }
        // Only reached by a break, with id still holding the failed lookup's value;
        // getResourceName turns it into package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
