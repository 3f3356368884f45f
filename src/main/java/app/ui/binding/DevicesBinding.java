/*
 * Wraps the inflated activity_devices layout so callers reach its sixteen views, the root plus
 * fifteen children, through typed final fields. Callers either call inflate, which inflates the
 * layout and passes the root to bind, or call bind directly on a view that is already inflated.
 * bind resolves the fifteen child ids in a fixed order and hands them, with the cast root, to the
 * constructor. The first id it cannot find stops the bind with a NullPointerException, so no
 * partly filled binding is ever returned. Once built, the references never change, since every
 * field is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import ru.nortebex.app.R;

/**
 * Holds the devices screen: the current device card, the warning block, the devices list, the add-device button and the loading overlay.
 */
public final class DevicesBinding implements ViewBinding {
    /**
     * The same object getRoot returns; bind casts the view it was given to ConstraintLayout, so a
     * layout whose root is another type fails in bind with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonAddCard;

    @NonNull
    public final ConstraintLayout circleBox;

    @NonNull
    public final MaterialButton createNewAccount;

    @NonNull
    public final ConstraintLayout currentDeviceInfo;

    @NonNull
    public final MaterialTextView currentDeviceLastActive;

    @NonNull
    public final MaterialTextView currentDeviceName;

    @NonNull
    public final MaterialTextView currentDeviceVersion;

    @NonNull
    public final LinearLayout deviceWarning;

    /**
     * Read as a ConstraintLayout here, while MyServersBinding reads the same id name as a
     * LinearProgressIndicator; each binding depends on its own layout's view type, and a type that
     * does not match would surface as a ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final MaterialTextView materialTextView15;

    @NonNull
    public final MaterialTextView materialTextView35;

    @NonNull
    public final RecyclerView recyclerDevices;

    @NonNull
    public final AppCompatImageView removeDevice;

    @NonNull
    public final MaterialTextView warningMessage;

    @NonNull
    public final MaterialTextView warningTitle;

    /**
     * Only stores the references and checks nothing, so code that builds a binding without going
     * through bind must supply non-null views itself.
     */
    public DevicesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonAddCard, @NonNull ConstraintLayout circleBox, @NonNull MaterialButton createNewAccount, @NonNull ConstraintLayout currentDeviceInfo, @NonNull MaterialTextView currentDeviceLastActive, @NonNull MaterialTextView currentDeviceName, @NonNull MaterialTextView currentDeviceVersion, @NonNull LinearLayout deviceWarning, @NonNull ConstraintLayout loadingContainer, @NonNull MaterialTextView materialTextView15, @NonNull MaterialTextView materialTextView35, @NonNull RecyclerView recyclerDevices, @NonNull AppCompatImageView removeDevice, @NonNull MaterialTextView warningMessage, @NonNull MaterialTextView warningTitle) {
        this.rootView = rootView;
        this.buttonAddCard = buttonAddCard;
        this.circleBox = circleBox;
        this.createNewAccount = createNewAccount;
        this.currentDeviceInfo = currentDeviceInfo;
        this.currentDeviceLastActive = currentDeviceLastActive;
        this.currentDeviceName = currentDeviceName;
        this.currentDeviceVersion = currentDeviceVersion;
        this.deviceWarning = deviceWarning;
        this.loadingContainer = loadingContainer;
        this.materialTextView15 = materialTextView15;
        this.materialTextView35 = materialTextView35;
        this.recyclerDevices = recyclerDevices;
        this.removeDevice = removeDevice;
        this.warningMessage = warningMessage;
        this.warningTitle = warningTitle;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers get the layout type without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater ignores the root's layout params, and the root stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent; the parent still supplies layout params. If it attached here, bind would
        // receive the parent instead of the layout root.
        View root = inflater.inflate(R.layout.activity_devices, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the attach, so when a view is missing the root has already been added to
        // parent before the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static DevicesBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below;
        // reaching the return means all fifteen children were found.
        missingId: {
            id = R.id.button_add_card;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id.
            ConstraintLayout buttonAddCard = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddCard == null) {
                break missingId;
            }
            id = R.id.circle_box;
            ConstraintLayout circleBox = ViewBindings.findChildViewById(rootView, id);
            if (circleBox == null) {
                break missingId;
            }
            id = R.id.createNewAccount;
            MaterialButton createNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (createNewAccount == null) {
                break missingId;
            }
            id = R.id.currentDeviceInfo;
            ConstraintLayout currentDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceInfo == null) {
                break missingId;
            }
            id = R.id.currentDeviceLastActive;
            MaterialTextView currentDeviceLastActive = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceLastActive == null) {
                break missingId;
            }
            id = R.id.currentDeviceName;
            MaterialTextView currentDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceName == null) {
                break missingId;
            }
            id = R.id.currentDeviceVersion;
            MaterialTextView currentDeviceVersion = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceVersion == null) {
                break missingId;
            }
            id = R.id.device_warning;
            LinearLayout deviceWarning = ViewBindings.findChildViewById(rootView, id);
            if (deviceWarning == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.materialTextView15;
            MaterialTextView materialTextView15 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView15 == null) {
                break missingId;
            }
            id = R.id.materialTextView35;
            MaterialTextView materialTextView35 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView35 == null) {
                break missingId;
            }
            id = R.id.recycler_devices;
            RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDevices == null) {
                break missingId;
            }
            id = R.id.removeDevice;
            AppCompatImageView removeDevice = ViewBindings.findChildViewById(rootView, id);
            if (removeDevice == null) {
                break missingId;
            }
            id = R.id.warningMessage;
            MaterialTextView warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }
            id = R.id.warningTitle;
            MaterialTextView warningTitle = ViewBindings.findChildViewById(rootView, id);
            if (warningTitle == null) {
                break missingId;
            }
            // The root is cast only after every child has been found, so a missing child is
            // reported before a root of the wrong type.
            return new DevicesBinding((ConstraintLayout) rootView, buttonAddCard, circleBox, createNewAccount, currentDeviceInfo, currentDeviceLastActive, currentDeviceName, currentDeviceVersion, deviceWarning, loadingContainer, materialTextView15, materialTextView35, recyclerDevices, removeDevice, warningMessage, warningTitle);
        }
        // Example: if button_add_card is found but circle_box is not, id is R.id.circle_box and
        // the message ends with its resource name in the package:id/circle_box form. Only the
        // first missing view is reported, because later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
