/*
 * Shows or hides the logo of a flag item based on the static AppState.lastConnected value whenever
 * a rebind is pending. b() reports whether any dirty bit is set. a() takes and clears the bits
 * under the object lock, then sets the logo visibility and passes title with null to b4.a_2.a.
 * Both methods lock on the instance, which is the lock that guards mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.device.AppState;
import ru.nortebex.app.R;

public final class FlagItemBinding extends BaseFlagBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // pending-rebind flags; the low two bits mark a needed rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.flag, 3);
    }

    public FlagItemBinding(View root, AppCompatImageView logo, ConstraintLayout container, MaterialTextView title) {
        super(root, logo, container, title);
    }

    @Override
    public final boolean b() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void a() {
        long dirtyFlags;
        // The bits are copied and zeroed in one locked step. A bit raised by another thread after
        // this point is kept for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long stateChanged = dirtyFlags & 0x3L;
        int logoVisibility = View.VISIBLE;
        boolean notLastConnected;

        if (stateChanged != 0L) {
            // read !AppState.lastConnected
            notLastConnected = !AppState.lastConnected;
            if (stateChanged != 0L) {
                if (notLastConnected) {
                    // Bits 0x4 to 0x80 are set only in the local copy and are never stored back to
                    // mDirtyFlags. Only the low two bits decide whether views are written.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= 0x80L;
            }
        } else {
            notLastConnected = false;
        }
        long visibilityChanged = dirtyFlags & 0x3L;
        if (visibilityChanged != 0L) {
            if (visibilityChanged != 0L) {
                if (notLastConnected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read !AppState.lastConnected ? View.VISIBLE : View.GONE
            if (!notLastConnected) {
                logoVisibility = View.GONE;
            }
        }

        // With no low bit set, neither view is touched, so the default values chosen above have no
        // effect.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.logo.setVisibility(logoVisibility);
            b4.a_2.a(title, null);
        }
    }
}
