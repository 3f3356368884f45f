/*
 * Groups the country picker's root, list and search bar so the screen reaches them through fields.
 * No inflate or bind factory is declared here, so callers pass in views they have already found.
 * getRoot returns the root typed as a plain View.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.nortebex.app.views.SearchAppBar;

/**
 * Holds the country picker's root layout, its list and its search bar.
 */
public final class ActivitySelectCountryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerSelectCountry;

    @NonNull
    public final SearchAppBar searchAppBar;

    /**
     * Stores the given references as they are; it does no lookup or null check of its own.
     */
    public ActivitySelectCountryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerSelectCountry,
            @NonNull SearchAppBar searchAppBar) {
        this.rootView = rootView;
        this.recyclerSelectCountry = recyclerSelectCountry;
        this.searchAppBar = searchAppBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
