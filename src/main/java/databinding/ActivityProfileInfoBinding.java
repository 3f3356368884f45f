/*
 * Holds the profile screen's views without inflating or searching for any of them. It only keeps
 * what its constructor is given in final fields, and getRoot returns the root ConstraintLayout as
 * a View.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.nortebex.app.views.ProfileItem;

/**
 * Holds the profile screen (activity_profile_info): the phone and email rows with their hints,
 * the sign-out and delete-account buttons and the loading overlay. ActivityProfileInfo finds the
 * views itself (inflateBinding) and builds this holder.
 */
public final class ActivityProfileInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView emailHint;

    /**
     * emailInfo and phoneInfo use the app's ProfileItem view type, while the two hints are
     * MaterialTextViews.
     */
    @NonNull
    public final ProfileItem emailInfo;

    @NonNull
    public final ConstraintLayout exitFromProfile;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final MaterialTextView phoneHint;

    @NonNull
    public final ProfileItem phoneInfo;

    @NonNull
    public final ConstraintLayout removeProfile;

    public ActivityProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView emailHint,
            @NonNull ProfileItem emailInfo, @NonNull ConstraintLayout exitFromProfile,
            @NonNull ConstraintLayout loadingContainer, @NonNull MaterialTextView phoneHint,
            @NonNull ProfileItem phoneInfo, @NonNull ConstraintLayout removeProfile) {
        this.rootView = rootView;
        this.emailHint = emailHint;
        this.emailInfo = emailInfo;
        this.exitFromProfile = exitFromProfile;
        this.loadingContainer = loadingContainer;
        this.phoneHint = phoneHint;
        this.phoneInfo = phoneInfo;
        this.removeProfile = removeProfile;
    }

    /**
     * Not marked final here, though the final class already prevents overriding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
