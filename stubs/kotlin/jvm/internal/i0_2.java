// Stand-in for an R8-shortened name: kotlin.jvm.internal.i0_2 is kotlin.jvm.internal.ReflectionFactory (e = property1).
package kotlin.jvm.internal;

import kotlin.reflect.KProperty1;

public class i0_2 extends ReflectionFactory {
    public KProperty1 e(PropertyReference1 reference) {
        return property1(reference);
    }
}
