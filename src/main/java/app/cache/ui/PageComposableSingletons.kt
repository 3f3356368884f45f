/*
 * Keeps eight y0.a_2 values, each built when the object initializes from a fixed integer, the
 * INSTANCE of one nested Lambda class and false. Each nested class emits Compose content in its
 * invoke and can skip that content through composer.x(), depending on the flags int. DividerLambda
 * passes removingFilesLambda to h4_2.a, which ties the removing-files content to the divider. The
 * four separator classes have identical bodies, and every class that takes an item or scope
 * argument ignores it.
 */
package app.cache.ui

import ug.*
import app.payment.f8_2
import h0.c3_2
import o0.*
import q0.*
import o0.b6_2
import o0.c6_2
import o0.h4_2
import o0.s3_2
import o0.y5_2
import q0.t2_2
import ru.nortebex.app.R
import kotlin.jvm.internal.Lambda

internal object PageComposableSingletons {

    /**
     * Each field reuses the single INSTANCE of its class, so every use of one field shares that
     * one object.
     */
    @JvmField
    val removingFilesLambda: y0.a_2 = y0.a_2(-1999608516, RemovingFilesLambda.INSTANCE, false)

    @JvmField
    val dividerLambda: y0.a_2 = y0.a_2(1376670561, DividerLambda.INSTANCE, false)

    @JvmField
    val separatorItemLambda: y0.a_2 = y0.a_2(1581632786, SeparatorItemLambda.INSTANCE, false)

    @JvmField
    val separatorItemWithColorLambda: y0.a_2 = y0.a_2(-955707372, SeparatorItemWithColorLambda.INSTANCE, false)

    @JvmField
    val separatorItemAltLambda: y0.a_2 = y0.a_2(801919766, SeparatorItemAltLambda.INSTANCE, false)

    @JvmField
    val separatorItemAltLambda2: y0.a_2 = y0.a_2(-1735420392, SeparatorItemAltLambda2.INSTANCE, false)

    @JvmField
    val scanButtonLambda: y0.a_2 = y0.a_2(260360744, ScanButtonLambda.INSTANCE, false)

    @JvmField
    val scanHintLambda: y0.a_2 = y0.a_2(-719837868, ScanHintLambda.INSTANCE, false)

