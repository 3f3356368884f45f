// Stand-in for an R8-shortened name: a4.b_2 is androidx.databinding.DataBinderMapper; a() is collectDependencies, b(view, id) getDataBinder.
package a4;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class b_2 extends DataBinderMapper {
    /** collectDependencies */
    public abstract List<DataBinderMapper> a();

    /** getDataBinder */
    public abstract d_2 b(View view, int layoutId);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        return a();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return b(view, layoutId);
    }

    /** The copy maps no merge layouts, layout names or BR ids. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
