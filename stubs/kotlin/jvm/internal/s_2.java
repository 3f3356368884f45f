// Stand-in for an R8-shortened name: kotlin.jvm.internal.s_2 is kotlin.jvm.internal.PropertyReference1Impl.
package kotlin.jvm.internal;

public class s_2 extends PropertyReference1Impl {
    public s_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
