package app.payment;

import javax.inject.Provider;

public final class ComposedFactory implements Provider {
   public final AuthModule repository;
   public final ContextProvider serviceFactory;

   public ComposedFactory(AuthModule repository, ContextProvider serviceFactory) {
      this.repository = repository;
      this.serviceFactory = serviceFactory;
   }

   /**
    * Each call builds a new DeviceRepository around a new ErrorReporter.
    */
   @Override
   public final Object get() {
      ErrorReporter errorReporter = (ErrorReporter) this.serviceFactory.get();
      return new DeviceRepository(errorReporter);
   }
}
