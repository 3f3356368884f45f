/*
 * Wraps the inflated all-servers layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree from the layout resource and hands the
 * root to bind. bind finds each of ten required children by ID in a fixed order, then either
 * returns a filled binding or throws naming the first ID it could not find. A binding stays tied
 * to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ru.nortebex.app.R;

/**
 * Holds the all-servers screen: the list and its pull-to-refresh, the toolbar (sort item), and the
 * sort menu with its two entries, their check marks and the backdrop that closes it.
 */
public final class ActivityAllServersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerAllServers;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final View clickableLayout;

    @NonNull
    public final View menuLayout;

    @NonNull
    public final ImageView menuIcon1;

    @NonNull
    public final ImageView menuIcon2;

    @NonNull
    public final View menuText1;

    @NonNull
    public final View menuText2;

    @NonNull
    public final View fadeView;

    /**
     * Stores the views exactly as passed and checks nothing; the non-null promise on the fields
     * comes from bind, which only reaches this constructor after every lookup succeeded.
     */
    public ActivityAllServersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerAllServers, @NonNull SwipeRefreshLayout swiperefresh, @NonNull MaterialToolbar toolbar, @NonNull View clickableLayout, @NonNull View menuLayout, @NonNull ImageView menuIcon1, @NonNull ImageView menuIcon2, @NonNull View menuText1, @NonNull View menuText2, @NonNull View fadeView) {
        this.rootView = rootView;
        this.recyclerAllServers = recyclerAllServers;
        this.swiperefresh = swiperefresh;
        this.toolbar = toolbar;
        this.clickableLayout = clickableLayout;
        this.menuLayout = menuLayout;
        this.menuIcon1 = menuIcon1;
        this.menuIcon2 = menuIcon2;
        this.menuText1 = menuText1;
        this.menuText2 = menuText2;
        this.fadeView = fadeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllServersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters of the parent's
        // type from the layout's root attributes; attaching is left to the next step, so
        // attachToParent true with a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_all_servers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllServersBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor call, so
        // the lines after the block run only on failure. Lookups run in field order, so if both
        // swiperefresh and toolbar were absent, only swiperefresh would be reported.
        missingId: {
            id = R.id.recycler_all_servers;
            RecyclerView recyclerAllServers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAllServers == null) {
                break missingId;
            }
            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
            if (swiperefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.clickable_layout;
            View clickableLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickableLayout == null) {
                break missingId;
            }
            id = R.id.menu_layout;
            View menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }
            id = R.id.menu_icon1;
            ImageView menuIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon1 == null) {
                break missingId;
            }
            id = R.id.menu_icon2;
            ImageView menuIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon2 == null) {
                break missingId;
            }
            id = R.id.menu_text1;
            View menuText1 = ViewBindings.findChildViewById(rootView, id);
            if (menuText1 == null) {
                break missingId;
            }
            id = R.id.menu_text2;
            View menuText2 = ViewBindings.findChildViewById(rootView, id);
            if (menuText2 == null) {
                break missingId;
            }
            id = R.id.fade_view;
            View fadeView = ViewBindings.findChildViewById(rootView, id);
            if (fadeView == null) {
                break missingId;
            }
            // The root itself is cast rather than looked up, so bind expects the layout's top view
            // to be a ConstraintLayout and throws ClassCastException for any other root.
            return new ActivityAllServersBinding((ConstraintLayout) rootView, recyclerAllServers, swiperefresh, toolbar, clickableLayout, menuLayout, menuIcon1, menuIcon2, menuText1, menuText2, fadeView);
        }
        // getResourceName turns the numeric ID into its full resource name in package:id/entry
        // form, e.g. ending in id/menu_icon2 if that view was the first one missing, so the
        // message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
