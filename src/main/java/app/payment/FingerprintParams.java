package app.payment;

import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.settings.FingerprintSettings;

public final class FingerprintParams extends FingerprintSettings<String> {
   public final List<ParameterType> parameterTypes;

   public FingerprintParams(List<? extends ParameterType> parameterTypes) {
      // Unchecked cast; the list is stored as given, not copied.
      this.parameterTypes = (List<ParameterType>) parameterTypes;
   }
}
