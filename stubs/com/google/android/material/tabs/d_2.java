// Stand-in for an R8-shortened name: com.google.android.material.tabs.d_2 is TabLayoutMediator; its nested
// interface b_2 is the mediator's TabConfigurationStrategy, which the R8 lambda group RolloutConfigAdapter implements.
package com.google.android.material.tabs;

public final class d_2 {
    private d_2() {
    }

    public interface b_2 extends TabLayoutMediator.TabConfigurationStrategy {
    }
}
