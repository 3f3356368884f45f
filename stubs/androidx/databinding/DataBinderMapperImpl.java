// Stand-in for the class the data-binding compiler generates for the app (androidx.databinding.DataBinderMapperImpl,
// which DataBindingUtil loads); no such compiler runs here. As generated, it merges the app's own mapper,
// ru.nortebex.app.DataBinderMapperImpl, which in turn brings in the library's base-adapters mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ru.nortebex.app.DataBinderMapperImpl());
    }
}
