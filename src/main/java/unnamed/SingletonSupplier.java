package unnamed;

import com.google.common.base.Supplier;

public final class SingletonSupplier implements Supplier<Object> {
   public final LazyValue lazy;
   public static final SingletonSupplier INSTANCE = new SingletonSupplier();

   public SingletonSupplier() {
      ProvidedInstance instance = new ProvidedInstance();
      lazy = new LazyValue(instance);
   }

   // Reads the shared instance so that it is set up before use.
   public static void load() {
      ProvidedInstance value = (ProvidedInstance) INSTANCE.lazy.value;
   }

   @Override
   public final Object get() {
      return (ProvidedInstance) lazy.value;
   }
}
