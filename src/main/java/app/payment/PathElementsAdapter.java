/*
 * Adapter for two interfaces: a returns a fixed dispatcher, and b calls makePathElements on the
 * target reflectively with pathList.
 */
package app.payment;

import java.util.ArrayList;
import java.util.List;

public class PathElementsAdapter implements vb.p_2, com.vk.id.internal.concurrent.a_2 {

    @Override
    public kotlinx.coroutines.CoroutineDispatcher a() {
        return bk.v0_2.c;
    }

    @Override
    public Object[] b(Object target, ArrayList pathList, ArrayList otherList) {
        // otherList is not passed on; the result is cast to Object[], so any other return type
        // throws ClassCastException.
        return (Object[]) Constants.invokeReflective(target, "makePathElements", Object[].class, List.class, pathList);
    }

    public void setSize(float f1, float f2, com.google.android.material.shape.ShapePath target) {
        throw null;
    }
}
