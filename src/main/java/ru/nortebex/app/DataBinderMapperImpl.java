/*
 * Turns a layout resource ID and an inflated root view into a binding object for one of three
 * list-item layouts. The static table translates each layout ID into a small internal code. b
 * looks up that code and checks that the root view's tag names the expected layout variant. It
 * then builds the matching binding from views collected into an Object array, stores the binding
 * on the view under R.id.dataBinding, and returns it. Unknown layout IDs yield null, while a known
 * layout whose tag is missing or wrong throws.
 */
package ru.nortebex.app;

import a4.b_2;
import a4.d_2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FlagItemBinding;
import app.ui.binding.ItemAllServersBinding;
import app.ui.binding.PaymentHeaderBinding;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and b treats 0 as
     * an unregistered layout.
     */
    private static final int LAYOUT_ITEMALLSERVERS = 1;
    private static final int LAYOUT_ITEMPAYMENTMETHOD = 2;
    private static final int LAYOUT_ITEMSERVERLAYOUT = 3;

    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        // Layout resource IDs are the keys, for example R.layout.item_payment_method maps to code
        // 2.
        layoutIds.put(R.layout.item_all_servers, LAYOUT_ITEMALLSERVERS);
        layoutIds.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
        layoutIds.put(R.layout.item_server_layout, LAYOUT_ITEMSERVERLAYOUT);
    }

    @Override
    public final List<androidx.databinding.DataBinderMapper> a() {
        // Holds exactly one extra mapper, the base-adapters mapper from the data binding library.
        ArrayList<androidx.databinding.DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final d_2 b(View view, int i) {
        Object obj;
        int localizedLayoutId = layoutIds.get(i);
        // For an unregistered layout ID the lookup gives 0, so control skips to the final return
        // null.
        if (localizedLayoutId > 0) {
            obj = view.getTag();
            // The tag is required because it is compared with the variant string; a null tag is an
            // error rather than an unknown layout.
            if (obj == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The checks run as code 2, then code 3, then anything else; code 1 (item_all_servers)
            // skips this whole block and is handled after it.
            if (localizedLayoutId != 1) {
                if (localizedLayoutId == 2) {
                    // Only the _0 variant tag is accepted; any other string, for example
                    // layout/item_payment_method_1, reaches the throw below.
                    if ("layout/item_payment_method_0".equals(obj)) {
                        SparseIntArray sparseIntArrayObj = PaymentHeaderBinding.sViewsWithIds;
                        // Five slots, read back by fixed index: slot 0 is the LinearLayoutCompat
                        // root, slots 1 to 3 are image views and slot 4 is the text view.
                        Object[] mapBindings = new Object[5];
                        d_2.c(view, mapBindings, sparseIntArrayObj, true);
                        PaymentHeaderBinding paymentHeaderBinding = new PaymentHeaderBinding(view, (AppCompatImageView) mapBindings[1], (LinearLayoutCompat) mapBindings[0], (AppCompatImageView) mapBindings[2], (AppCompatImageView) mapBindings[3], (MaterialTextView) mapBindings[4]);
                        // -1 sets every dirty bit while the plain tags are cleared; it is narrowed
                        // to 2 under the binding's own lock just before d runs.
                        paymentHeaderBinding.mDirtyFlags = -1L;
                        // Plain tags on the collected views are cleared here, and the binding is
                        // then attached under the R.id.dataBinding key, so the two do not collide.
                        paymentHeaderBinding.iconImage.setTag(null);
                        paymentHeaderBinding.rootLayout.setTag(null);
                        paymentHeaderBinding.arrowImage.setTag(null);
                        view.setTag(R.id.dataBinding, paymentHeaderBinding);
                        synchronized (paymentHeaderBinding) {
                            paymentHeaderBinding.mDirtyFlags = 2L;
                        }
                        paymentHeaderBinding.d();
                        return paymentHeaderBinding;
                    }
                    throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + obj);
                }
                // Any code other than 1, 2 or 3 returns null here, although the table only ever
                // yields those three.
                if (localizedLayoutId != 3) {
                    return null;
                }
                if ("layout/item_server_layout_0".equals(obj)) {
                    SparseIntArray sparseIntArrayObj2 = FlagItemBinding.sViewsWithIds;
                    // Four slots: 0 is the ConstraintLayout root, 1 the name text and 2 the flag
                    // image.
                    Object[] mapBindings2 = new Object[4];
                    d_2.c(view, mapBindings2, sparseIntArrayObj2, true);
                    FlagItemBinding flagItemBinding = new FlagItemBinding(view, (AppCompatImageView) mapBindings2[2], (ConstraintLayout) mapBindings2[0], (MaterialTextView) mapBindings2[1]);
                    flagItemBinding.mDirtyFlags = -1L;
                    flagItemBinding.flagImage.setTag(null);
                    flagItemBinding.rootLayout.setTag(null);
                    flagItemBinding.nameText.setTag(null);
                    view.setTag(R.id.dataBinding, flagItemBinding);
                    synchronized (flagItemBinding) {
                        flagItemBinding.mDirtyFlags = 2L;
                    }
                    flagItemBinding.d();
                    return flagItemBinding;
                }
                throw new IllegalArgumentException("The tag for item_server_layout is invalid. Received: " + obj);
            }
            if ("layout/item_all_servers_0".equals(obj)) {
                Object[] mapBindings3 = new Object[6];
                // Unlike the other two layouts, no sViewsWithIds table is passed; six slots are
                // read, with images at 1 and 4 and texts at 2, 3 and 5.
                d_2.c(view, mapBindings3, null, true);
                ItemAllServersBinding itemAllServersBinding = new ItemAllServersBinding(view, (ConstraintLayout) mapBindings3[0], (MaterialTextView) mapBindings3[5], (AppCompatImageView) mapBindings3[1], (MaterialTextView) mapBindings3[3], (MaterialTextView) mapBindings3[2], (AppCompatImageView) mapBindings3[4]);
                itemAllServersBinding.dirtyFlags = -1L;
                itemAllServersBinding.rootLayout.setTag(null);
                itemAllServersBinding.detailsText.setTag(null);
                itemAllServersBinding.iconImage.setTag(null);
                itemAllServersBinding.subtitleText.setTag(null);
                itemAllServersBinding.titleText.setTag(null);
                itemAllServersBinding.endImage.setTag(null);
                view.setTag(R.id.dataBinding, itemAllServersBinding);
                synchronized (itemAllServersBinding) {
                    itemAllServersBinding.dirtyFlags = 2L;
                }
                itemAllServersBinding.d();
                return itemAllServersBinding;
            }
            throw new IllegalArgumentException("The tag for item_all_servers is invalid. Received: " + obj);
        }
        return null;
    }
}
