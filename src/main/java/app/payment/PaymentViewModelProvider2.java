/*
 * get gathers five dependencies, a PaymentOrderState, ListItemHolder, CardSelectionDependencies,
 * PaymentStateStore and SPayDataContract, and constructs a new OrderScreenInteractor from them in
 * that order. The first three come from concrete providers and are cast; the last two come through
 * typed suppliers.
 */
package app.payment;

public final class PaymentViewModelProvider2 implements lg.c_2 {
   public final PaymentConfigProvider configProvider;
   public final ListItemHolderProvider sessionProvider;
   public final CardSelectionDependenciesProvider paymentProvider;
   public final tg.a_2<PaymentStateStore> orderProvider;
   public final tg.a_2<SPayDataContract> stateProvider;

   public PaymentViewModelProvider2(PaymentConfigProvider provider, ListItemHolderProvider source,
                                    CardSelectionDependenciesProvider provider2, tg.a_2 lazy, lg.f_2 source2) {
      this.configProvider = provider;
      this.sessionProvider = source;
      this.paymentProvider = provider2;
      this.orderProvider = lazy;
      this.stateProvider = source2;
   }

   @Override
   public final Object get() {
      PaymentOrderState state = (PaymentOrderState) this.configProvider.get();
      ListItemHolder holder = (ListItemHolder) this.sessionProvider.get();
      CardSelectionDependencies dependencies = (CardSelectionDependencies) this.paymentProvider.get();
      PaymentStateStore store = this.orderProvider.get();
      SPayDataContract dataContract = this.stateProvider.get();
      return new OrderScreenInteractor(state, holder, dependencies, store, dataContract);
   }
}
