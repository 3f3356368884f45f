// Stand-in for an R8-shortened name: dg.a_2 is dagger.hilt.android.components.ActivityRetainedComponent.
package dg;

public interface a_2 extends dagger.hilt.android.components.ActivityRetainedComponent {
}
