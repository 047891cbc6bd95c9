package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name: it merges the modules' mappers, and
 * each of those brings in its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welratec.bdmy.DataBinderMapperImpl());
    addMapper(new com.welratec.login.DataBinderMapperImpl());
    addMapper(new com.welratec.message.DataBinderMapperImpl());
    addMapper(new com.welratec.mine.DataBinderMapperImpl());
    addMapper(new com.welratec.home.DataBinderMapperImpl());
  }
}
