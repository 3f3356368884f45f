/*
 * Wraps the fragment_add_server_file layout, exposing its nine child views and the
 * ConstraintLayout root as typed final fields. inflate inflates the layout, optionally attaches it
 * to a parent, and hands the root to bind, which looks up each child id in turn and passes the
 * results to the constructor. A missing child stops bind with a NullPointerException naming that
 * id, so a binding exists only when all nine children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ru.nortebex.app.R;

/**
 * Holds the .ovpn import tab: the load-file button and, once a file is read, the server form filled from it.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonLoadContainer;

    @NonNull
    public final MaterialButton buttonLoadFile;

    /**
     * Resolved by the ids etAddress, etLogin, etName and etPassword; ServerFormBinding has fields
     * with the same names but fills them from its nameInput, loginInput, passwordInput and
     * configDataInput lookups.
     */
    @NonNull
    public final TextInputEditText etAddress;

    @NonNull
    public final TextInputEditText etLogin;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final MaterialButton getEmailCode;

    @NonNull
    public final ConstraintLayout loaderContainer;

    @NonNull
    public final ConstraintLayout serverContainer;

    /**
     * Only stores the references; any null check happens in bind, not here.
     */
    public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonLoadContainer, @NonNull MaterialButton buttonLoadFile, @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword, @NonNull MaterialButton getEmailCode, @NonNull ConstraintLayout loaderContainer, @NonNull ConstraintLayout serverContainer) {
        this.rootView = rootView;
        this.buttonLoadContainer = buttonLoadContainer;
        this.buttonLoadFile = buttonLoadFile;
        this.etAddress = etAddress;
        this.etLogin = etLogin;
        this.etName = etName;
        this.etPassword = etPassword;
        this.getEmailCode = getEmailCode;
        this.loaderContainer = loaderContainer;
        this.serverContainer = serverContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout params are ignored and the root stays detached.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind expects; parent,
        // when given, only supplies layout params until the manual attach below.
        View root = inflater.inflate(R.layout.fragment_add_server_file, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path can name the view that was not found.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first failure; any break leaves the
            // labeled block and skips the constructor.
            id = R.id.button_load_container;
            ConstraintLayout buttonLoadContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoadContainer == null) {
                break missingId;
            }
            id = R.id.button_load_file;
            MaterialButton buttonLoadFile = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoadFile == null) {
                break missingId;
            }
            id = R.id.etAddress;
            TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }
            id = R.id.etLogin;
            TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
            if (etLogin == null) {
                break missingId;
            }
            id = R.id.etName;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.get_email_code;
            MaterialButton getEmailCode = ViewBindings.findChildViewById(rootView, id);
            if (getEmailCode == null) {
                break missingId;
            }
            id = R.id.loader_container;
            ConstraintLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (loaderContainer == null) {
                break missingId;
            }
            id = R.id.server_container;
            ConstraintLayout serverContainer = ViewBindings.findChildViewById(rootView, id);
            if (serverContainer == null) {
                break missingId;
            }
            // The cast runs only after all nine children are found; a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new LoginBinding((ConstraintLayout) rootView, buttonLoadContainer, buttonLoadFile, etAddress, etLogin, etName, etPassword, getEmailCode, loaderContainer, serverContainer);
        }
        // Example: if etLogin is the first missing view, id is R.id.etLogin and the message ends
        // with its resource name in the package:id/etLogin form; etName and the ids after it are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
