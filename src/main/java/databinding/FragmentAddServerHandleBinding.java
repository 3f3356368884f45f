/*
 * Builds the manual add-server form binding, either by inflating fragment_add_server_handle or by
 * binding a root that is already inflated. Both inflate overloads end in bind. bind finds the four
 * text fields and the continue button in turn and throws a NullPointerException naming the first
 * id it cannot find. The views are handed to ServerFormBinding, and the continue button is also
 * kept here as its own field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.binding.ServerFormBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ru.nortebex.app.R;

/**
 * Holds the manual add-server form: name, address, login, password and the continue button; it is the server
 * form (ServerFormBinding) that the save and back handlers read.
 */
public final class FragmentAddServerHandleBinding extends ServerFormBinding {
    @NonNull
    public final MaterialButton buttonContinue;

    public FragmentAddServerHandleBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etName, @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etPassword, @NonNull MaterialButton buttonContinue) {
        // The superclass receives address after login and password, not in this constructor's
        // order. Keep that mapping when either parameter list changes.
        super(rootView, etName, etLogin, etPassword, etAddress, buttonContinue);
        this.buttonContinue = buttonContinue;
    }

    @NonNull
    public static FragmentAddServerHandleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddServerHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so it returns the layout's own root, which is what bind needs.
        // The root is added to the parent by hand only when attachToParent is set. In that case
        // parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_server_handle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddServerHandleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break to the shared throw while id still holds
        // the failing view's id. For example, if etLogin is absent, the message names
        // R.id.etLogin.
        missingId: {
            id = R.id.etName;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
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
            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.buttonContinue;
            MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast fails.
            return new FragmentAddServerHandleBinding((LinearLayout) rootView, etName, etAddress, etLogin, etPassword, buttonContinue);
        }
        // This is reached only through a break, and it turns the failing id into its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
