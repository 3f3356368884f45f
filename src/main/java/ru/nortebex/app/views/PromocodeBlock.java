/*
 * Compound view for entering a promo code and showing its outcome. The constructor inflates
 * R.layout.include_promocode into itself, finds the input, its helper layout, the result text, a
 * spinner and two success markers, and attaches two text watchers to the input, the second of
 * which is given this view. getPromocode reads the input, and setIsLoading shows or hides the
 * spinner. showResult paints the success state, while showStatus maps a status code to an error
 * state, the neutral state or an alert dialog. The listener field starts with a default instance,
 * so it is non-null until a caller replaces it.
 */
package ru.nortebex.app.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import app.model.UserSubscriptionInfo;
import app.payment2.PaywallTitleKt;
import app.ui.widgets.PromocodeTextWatcher;
import app.ui.widgets.ViewBase;
import app.utils2.EmptyTextWatcher;
import app.utils2.ViewColorUtils;

import listeners.OnPromocodeEnteredListener;

import promo.DefaultPromocodeListener;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dialogs.AlertBuilder;

import ru.nortebex.app.R;
import ru.evsania.api_module.utils.ColorCache;

public final class PromocodeBlock extends ViewBase {
    /**
     * Equals the status code that showStatus treats as a reset to the neutral hint state.
     */
    public static final int DEFAULT_STATUS = 0;
    public final EditText promocodeInput;
    public final TextInputLayout inputLayout;
    public final MaterialTextView resultText;
    public final CircularProgressIndicator loadingIndicator;
    public final View editSuccessView;
    public final View devicesSuccessView;
    public OnPromocodeEnteredListener onPromocodeEnteredListener = new DefaultPromocodeListener();

    public PromocodeBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        inflate(getContext(), R.layout.include_promocode, this);
        promocodeInput = (EditText) findChild(R.id.edit_text);
        inputLayout = (TextInputLayout) findChild(R.id.textInputLayout);
        resultText = (MaterialTextView) findChild(R.id.materialTextView8);
        promocodeInput.addTextChangedListener(new EmptyTextWatcher());
        promocodeInput.addTextChangedListener(new PromocodeTextWatcher(this));
        loadingIndicator = (CircularProgressIndicator) findChild(R.id.loadingIndicator);
        editSuccessView = findChild(R.id.editSuccess);
        devicesSuccessView = findChild(R.id.devicesSuccess);
    }

    public String getPromocode() {
        Editable text = promocodeInput.getText();
        // A null Editable yields an empty string, so callers always receive a non-null value.
        return text == null ? "" : text.toString();
    }

    public void setIsLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void setOnPromocodeEntered(OnPromocodeEnteredListener onPromocodeEnteredListener) {
        this.onPromocodeEnteredListener = onPromocodeEnteredListener;
    }

    public void showResult(UserSubscriptionInfo userSubscriptionInfo) {
        // First restores the neutral hint, colour and tint exactly as status 0 does, then decides
        // about the success markers.
        ViewColorUtils.tintViews(false, inputLayout);
        inputLayout.setHelperText(getString(R.string.promocode_hint));
        inputLayout.setHelperTextColor(ColorStateList.valueOf(ColorCache.fromContext(getContext()).getColor(R.color.profile_subtitle_color)));
        // Markers are only made visible when the input holds text; with an empty input they keep
        // whatever visibility they already had.
        if (!TextUtils.isEmpty(promocodeInput.getText().toString())) {
            editSuccessView.setVisibility(View.VISIBLE);
            devicesSuccessView.setVisibility(View.VISIBLE);
        }
        // The cart title is always written, even when the success markers stay hidden.
        resultText.setText(PaywallTitleKt.formatCartTitle(getContext(), userSubscriptionInfo));
    }

    /**
     * Mapping: -200 shows the not-found error state, 0 restores the neutral state, 300 and 500
     * each open a dialog without touching the field, and any other value does nothing.
     */
    public void showStatus(int status) {
        MaterialTextView materialTextView = resultText;
        View view = devicesSuccessView;
        View view2 = editSuccessView;
        TextInputLayout textInputLayout = inputLayout;
        if (status == -200) {
            // tintViews gets true only here and false in both neutral paths; the red helper text,
            // hidden markers and enter-promocode prompt complete the error state.
            ViewColorUtils.tintViews(true, textInputLayout);
            int color = ColorCache.fromContext(getContext()).getColor(R.color.red_text);
            String message = getString(R.string.promocode_not_found);
            textInputLayout.setHelperText(message);
            textInputLayout.setHelperTextColor(ColorStateList.valueOf(color));
            view2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            materialTextView.setText(R.string.enter_promocode);
        } else if (status != 0) {
            // This branch and the 500 branch leave the input, helper text and markers unchanged
            // and only show a dialog.
            if (status == 300) {
                AlertBuilder alertBuilder = new AlertBuilder(getContext());
                alertBuilder.setTitle(R.string.promocode_exp_title);
                alertBuilder.setMessage(R.string.promocode_exp_message);
                alertBuilder.addDefaultButton();
                alertBuilder.show();
            } else if (status == 500) {
                AlertBuilder f = new AlertBuilder(getContext());
                f.setTitle(R.string.internal_error);
                f.setMessage(R.string.repeat_another);
                f.addDefaultButton();
                // Not cancelable
                f.builder.setCancelable(false);
                f.show();
            }
        } else {
            // Mirrors the -200 branch but uses the neutral hint and subtitle colour, so the field
            // looks as it did before any code was checked.
            ViewColorUtils.tintViews(false, textInputLayout);
            textInputLayout.setHelperText(getString(R.string.promocode_hint));
            textInputLayout.setHelperTextColor(ColorStateList.valueOf(ColorCache.fromContext(getContext()).getColor(R.color.profile_subtitle_color)));
            view2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            materialTextView.setText(R.string.enter_promocode);
        }
    }
}
