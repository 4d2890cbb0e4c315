package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands each layout id to the app's own mapper
 * (com.dordefen.menupilot.DataBinderMapperImpl), which knows the binding class of every data-binding
 * layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dordefen.menupilot.DataBinderMapperImpl());
  }
}
