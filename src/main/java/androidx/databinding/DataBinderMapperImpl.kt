package androidx.databinding

/*
 * Written by hand in place of the data binding compiler's output (it needs the Android Gradle
 * plugin): the mapper that DataBindingUtil loads, and an empty component, as the app has no
 * binding adapters.
 */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.branora.suvichar.DataBinderMapperImpl())
    }
}

interface DataBindingComponent