    /**
     * Arity-2 content that emits a 48f block from o0.n3_2.a, a 16f gap, the removing_patrial_files
     * string in a fixed color with r2.h_2(3) and style k, and then a 24f gap. All of it comes
     * after the composer.C or composer.A step below.
     */
    class RemovingFilesLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.p_2<q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = RemovingFilesLambda(2)
        }

        override operator fun invoke(composer: q0.j_2, intValue: Int): ug.u_2 {
            // Masking with 0xb: flags 2 or 6 give 2 and may skip when composer.t() is true, while
            // 3 gives 3 and always builds.
            if ((intValue and 0xb) == 2 && composer.t()) {
                composer.x()
            } else {
                val companion = d1.f_2.a_2.b
                val modifier = androidx.compose.foundation.layout.e_2.d(companion, 16f)
                val horizontalAlignment = d1.a_2.a_3.m
                composer.e(-483455358)
                val measurePolicy = b0.o_2.a(b0.d_2.c, horizontalAlignment, composer)
                composer.e(-1323940314)
                val compositeKeyHash = composer.D()
                val localMap = composer.z()
                val nodeFactory = y1.e_2.a_2.b_4
                val content = w1.u_2.a(modifier)
                // If composer.w() is not a q0.d_2, c3_2.t() runs and a NullPointerException is
                // thrown, so none of the steps below run.
                if (composer.w() !is q0.d_2) {
                    c3_2.t()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.C(nodeFactory)
                } else {
                    composer.A()
                }
                q0.r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
                q0.r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
                val setCompositeKeyHash = y1.e_2.a_2.f
                // u0_2.e runs only when composer.m() is true or when composer.f() differs from the
                // compositeKeyHash read from composer.D(). When the two values are equal and m()
                // is false, the call is skipped.
                if (composer.m() || composer.f() != compositeKeyHash) {
                    androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.datastore.preferences.protobuf.v0_2.d(0, content, t2_2<Any>(composer), composer, 2058660585)
                val columnScope = b0.q_2.a
                o0.n3_2.a(androidx.compose.foundation.layout.f_2.j(companion, 48f), 0L, 0.0f, 0L, 0, composer, 6, 30)
                nl.p_2.g(columnScope, 16f, composer, 54)
                val s = f8_2.J(R.string.removing_patrial_files, composer)
                val text = (composer.u(c6_2.a_5) as b6_2).k
                y5_2.a(s, null, j1.m0_2.c(4282991951L), 0L, null, null, null, 0L, null, r2.h_2(3), 0L, 0, false, 0, 0, null, text, composer, 384, 0, 65018)
                nl.p_2.g(columnScope, 24f, composer, 54)
                // The G, H, G, G sequence comes after all the content. ScanHintLambda and
                // AddServerItem end with b.i_2.i(composer) in its place.
                composer.G()
                composer.H()
                composer.G()
                composer.G()
            }
            return ug.u_2.a
        }
    }

    /**
     * Arity-2 content that calls h4_2.a with a modifier from f_2.o(f_2.q()), field d of the
     * o0.r3_2 read through composer.u(s3_2.a_5), o0.a_2.a, and removingFilesLambda as its content.
     * Any change to RemovingFilesLambda therefore shows up here.
     */
    class DividerLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.p_2<q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = DividerLambda(2)
        }

        override operator fun invoke(composer: q0.j_2, intValue: Int): ug.u_2 {
            if ((intValue and 0xb) == 2 && composer.t()) {
                composer.x()
            } else {
                h4_2.a(
                    androidx.compose.foundation.layout.f_2.o(androidx.compose.foundation.layout.f_2.q()),
                    (composer.u(s3_2.a_5) as o0.r3_2).d, 0L, 0L, o0.a_2.a, 0.0f, null,
                    PageComposableSingletons.removingFilesLambda, composer, 12582918, 108
                )
            }
            return ug.u_2.a
        }
    }

    /**
     * Calls o0.b1_2.a with a modifier from f_2.c(d1.f_2.a_2.b, 1.0f), 0.0f and the fixed color
     * j1.m0_2.c(4291478736L). The item argument is not read.
     */
    class SeparatorItemLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.q_2<c0.b_2, q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = SeparatorItemLambda(3)
        }

        override operator fun invoke(item: c0.b_2, composer: q0.j_2, intValue: Int): ug.u_2 {
            // With mask 0x51, only a result of 16 can skip. Flags 16 or 18 qualify when
            // composer.t() is true, while flags 1 or 17 always draw.
            if ((intValue and 0x51) == 16 && composer.t()) {
                composer.x()
            } else {
                o0.b1_2.a(androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f), 0.0f, j1.m0_2.c(4291478736L), composer, 390, 2)
            }
            return ug.u_2.a
        }
    }

    /**
     * Same body as SeparatorItemLambda, argument for argument, so editing one leaves the other
     * three unchanged.
     */
    class SeparatorItemWithColorLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.q_2<c0.b_2, q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = SeparatorItemWithColorLambda(3)
        }

        override operator fun invoke(item: c0.b_2, composer: q0.j_2, intValue: Int): ug.u_2 {
            if ((intValue and 0x51) == 16 && composer.t()) {
                composer.x()
            } else {
                o0.b1_2.a(androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f), 0.0f, j1.m0_2.c(4291478736L), composer, 390, 2)
            }
            return ug.u_2.a
        }
    }

    /**
     * Also identical to SeparatorItemLambda; separatorItemAltLambda holds it.
     */
    class SeparatorItemAltLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.q_2<c0.b_2, q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = SeparatorItemAltLambda(3)
        }

        override operator fun invoke(item: c0.b_2, composer: q0.j_2, intValue: Int): ug.u_2 {
            if ((intValue and 0x51) == 16 && composer.t()) {
                composer.x()
            } else {
                o0.b1_2.a(androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f), 0.0f, j1.m0_2.c(4291478736L), composer, 390, 2)
            }
            return ug.u_2.a
        }
    }

    /**
     * Fourth copy of the separator body; separatorItemAltLambda2 holds it.
     */
    class SeparatorItemAltLambda2(arity: Int) : Lambda<ug.u_2>(arity), jh.q_2<c0.b_2, q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = SeparatorItemAltLambda2(3)
        }

        override operator fun invoke(item: c0.b_2, composer: q0.j_2, intValue: Int): ug.u_2 {
            if ((intValue and 0x51) == 16 && composer.t()) {
                composer.x()
            } else {
                o0.b1_2.a(androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f), 0.0f, j1.m0_2.c(4291478736L), composer, 390, 2)
            }
            return ug.u_2.a
        }
    }

    /**
     * Takes a b0.h1_2 scope it never reads and emits the scan_button string in R.color.aqua, with
     * style m and l2.z_2(500), on a modifier from e_2.f(d1.f_2.a_2.b, 0.0f, 20f, 1).
     */
    class ScanButtonLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.q_2<b0.h1_2, q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = ScanButtonLambda(3)
        }

        override operator fun invoke(rowScope: b0.h1_2, composer: q0.j_2, intValue: Int): ug.u_2 {
            if ((intValue and 0x51) == 16 && composer.t()) {
                composer.x()
            } else {
                val s = f8_2.J(R.string.scan_button, composer)
                val text = (composer.u(c6_2.a_5) as b6_2).m
                val fontWeight = l2.z_2(500)
                val color = d2.b_2.a(R.color.aqua, composer)
                y5_2.a(s, androidx.compose.foundation.layout.e_2.f(d1.f_2.a_2.b, 0.0f, 20f, 1), color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, text, composer, 196656, 0, 65496)
            }
            return ug.u_2.a
        }
    }

    /**
     * Builds its measure policy from b0.h_2.c with alignment d1.a_2.a_3.e and false. The modifier
     * comes from e_2.h applied to f_2.c(..., 1.0f), with 8f as its only non-zero value. The
     * scan_hint string is then placed in a fixed color with style l.
     */
    class ScanHintLambda(arity: Int) : Lambda<ug.u_2>(arity), jh.q_2<c0.b_2, q0.j_2, Int, ug.u_2> {

        companion object {
            @JvmField
            val INSTANCE = ScanHintLambda(3)
        }

        override operator fun invoke(item: c0.b_2, composer: q0.j_2, intValue: Int): ug.u_2 {
            if ((intValue and 0x51) == 16 && composer.t()) {
                composer.x()
            } else {
                val modifier = androidx.compose.foundation.layout.e_2.h(
                    androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13
                )
                val alignment = d1.a_2.a_3.e
                composer.e(733328855)
                val measurePolicy = b0.h_2.c(alignment, false, composer)
                composer.e(-1323940314)
                val compositeKeyHash = composer.D()
                val localMap = composer.z()
                val nodeFactory = y1.e_2.a_2.b_4
                val content = w1.u_2.a(modifier)
                if (composer.w() !is q0.d_2) {
                    c3_2.t()
                    throw NullPointerException()
                }
                composer.s()
                if (composer.m()) {
                    composer.C(nodeFactory)
                } else {
                    composer.A()
                }
                q0.r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
                q0.r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
                val setCompositeKeyHash = y1.e_2.a_2.f
                if (composer.m() || composer.f() != compositeKeyHash) {
                    androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.datastore.preferences.protobuf.v0_2.d(0, content, t2_2<Any>(composer), composer, 2058660585)
                val s = f8_2.J(R.string.scan_hint, composer)
                val text = (composer.u(c6_2.a_5) as b6_2).l
                y5_2.a(s, null, j1.m0_2.c(4286940555L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, text, composer, 384, 0, 65530)
                b.i_2.i(composer)
            }
            return ug.u_2.a
        }
    }
}
