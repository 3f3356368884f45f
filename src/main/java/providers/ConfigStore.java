// The Yookassa shop settings from Remote Config, kept by FileUtilsFactory.
package providers;

import app.payment3.YookassaRemoteConfig;

public interface ConfigStore {
   void storeConfigJson(String configJsonText);

   YookassaRemoteConfig loadConfig();
}
