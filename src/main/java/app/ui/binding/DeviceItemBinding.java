/*
 * Wraps one item_devices row: inflate builds it from that layout, and bind finds seven children by
 * ID in a fixed order, then passes them with the cast root to the constructor. A missing child
 * makes bind throw naming that child's resource, so a binding returned by bind holds no null
 * field. Each binding refers only to the row it was built from.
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
 * Holds one row of the devices list: name, last activity, app version, icon, remove button, background and the row text.
 */
public final class DeviceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameDevices;

    @NonNull
    public final TextView activeDevice;

    @NonNull
    public final TextView versionApp;

    @NonNull
    public final TextView text;

    @NonNull
    public final View removeDevice;

    /**
     * Stores its arguments unchecked; only bind verifies that each view exists.
     */
    public DeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background, @NonNull ImageView icon, @NonNull TextView nameDevices, @NonNull TextView activeDevice, @NonNull TextView versionApp, @NonNull TextView text, @NonNull View removeDevice) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.nameDevices = nameDevices;
        this.activeDevice = activeDevice;
        this.versionApp = versionApp;
        this.text = text;
        this.removeDevice = removeDevice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout parameters; the inflater never attaches, and the addView
        // below requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup and still holds that value when a null result breaks out of
        // the labeled block, which is how the error message can name the view. For example, with
        // nameDevices absent, background and icon are found first and the message names
        // nameDevices.
        int id;
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.nameDevices;
            TextView nameDevices = ViewBindings.findChildViewById(rootView, id);
            if (nameDevices == null) {
                break missingId;
            }
            id = R.id.activeDevice;
            TextView activeDevice = ViewBindings.findChildViewById(rootView, id);
            if (activeDevice == null) {
                break missingId;
            }
            id = R.id.versionApp;
            TextView versionApp = ViewBindings.findChildViewById(rootView, id);
            if (versionApp == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.removeDevice;
            View removeDevice = ViewBindings.findChildViewById(rootView, id);
            if (removeDevice == null) {
                break missingId;
            }
            // The root is cast, not searched, so item_devices must have a ConstraintLayout at its
            // top or this throws ClassCastException.
            return new DeviceItemBinding((ConstraintLayout) rootView, background, icon, nameDevices, activeDevice, versionApp, text, removeDevice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
