package app.payment;

import dagger.Lazy;
import javax.inject.Provider;
import inject.ProviderSource;

public final class ResultFactory implements Provider {
   public final ContextProvider serviceFactory;
   public final Lazy<SPayDataContract> configProvider;

   public ResultFactory(ContextProvider serviceFactory, ProviderSource configProvider) {
      this.serviceFactory = serviceFactory;
      this.configProvider = configProvider;
   }

   /**
    * Each call builds a new view model around a new ErrorReporter, because serviceFactory creates
    * one per get().
    */
   @Override
   public final Object get() {
      ErrorReporter errorReporter = (ErrorReporter) this.serviceFactory.get();
      SPayDataContract contract = this.configProvider.get();
      return new AgreementBottomSheetViewModel(errorReporter, contract);
   }
}
