// Stand-in for an R8-shortened name: com.google.android.material.tabs.d_2 is a tabs class whose nested interface b_2 only marks an R8 lambda group.
package com.google.android.material.tabs;

public final class d_2 {
    private d_2() {
    }

    public interface b_2 {
    }
}
