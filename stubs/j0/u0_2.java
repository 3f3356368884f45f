// Stand-in for an R8-shortened name: j0.u0_2 is Compose foundation's text SelectionLayout (internal there).
// Only the R8 lambda groups (RolloutConfigAdapter, FileContentsAdapter) name it; nothing builds one.
package j0;

public interface u0_2 {
}
