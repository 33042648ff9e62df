/*
 * Builds one of two repositories from four providers. A kind of 0 makes a PlayerRepository, and
 * any other kind makes a CastRepository. The two constructors take the same provider types in a
 * different parameter order, and that order alone sets kind, so the overload a caller picks
 * decides the product. Context and preferences are read from each PrimaryProvider's instance
 * field. The server repository and the fourth dependency are fetched through get() on every create
 * call.
 */
package unnamed;

import android.content.Context;

public final class ComponentSupplier implements Provider3 {
   public final byte kind;
   public final PrimaryProvider contextFactory;
   public final DependencyFactory serverRepositoryProvider;
   /**
    * Supplies a LocalStore when kind is 0 and a TaskScheduler otherwise; create casts its result
    * to match.
    */
   public final DependencyFactory extraProvider;
   public final PrimaryProvider preferencesFactory;

   public ComponentSupplier(PrimaryProvider contextFactory, DependencyFactory serverRepositoryProvider, DependencyFactory extraProvider, PrimaryProvider preferencesFactory) {
      this.kind = (byte)0;
      this.contextFactory = contextFactory;
      this.serverRepositoryProvider = serverRepositoryProvider;
      this.extraProvider = extraProvider;
      this.preferencesFactory = preferencesFactory;
   }

   /**
    * Taking preferences before the extra provider is what marks this overload as kind 1.
    */
   public ComponentSupplier(PrimaryProvider contextFactory, DependencyFactory serverRepositoryProvider, PrimaryProvider preferencesFactory, DependencyFactory extraProvider) {
      this.kind = (byte)1;
      this.contextFactory = contextFactory;
      this.serverRepositoryProvider = serverRepositoryProvider;
      this.preferencesFactory = preferencesFactory;
      this.extraProvider = extraProvider;
   }

   @Override
   public final Object create() {
      // Each call constructs a new repository; nothing is cached at this level.
      switch (this.kind) {
         case 0:
            return new PlayerRepository(
               (Context)this.contextFactory.instance,
               (ServerRepository)this.serverRepositoryProvider.get(),
               (LocalStore)this.extraProvider.get(),
               (Preferences)this.preferencesFactory.instance
            );
         default:
            Context context = (Context)this.contextFactory.instance;
            ServerRepository serverRepository = (ServerRepository)this.serverRepositoryProvider.get();
            Preferences preferences = (Preferences)this.preferencesFactory.instance;
            TaskScheduler scheduler = (TaskScheduler)this.extraProvider.get();
            return new CastRepository(context, serverRepository, preferences, scheduler);
      }
   }
}
