package app.payment

/** The device checks whose findings the SDK's device check reports. */
enum class DetectionKey { COMPROMISED, EMULATOR, RDP_CONNECTION, RDP_CONNECTION_DURATION, DEBUGGER }
