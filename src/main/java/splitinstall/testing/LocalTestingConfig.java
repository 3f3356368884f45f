/*
 * Abstract holder for a default error code and per-module error codes; DEFAULT has no default code
 * and an empty, unmodifiable module map.
 */
package splitinstall.testing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class LocalTestingConfig {
    public static final LocalTestingConfig DEFAULT;

    static {
        Map map = Collections.unmodifiableMap(new HashMap());
        if (map == null) {
            throw new NullPointerException("Null splitInstallErrorCodeByModule");
        }
        DEFAULT = new LocalTestingConfigValue(null, map);
    }

    public abstract Integer getErrorCode();

    public abstract Map getSplitErrorCodeByModule();
}
