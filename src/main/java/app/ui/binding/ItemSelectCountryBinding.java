/*
 * Keeps the six views of one country-picker row, the root plus five children, in final fields. It
 * only stores what its constructor receives; with no inflate or bind here, the caller finds the
 * views and must pass non-null ones.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one row of the country picker: its container, code, flag, name and the first letter shown
 * above the first country of each letter.
 */
public final class ItemSelectCountryBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final MaterialTextView countryCode;

    @NonNull
    public final MaterialTextView countryFlag;

    @NonNull
    public final MaterialTextView countryName;

    @NonNull
    public final MaterialTextView firstLetter;

    /**
     * rootView and container are both LinearLayoutCompat and come first, so passing them in
     * swapped order compiles without any error.
     */
    public ItemSelectCountryBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat container,
            @NonNull MaterialTextView countryCode, @NonNull MaterialTextView countryFlag,
            @NonNull MaterialTextView countryName, @NonNull MaterialTextView firstLetter) {
        this.rootView = rootView;
        this.container = container;
        this.countryCode = countryCode;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.firstLetter = firstLetter;
    }

    /**
     * Returns rootView typed as View; read the field to get the LinearLayoutCompat type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
