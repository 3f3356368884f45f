package clean

/** The cleaner's scan result as its progress callback names it: the last saved scan, or null when there is none. */
typealias CleanResult = scan.AllScanData?
