// Stand-in for an R8-shortened name: vc.x_2 is Crashlytics' CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant value class.
package vc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class x_2 extends CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant {
    private final String rolloutId;
    private final String variantId;

    public x_2(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public String getRolloutId() {
        return rolloutId;
    }

    @Override
    public String getVariantId() {
        return variantId;
    }
}
