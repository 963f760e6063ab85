package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by name: it joins the app's mapper and the in-app
 * billing one (the app's mapper also lists the billing one and the base adapters among its
 * dependencies). The app's mapper is added by package, the way the runtime loads a feature
 * module's mapper (package + ".DataBinderMapperImpl"), so that it joins when its class is present
 * and the billing layouts bind without it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tp.inappbilling.DataBinderMapperImpl());
        addMapper("com.welmevan.funny.collections");
    }
}
