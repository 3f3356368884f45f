/*
 * Extends a class loader at runtime. verifyDexZip hands zip checks to DexPathListHelper, and
 * installSecondaryDexes adds the parent directories of the given files to the loader's native
 * library search path. It does this by rewriting the path list's nativeLibraryDirectories and
 * nativeLibraryPathElements fields through reflection while holding the DexLock monitor. The
 * companion also holds standalone helpers: a fetch that can carry an ETag, an annotation check and
 * an int-to-BitSet conversion.
 */
package app.payment

import android.text.TextUtils
import app.annotations.MarkerAnnotation
import app.archive.ZipValidator
import app.dexloader.DexInstallException
import app.dexloader.DexPathListHelper
import app.dexloader.FieldAccessor
import app.dexloader.PathElementsMaker
import app.dexloader.SecondaryDexInstaller
import app.extensions.ModifierExtensions
import app.loader.DexLock
import app.loader.RegexUtils
import com.yandex.metrica.network.NetworkClient
import com.yandex.metrica.network.Request
import com.yandex.metrica.network.Response
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.util.Arrays
import java.util.BitSet
import javax.net.ssl.SSLSocketFactory

class DexInstaller : SecondaryDexInstaller {
    override fun verifyDexZip(paramClassLoader: ClassLoader?, paramFile: File?, paramSecondFile: File?, paramBoolean: Boolean): Boolean {
        return DexPathListHelper.verifyZip(paramClassLoader, paramFile, paramSecondFile, paramBoolean, ZipValidator(), "zip", ModifierExtensions())
    }
    override fun installSecondaryDexes(paramClassLoader: ClassLoader?, paramHashSet: HashSet<File?>?) {
        // CommonUtils is passed as the PathElementsMaker that turns the new directories into path
        // elements.
        installNativeLibraryPaths(paramClassLoader, paramHashSet, CommonUtils())
    }
    companion object {
        @JvmStatic
        fun fetchWithETag(eTag: String?, url: String, sslSocketFactory: SSLSocketFactory?) : Response {
            val _netClientBuilder = NetworkClient.Builder()
            val _requestBuilder = Request.Builder(url)
            _requestBuilder.b = "GET"
            // The If-None-Match value is only added for a non-null, non-empty eTag, so a call
            // without one sends no such header.
            if (!TextUtils.isEmpty(eTag)) {
                _requestBuilder.a("If-None-Match", eTag)
            }
            _netClientBuilder.e = true
            _netClientBuilder.c = sslSocketFactory
            // One shared timeout value is written to both a and b of the client builder.
            val networkTimeout = com.yandex.metrica.networktasks.impl.a_2.a
            _netClientBuilder.a = networkTimeout
            _netClientBuilder.b = networkTimeout
            return _netClientBuilder.a().a(_requestBuilder.b()).b()
        }
        @JvmStatic
        fun hasMarkedAnnotation(clazz: Class<*>): Boolean {
            var hasMark: Boolean = false
            // Only the first MarkerAnnotation found matters; without one the result is false, with
            // one it is whatever RegexUtils.matchesClass returns.
            for (annotation in clazz.annotations) {
                if (annotation is MarkerAnnotation) {
                    hasMark = RegexUtils.matchesClass(clazz)
                    break
                }
            }
            return hasMark
        }
        @JvmStatic
        fun toBitSet(integer: Int): BitSet {
            val bitSet: BitSet = BitSet(32)
            var i:Int = integer
            var bitIndex: Int = 0
            // Each pass tests the lowest bit and then shifts right unsigned, so 5 (binary 101)
            // sets bits 0 and 2. The unsigned shift also ends negative inputs after 32 passes, so
            // -1 sets bits 0 to 31, and 0 yields an empty set.
            do {
                if (i == 0) break
                if (i % 2 != 0) { bitSet.set(bitIndex) }
                i = i ushr 1
                bitIndex++
            } while (true)
            return bitSet
        }
        @JvmStatic
        fun installNativeLibraryPaths(paramClassLoader: ClassLoader?, paramHashSet: HashSet<File?>?, paramPathElementsMaker: PathElementsMaker?) {
            // A null set throws here; an empty one changes nothing.
            if (paramHashSet!!.isEmpty()) {
                return
            }
            val hashSet: HashSet<File?> = HashSet()
            for (_file: File? in paramHashSet!!) {
                // Only parent directories are kept, and the set merges files that share one; a
                // null file throws.
                val f: File? = _file!!.parentFile
                hashSet.add(f)
            }
            val obj: Any = DexPathListHelper.pathList(paramClassLoader)
            val field: Field = Constants.getField(obj, "nativeLibraryDirectories")
            val fieldAccessor: FieldAccessor<MutableList<File?>?> = FieldAccessor(obj, field, List::class.java)
            synchronized(DexLock::class.java) {
                val arrayList1: ArrayList<File?> = ArrayList(fieldAccessor.i()!!)
                // After this, hashSet holds only directories not already listed, so existing
                // entries keep their order and new ones are appended. For example, files /a/x and
                // /a/y with /a already present leave nothing new.
                hashSet.removeAll(arrayList1)
                arrayList1.addAll(hashSet)
                fieldAccessor.j(arrayList1)
            }
            val arrayList2: ArrayList<IOException> = ArrayList()
            // Path elements are built only for the new directories, and failures are collected
            // into arrayList2 instead of being thrown.
            val arrayList3 = paramPathElementsMaker!!.makePathElements(obj, ArrayList(hashSet), arrayList2)
            // By this point nativeLibraryDirectories has already been rewritten, so an error here
            // is thrown after the new directories were added.
            if (!arrayList2.isEmpty()) {
                val dexInstallException: DexInstallException = DexInstallException("Error in makePathElements")
                var i: Int = 0
                val size: Int = arrayList2.size
                while (i < size) {
                    val arr1: Array<out Any?> = arrayOf(arrayList2[i])
                    try {
                        // Each IOException is attached as a suppressed exception through
                        // reflection, so the thrown exception carries all of them.
                        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(dexInstallException, *arr1)
                    } catch (e: Exception) {
                        // a failure to attach the suppressed exception is ignored
                    }
                    i++
                }
                throw dexInstallException
            }
            synchronized(DexLock::class.java) {
                Constants.getFieldWithType(obj, Any::class.java as Class<Any>, "nativeLibraryPathElements").l(Arrays.asList(*arrayList3))
            }
        }
    }
}
