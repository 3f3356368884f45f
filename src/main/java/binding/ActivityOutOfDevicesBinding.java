/*
 * Inflates activity_out_of_devices and binds its four required children. inflate(inflater) and
 * inflate(inflater, parent, attach) both end in bind(View), which checks the children in a fixed
 * order. bind(View) throws a NullPointerException naming the first id it cannot find. It casts the
 * root to ConstraintLayout, so the layout's root must be one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import ru.nortebex.app.R;

/**
 * Holds the out-of-devices screen: the device count and its three ways out (add a device, a higher tariff, sign a device out).
 */
public final class ActivityOutOfDevicesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A whole ConstraintLayout rather than a button, so the tap target is the container found
     * under the add_more_device id.
     */
    @NonNull
    public final ConstraintLayout addMoreDevice;

    @NonNull
    public final MaterialButton buttonNoTariffUpper;

    @NonNull
    public final MaterialTextView deviceCount;

    @NonNull
    public final MaterialButton exitDevice;

    public ActivityOutOfDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout addMoreDevice, @NonNull MaterialButton buttonNoTariffUpper, @NonNull MaterialTextView deviceCount, @NonNull MaterialButton exitDevice) {
        this.rootView = rootView;
        this.addMoreDevice = addMoreDevice;
        this.buttonNoTariffUpper = buttonNoTariffUpper;
        this.deviceCount = deviceCount;
        this.exitDevice = exitDevice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOutOfDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOutOfDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; with attachToParent true the method adds the view to
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_out_of_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOutOfDevicesBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the error path reports the child that was not found.
        int id;
        // Any break jumps past the return to the error code; only when all four lookups succeed
        // does a binding get built.
        missingId: {
            // This resource id is snake_case (add_more_device, exit_device) while the fields are
            // camelCase, so the layout ids must keep these exact names.
            id = R.id.add_more_device;
            ConstraintLayout addMoreDevice = ViewBindings.findChildViewById(rootView, id);
            if (addMoreDevice == null) {
                break missingId;
            }
            id = R.id.buttonNoTariffUpper;
            MaterialButton buttonNoTariffUpper = ViewBindings.findChildViewById(rootView, id);
            if (buttonNoTariffUpper == null) {
                break missingId;
            }
            id = R.id.deviceCount;
            MaterialTextView deviceCount = ViewBindings.findChildViewById(rootView, id);
            if (deviceCount == null) {
                break missingId;
            }
            id = R.id.exit_device;
            MaterialButton exitDevice = ViewBindings.findChildViewById(rootView, id);
            if (exitDevice == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails here with ClassCastException instead of
            // the missing-view message.
            return new ActivityOutOfDevicesBinding((ConstraintLayout) rootView, addMoreDevice, buttonNoTariffUpper, deviceCount, exitDevice);
        }
        // getResourceName gives the full package:id/name form used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
