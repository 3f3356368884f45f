// Stand-in for an R8-shortened name: t5.a_2 is androidx.viewbinding.ViewBinding (only app bindings implement it).
package t5;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
