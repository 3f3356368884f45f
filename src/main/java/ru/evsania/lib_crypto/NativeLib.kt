package ru.evsania.lib_crypto

class NativeLib {

    /**
     * A native method that is implemented by the 'lib_crypto' native library,
     * which is packaged with this application.
     */
    external fun getCbcKey(): String
    /**
     * Both strings come from lib_crypto. If that library fails to load, the first use of this
     * class throws.
     */
    external fun getCbcVector(): String

    companion object {
        // Loads the 'lib_crypto' library when the class is first used.
        init {
            System.loadLibrary("lib_crypto")
        }
    }
}
