/*
 * One click listener class that serves several screens: the type set at construction picks which
 * static handler receives the stored target and the clicked view. The target is cast to the
 * handler's expected class only when a click arrives, so a wrong pairing of type and target fails
 * on click, not at construction.
 */
package ru.evtatia.sdk.auth.phone.enter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment;
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar;

public final class ClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Passes the click on to the handler chosen by type.
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        // Type 0 pairs with a PhoneEnterFragment target, and 1 pairs with a
        // YandexAcquireEnrollmentFragment target.
        switch (type) {
            case 0:
                PhoneEnterFragment.b((PhoneEnterFragment) target, view);
                return;
            case 1:
                YandexAcquireEnrollmentFragment.b((YandexAcquireEnrollmentFragment) target, view);
                return;
            // Every other value, for example 2 or -1, treats the target as a Function1.
            default:
                DialogTopBar.b((Function1) target, view);
                return;
        }
    }
}
