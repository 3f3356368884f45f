package scan

/** The scan's result as the cleaner screen names it. */
typealias ScanResult = AllScanData
