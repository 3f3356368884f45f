// Stand-in for an R8-shortened name: nc.e_2 is com.google.firebase.components.ComponentFactory; d() is create().
package nc;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public interface e_2<T> extends ComponentFactory<T> {
    T d(ComponentContainer container);

    @Override
    default T create(ComponentContainer container) {
        return d(container);
    }
}
