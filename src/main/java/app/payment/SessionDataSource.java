package app.payment;

/**
 * Three operations: fetchSession yields a DeviceCheckResult, sessionId a String, runSdk takes
 * FingerprintParams.
 */
public interface SessionDataSource {

    DeviceCheckResult fetchSession();

    String sessionId();

    Object runSdk(FingerprintParams fingerprintParams);

}
