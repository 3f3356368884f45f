/*
 * Groups the settings screen's root, the language and theme rows and the start-VPN switch. No
 * inflate or bind factory is declared here, so a caller builds it from views it has already found.
 * getRoot hands back the root as a plain View for setContentView.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.nortebex.app.views.ProfileItem;

/**
 * Holds the settings screen's root layout, its language and theme rows and the start-VPN switch.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProfileItem itemAppLanguage;

    @NonNull
    public final ProfileItem itemAppTheme;

    @NonNull
    public final MaterialSwitch switchStartVpn;

    public ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ProfileItem itemAppLanguage,
            @NonNull ProfileItem itemAppTheme, @NonNull MaterialSwitch switchStartVpn) {
        this.rootView = rootView;
        this.itemAppLanguage = itemAppLanguage;
        this.itemAppTheme = itemAppTheme;
        this.switchStartVpn = switchStartVpn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
