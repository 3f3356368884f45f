// Stand-in for an R8-shortened name: com.google.firebase.remoteconfig.internal.c_2 is firebase-config's
// ConfigFetchHandler (not served); a_2 is its FetchResponse, which the caller only casts to.
package com.google.firebase.remoteconfig.internal;

public final class c_2 {
    private c_2() {
    }

    public static final class a_2 {
    }
}
