package androidx.databinding;

/**
 * The app's merged data-binding mapper (generated in a normal build), which DataBindingUtil loads
 * by name: the app module's mapper and the mappers of the three modules in the tree (base theme,
 * EasyAir BLE, legal SDK), each with its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The constructor has no arguments because DataBindingUtil creates this class by name. A module
   * whose mapper is not added here cannot have its layouts bound.
   */
  DataBinderMapperImpl() {
    addMapper(new com.philips.lighting.multionefieldapp.DataBinderMapperImpl());
    addMapper(new com.philips.lighting.basetheme.DataBinderMapperImpl());
    addMapper(new com.philips.lighting.easyairble.DataBinderMapperImpl());
    addMapper(new com.rensabex.mobility.legalsdk.DataBinderMapperImpl());
  }
}
