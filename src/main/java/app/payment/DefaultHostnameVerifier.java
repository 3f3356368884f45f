package app.payment;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultHostnameVerifier implements HostnameVerifier {
   @Override
   public final boolean verify(String hostname, SSLSession session) {
      // A null hostname or session returns false without reaching the platform verifier.
      if (hostname == null || session == null) {
         return false;
      }
      // Uses the platform's standard hostname check
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
   }
}
