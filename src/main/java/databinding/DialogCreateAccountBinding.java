/*
 * Binds the create-account dialog's layout to typed fields. bind looks up the two buttons and the
 * title under the given root by id. When all three are found, it builds the binding with that root
 * cast to LinearLayout. If any is missing, bind throws a NullPointerException that names that
 * view's resource id. The constructor sets each field once, and getRoot hands back the same root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.nortebex.app.R;

/**
 * Holds the create-account dialog's root layout, its title and its two buttons.
 */
public final class DialogCreateAccountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonCreate;

    @NonNull
    public final MaterialButton buttonNotNow;

    @NonNull
    public final TextView title;

    public DialogCreateAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCreate,
            @NonNull MaterialButton buttonNotNow, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonCreate = buttonCreate;
        this.buttonNotNow = buttonNotNow;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks the dialog's views up in an inflated dialog_create_account; a missing one is reported
     * by its id.
     */
    @NonNull
    public static DialogCreateAccountBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the final throw names the view that failed.
        // For example, with buttonNotNow absent, id still holds R.id.buttonNotNow.
        int id = R.id.buttonCreate;
        MaterialButton buttonCreate = ViewBindings.findChildViewById(view, id);
        if (buttonCreate != null) {
            id = R.id.buttonNotNow;
            MaterialButton buttonNotNow = ViewBindings.findChildViewById(view, id);
            if (buttonNotNow != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    return new DialogCreateAccountBinding((LinearLayout) view, buttonCreate, buttonNotNow, title);
                }
            }
        }
        // This is reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
