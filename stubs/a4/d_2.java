// Stand-in for an R8-shortened name: a4.d_2 is androidx.databinding.ViewDataBinding; a() is executeBindings, b() hasPendingBindings,
// d() requestRebind.
package a4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class d_2 extends ViewDataBinding {
    public d_2(View root) {
        super((Object) null, root, 0);
    }

    /** executeBindings */
    public abstract void a();

    /** hasPendingBindings */
    public abstract boolean b();

    @Override
    protected final void executeBindings() {
        a();
    }

    @Override
    public final boolean hasPendingBindings() {
        return b();
    }

    /** The copies observe no fields and have no variables. */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** requestRebind */
    public final void d() {
        requestRebind();
    }

    /** mapBindings, into the caller's array */
    public static void c(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object[] mapped = mapBindings(null, root, bindings.length, null, viewsWithIds);
        System.arraycopy(mapped, 0, bindings, 0, bindings.length);
    }
}
