/*
 * Loading this class runs RegistryInitializer.initialize from its static initializer.
 */
package unnamed;

public final class NativeLibraryInit implements ConfigProvider {
   static {
      RegistryInitializer.initialize();
   }
}
