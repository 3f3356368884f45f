/*
 * Forwards its three arguments unchanged to p_2.d and returns that call's string.
 */
package ru.evtatia.sdk.auth.api.account.select;

import com.google.protobuf.p_2;

public final class AccountSelectHelper {

    public static String describeField(Class type, StringBuilder builder, String str) {
        return p_2.d(type, builder, str);
    }
}
