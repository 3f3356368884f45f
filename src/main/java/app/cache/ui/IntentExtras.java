/*
 * Pulls the "SELECTED_SERVER" extra from an intent, typed as VpnServerData, or null when absent.
 */
package app.cache.ui;

import android.content.Intent;

import app.vpn.VpnServerData;

import java.io.Serializable;

public final class IntentExtras {
    public static Serializable getSelectedServer(Intent intent) {
        return intent.getSerializableExtra("SELECTED_SERVER", VpnServerData.class);
    }
}
