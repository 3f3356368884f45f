// Stand-in for an R8-shortened name: j0.r_2 is Compose foundation's text Selection.
// Only the R8 lambda groups (RolloutConfigAdapter, FileContentsAdapter) name it as a return type.
package j0;

public final class r_2 {
}
