/*
 * Wraps the help article layout, giving typed access to its root and body text plus an optional
 * question list. inflate builds the tree from the article layout and passes the root to bind,
 * where body is required and the question container is looked up without a check.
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
import com.google.android.material.textview.MaterialTextView;
import ru.nortebex.app.R;

/**
 * Holds the help article screen's root layout and its body text.
 */
public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView body;

    /** The FAQ list of the help screen (activity_help); the article screen has none. */
    public final ViewGroup questionsContainer;

    /**
     * Two-argument form for layouts without a question list; it delegates with null, so
     * questionsContainer is null for every binding built this way.
     */
    public ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body) {
        this(rootView, body, null);
    }

    public ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body, ViewGroup questionsContainer) {
        this.rootView = rootView;
        this.body = body;
        this.questionsContainer = questionsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_help_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.body;
            MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            // No null check here: when the inflated layout has no questions_container, the field
            // is left null instead of failing, and callers must test it before use.
            ViewGroup questionsContainer = ViewBindings.findChildViewById(rootView, R.id.questions_container);
            return new ActivityHelpBinding((ConstraintLayout) rootView, body, questionsContainer);
        }
        // Only the body lookup can break out of the block, so the message always names the body
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
