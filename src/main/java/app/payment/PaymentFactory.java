package app.payment;

import dagger.Lazy;
import javax.inject.Provider;
import inject.ProviderSource;

public final class PaymentFactory implements Provider {
   public final ContextProvider serviceFactory;
   public final Lazy<SPayDataContract> configProvider;
   public final SwitchingProvider stateFactory;

   public PaymentFactory(ContextProvider serviceFactory, ProviderSource configProvider, SwitchingProvider stateFactory) {
      this.serviceFactory = serviceFactory;
      this.configProvider = configProvider;
      this.stateFactory = stateFactory;
   }

   /**
    * New SPayViewModel per call; stateFactory must yield an SPayDataContractHolder, otherwise the
    * cast throws ClassCastException.
    */
   @Override
   public final Object get() {
      ErrorReporter errorReporter = (ErrorReporter) this.serviceFactory.get();
      SPayDataContract contract = this.configProvider.get();
      SPayDataContractHolder holder = (SPayDataContractHolder) this.stateFactory.get();
      return new SPayViewModel(errorReporter, contract, holder);
   }
}
