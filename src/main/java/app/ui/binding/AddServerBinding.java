/*
 * Wraps the add-server layout: inflate builds the tree from its resource, and bind finds the
 * loading overlay, the tab strip and the pager by ID, failing with the resource name of the first
 * one absent. The tabs and the pager are only held side by side here; any link between them is
 * made by the code using this binding.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.nortebex.app.R;

/**
 * Holds the add-server screen: loading overlay, the two tabs and their pager.
 */
public final class AddServerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up as a ConstraintLayout, so the view with this ID must be that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewPager;

    public AddServerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingContainer, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens in the next step,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddServerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingContainer;
            ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // All three lookups succeeded; the root is cast, not searched, so it must itself be a
            // ConstraintLayout.
            return new AddServerBinding((ConstraintLayout) rootView, loadingContainer, tabs, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
