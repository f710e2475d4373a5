package simulation

/**
 * Which devices DeviceControllerSimulator reports: none, the Syveren device alone, or the Telstar
 * and Denali devices followed by the Syveren device.
 */
enum class ScanMode {
    NONE,
    SINGLE,
    MULTIPLE
}
