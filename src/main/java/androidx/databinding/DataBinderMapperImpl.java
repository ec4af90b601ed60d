package androidx.databinding;

/** The app-level mapper the data binding compiler writes: DataBindingUtil loads it by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gartevia.invis.DataBinderMapperImpl());
  }
}
