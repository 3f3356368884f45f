/*
 * Immutable value implementation of LocalTestingConfig with field-based equality, hashing and
 * string form.
 */
package splitinstall.testing;

import java.util.Map;

public final class LocalTestingConfigValue extends LocalTestingConfig {
    public final Integer errorCode;
    public final Map splitErrorCodeByModule;

    /**
     * The map must not be null, since equals and hashCode call it directly.
     */
    public LocalTestingConfigValue(Integer errorCode, Map map) {
        this.errorCode = errorCode;
        this.splitErrorCodeByModule = map;
    }

    @Override
    public final Integer getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final Map getSplitErrorCodeByModule() {
        return this.splitErrorCodeByModule;
    }

    @Override
    public final boolean equals(Object anObject) {
        if (anObject == this) {
            return true;
        }
        // Compares against any LocalTestingConfig through its getters, so other implementations
        // holding equal values compare equal; a null code equals only another null code.
        if (anObject instanceof LocalTestingConfig) {
            LocalTestingConfig localTestingConfig = (LocalTestingConfig) anObject;
            Integer num = this.errorCode;
            if (num == null ? localTestingConfig.getErrorCode() == null : num.equals(localTestingConfig.getErrorCode())) {
                if (this.splitErrorCodeByModule.equals(localTestingConfig.getSplitErrorCodeByModule())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.errorCode;
        // Mixes both fields with the multiplier 1000003; a null code contributes 0, so DEFAULT
        // hashes to (1000003 * 1000003, with int overflow) ^ 0.
        return (((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.splitErrorCodeByModule.hashCode();
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.splitErrorCodeByModule);
        // The capacity is only a sizing hint; the builder grows if the text is longer.
        StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 106);
        stringBuilder.append("LocalTestingConfig{defaultSplitInstallErrorCode=");
        stringBuilder.append(this.errorCode);
        stringBuilder.append(", splitInstallErrorCodeByModule=");
        stringBuilder.append(valueOf);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
