// Stand-in for an R8-shortened name: v9.j_2 is com.google.android.datatransport.TransportScheduleCallback; c() is onSchedule().
package v9;

import com.google.android.datatransport.TransportScheduleCallback;

public interface j_2 extends TransportScheduleCallback {
    void c(Exception exception);

    @Override
    default void onSchedule(Exception exception) {
        c(exception);
    }
}
