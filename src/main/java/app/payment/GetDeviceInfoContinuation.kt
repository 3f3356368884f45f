/*
 * Runs the fingerprint SDK with the MIX_BASIC_WITH_COORD parameter types and returns its result
 * with every newline removed.
 */
package app.payment

import zone.bi.mobile.fingerprint.api.ParameterGroup

internal suspend fun getDeviceInfoContinuation(useCase: FingerprintUseCase): String {
    return useCase.fingerprintInteractor.runSdk(
        FingerprintParams(
            parameterGroups = ParameterGroup.MIX_BASIC_WITH_COORD.parameterTypes.toList()
        )
    ).replace(oldValue = "\n", newValue = "")
}
