// Stand-in for an R8-shortened name: vc.w_2 is Crashlytics' CrashlyticsReport.Session.Event.RolloutAssignment; a_2 is its Builder.
package vc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class w_2 {
    private w_2() {
    }

    /** Fields a, b_4, c, d are rolloutVariant, parameterKey, parameterValue, templateVersion; a() is build(). */
    public static final class a_2 {
        public CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant a;
        public String b_4;
        public String c;
        public long d;

        public CrashlyticsReport.Session.Event.RolloutAssignment a() {
            CrashlyticsReport.Session.Event.RolloutAssignment.Builder builder = CrashlyticsReport.Session.Event.RolloutAssignment.builder();
            if (a != null) {
                builder.setRolloutVariant(a);
            }
            if (b_4 != null) {
                builder.setParameterKey(b_4);
            }
            if (c != null) {
                builder.setParameterValue(c);
            }
            return builder.setTemplateVersion(d).build();
        }
    }
}
