/*
 * Holds the view references for a profile edit layout: an outer ConstraintLayout, two buttons,
 * four text inputs, a content layout, a footer and a toolbar. The constructor stores each view
 * twice, under a layout-style name and under a screen-style name. getRoot returns the outer
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ProfileEditBinding implements ViewBinding {
    /**
     * This is the outermost layout that getRoot returns. It is passed separately from
     * fragmentContent.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton attentionAddress;

    @NonNull
    public final MaterialButton attentionEmail;

    @NonNull
    public final TextInputEditText contentAddress;

    @NonNull
    public final TextInputEditText contentEmail;

    @NonNull
    public final TextInputEditText contentPhone;

    @NonNull
    public final TextInputEditText contentUserName;

    @NonNull
    public final ConstraintLayout fragmentContent;

    @NonNull
    public final LinearLayout fragmentFooter;

    @NonNull
    public final MaterialToolbar fragmentHeader;

    // The names ActivityMyServerInfo reads, for the same views (the constructor takes them in the
    // order the screen passes them: connect, delete, ip, login, name, password, loading, credentials, toolbar).
    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final LinearLayout serverLoginCredentials;

    @NonNull
    public final MaterialToolbar toolbar;

    public ProfileEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton attentionAddress, @NonNull MaterialButton attentionEmail,
            @NonNull TextInputEditText contentAddress,
            @NonNull TextInputEditText contentEmail, @NonNull TextInputEditText contentPhone,
            @NonNull TextInputEditText contentUserName,
            @NonNull ConstraintLayout fragmentContent, @NonNull LinearLayout fragmentFooter,
            @NonNull MaterialToolbar fragmentHeader) {
        this.rootView = rootView;
        this.attentionAddress = attentionAddress;
        this.attentionEmail = attentionEmail;
        this.contentAddress = contentAddress;
        this.contentEmail = contentEmail;
        this.contentPhone = contentPhone;
        this.contentUserName = contentUserName;
        this.fragmentContent = fragmentContent;
        this.fragmentFooter = fragmentFooter;
        this.fragmentHeader = fragmentHeader;
        // Every alias from here on is the same object as a field set above. Nothing is copied, so
        // state set through one name is visible through the other.
        this.saveButton = attentionAddress;
        this.cancelButton = attentionEmail;
        // The pairing is crosswise. nameInput holds the same view as contentAddress, and
        // addressInput the same as contentUserName. Check this before wiring input handling by
        // name.
        this.nameInput = contentAddress;
        this.emailInput = contentEmail;
        this.phoneInput = contentPhone;
        this.addressInput = contentUserName;
        // The loading container is the inner content layout, not rootView. The credentials group
        // is the footer LinearLayout.
        this.loadingContainer = fragmentContent;
        this.serverLoginCredentials = fragmentFooter;
        this.toolbar = fragmentHeader;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
