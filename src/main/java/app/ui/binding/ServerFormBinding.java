/*
 * Wraps a form layout whose root is a LinearLayout, resolving its four text inputs and save button
 * in bind and passing them to the constructor. Unlike the other bindings with bind here, it has no
 * inflate methods: the caller must already hold the inflated form view and hand it to bind. The
 * constructor stores each input twice, once under its own name and once under an et-prefixed
 * alias, so both fields point to the same widget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ru.nortebex.app.R;

/**
 * Holds the server form included at server_container: name, login, password, config data and the save button.
 */
public class ServerFormBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a form whose root is another type fails
     * there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText loginInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputEditText configDataInput;

    @NonNull
    public final MaterialButton saveButton;

    /** The same inputs under the names the add-server form uses (the address is the config data). */
    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputEditText etLogin;

    @NonNull
    public final TextInputEditText etPassword;

    /**
     * The same object as configDataInput, so text set through one field is read back through the
     * other.
     */
    @NonNull
    public final TextInputEditText etAddress;

    /**
     * The aliases are copied from the parameters, not looked up again, so a direct constructor
     * call also fills them; all ten fields are final and cannot be pointed elsewhere later.
     */
    public ServerFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText loginInput, @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText configDataInput, @NonNull MaterialButton saveButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.loginInput = loginInput;
        this.passwordInput = passwordInput;
        this.configDataInput = configDataInput;
        this.saveButton = saveButton;
        this.etName = nameInput;
        this.etLogin = loginInput;
        this.etPassword = passwordInput;
        this.etAddress = configDataInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to build this binding from a view; it needs the form root itself, because
     * findChildViewById searches only the root's descendants.
     */
    @NonNull
    public static ServerFormBinding bind(@NonNull View rootView) {
        // id keeps the id of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            // Lookups run in the order nameInput, loginInput, passwordInput, configDataInput,
            // saveButton, and stop at the first one not found.
            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.loginInput;
            TextInputEditText loginInput = ViewBindings.findChildViewById(rootView, id);
            if (loginInput == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.configDataInput;
            TextInputEditText configDataInput = ViewBindings.findChildViewById(rootView, id);
            if (configDataInput == null) {
                break missingId;
            }
            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root is cast only after all five children are found, so a missing child is
            // reported before a wrong root type.
            return new ServerFormBinding((LinearLayout) rootView, nameInput, loginInput, passwordInput, configDataInput, saveButton);
        }
        // Example: if configDataInput is absent, id is R.id.configDataInput and the message ends
        // with its package:id/configDataInput resource name; saveButton is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
