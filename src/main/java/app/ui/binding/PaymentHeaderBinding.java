/*
 * Sets the visibility of a payment header's arrow and title from the CardData item held in the
 * PaymentHeaderBinding base. setItem stores the item, raises dirty bit 0x1 under the object lock,
 * then calls d(). a() takes and clears the bits under the same lock and applies the item's
 * edit-mode and main-card state. The title is shown only in edit mode, and the arrow only for a
 * main card that is not in edit mode.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import app.model.CardData;
import ru.nortebex.app.R;

public final class PaymentHeaderBinding extends PaymentBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // pending-rebind flags; the low two bits mark a changed item
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.payments_title, 4);
    }

    public PaymentHeaderBinding(View root, AppCompatImageView imageView, LinearLayoutCompat layout,
            AppCompatImageView secondImageView, AppCompatImageView thirdImageView, MaterialTextView textView) {
        super(root, imageView, layout, secondImageView, thirdImageView, textView);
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
    public final void setItem(@Nullable CardData Item) {
        // The item is stored before the bit is raised, so an a() that sees the bit also reads the
        // new item. A null item is accepted.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // acquires and releases the lock only
        synchronized(this) {
        }
        d();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // mItem is read once into a local, so both visibilities in this pass come from the same
        // item.
        CardData item = mItem;
        long itemChanged = dirtyFlags & 0x3L;
        boolean ItemInEditMode;
        boolean ItemIsMainCard;
        int ItemIsEditModeViewVISIBLEViewGONE;
        int ItemIsMainCardViewVISIBLEViewGONE = 0;

        if (itemChanged != 0L) {
            // A null item counts as neither main card nor edit mode, so both the title and the
            // arrow end up GONE.
            if (item != null) {
                // read item.isMainCard()
                ItemIsMainCard = item.isMainCard();
                // read item.isEditMode
                ItemInEditMode = item.isEditMode();
            } else {
                ItemInEditMode = false;
                ItemIsMainCard = false;
            }
            if (itemChanged != 0L) {
                if (ItemIsMainCard) {
                    // Bit 0x80 is set only in the local copy and marks a main card. The check
                    // below relies on it to start the arrow test.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (ItemInEditMode) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read item.isEditMode ? View.VISIBLE : View.GONE
            ItemIsEditModeViewVISIBLEViewGONE = ItemInEditMode ? View.VISIBLE : View.GONE;
        } else {
            ItemInEditMode = false;
            ItemIsEditModeViewVISIBLEViewGONE = 0;
            ItemIsMainCard = false;
        }
        boolean ItemIsMainCardNotEditMode;

        // read item.isMainCard() ? !item.isEditMode : false
        if ((dirtyFlags & 0x80L) != 0L) {
            ItemIsMainCardNotEditMode = !ItemInEditMode;
        } else {
            ItemIsMainCardNotEditMode = false;
        }
        long mainCardChanged = dirtyFlags & 0x3L;
        if (mainCardChanged != 0L) {
            // This clears the result again for any card that is not the main card.
            if (!ItemIsMainCard) {
                ItemIsMainCardNotEditMode = false;
            }
            if (mainCardChanged != 0L) {
                if (ItemIsMainCardNotEditMode) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            ItemIsMainCardViewVISIBLEViewGONE = ItemIsMainCardNotEditMode ? View.VISIBLE : View.GONE;
        }

        // The views are written only when a low bit was pending. Otherwise the zero defaults above
        // are never applied.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.arrow.setVisibility(ItemIsMainCardViewVISIBLEViewGONE);
            this.title.setVisibility(ItemIsEditModeViewVISIBLEViewGONE);
        }
    }
}
