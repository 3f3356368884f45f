package app.payment;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
   public final DexInstaller dexInstaller;

   public ContextProvider(DexInstaller dexInstaller) {
      this.dexInstaller = dexInstaller;
   }

   /**
    * Returns a new ErrorReporter on every call; nothing is cached.
    */
   @Override
   public final Object get() {
      return new ErrorReporter();
   }
}
