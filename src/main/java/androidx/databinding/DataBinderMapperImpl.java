package androidx.databinding;

/**
 * The root mapper that the data-binding compiler generates for the app; DataBindingUtil creates it.
 * It hands each lookup to the app module's mapper and to the IM UI kit's mapper. They are named
 * rather than created here: MergedDataBinderMapper loads "<package>.DataBinderMapperImpl" when a lookup
 * first misses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper("com.pelridor.erban");
    addMapper("com.netease.nim.uikit");
  }
}
