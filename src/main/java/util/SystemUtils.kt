/*
 * Gathers static helpers for Java callers: bounded system property reads, coroutine delay,
 * cancellation and exception reporting, navigation lookup, primitive boxing, nullable comparison,
 * and array reduce and filter over j7 values. The int and long property readers both go through
 * getSystemLongPropertyInRange, which rests on getSystemPropertyOrNull. The class also implements
 * q2_2 through zza.
 */
package util

import android.content.Context
import android.os.Binder
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import fd.a0_2
import fd.d0_2
import fd.k0_2
import fd.u_2
import fd.x_2
import j7.f_2
import j7.h_2
import j7.i_2
import j7.p_2
import j7.r4
import j7.v3_2
import j7.y4_2
import r7.q2_2
import r7.r2_2
import r7.s2_2
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

open class SystemUtils constructor() : q2_2 {

    /**
     * The context is not used; this builds the same state as the no-argument constructor.
     */
    constructor(context: Context) : this()

    companion object {
        // A single shared instance, created with the companion.
        @JvmField
        val instance = SystemUtils()

        // A null cause stays null and a CancellationException passes unchanged; any other
        // throwable is wrapped in a new CancellationException with that throwable as its cause,
        // then handed to channel.b.
        @JvmStatic
        fun cancelWithCause(channel: hd.j_2, cause: Throwable?) {
            val cause = if (cause == null) null else
                cause as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(cause) }

            channel.b(cause)
        }

        // Zero or negative times return at once, without suspending or checking for cancellation.
        @JvmStatic
        suspend fun delay(timeMillis: Long) {
            if (timeMillis <= 0) return
            return suspendCancellableCoroutine<Unit> { cont ->
                // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
                if (timeMillis < Long.MAX_VALUE) {
                    // The context's interceptor is used only when it is an a0_2; any other
                    // interceptor, or none, falls back to x_2.a.
                    val delay: a0_2 = cont.context[ContinuationInterceptor] as? a0_2 ?: x_2.a
                    delay.h(timeMillis, cont)
                }
            }
        }

        // The lower bound of 1 makes a set value of 0 or below, such as "-5", throw; an unset
        // property returns defaultValue unchecked.
        @JvmStatic
        fun getSystemLongProperty(name: String, defaultValue: Long): Long =
            getSystemLongPropertyInRange(name, defaultValue, 1, Long.MAX_VALUE)

        // Null covers both an unset property and a SecurityManager refusing the read.
        @JvmStatic
        fun getSystemPropertyOrNull(name: String): String? {
            return try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
        }

        // Walks from the fragment along its H references and returns the l0 of the first
        // NavHostFragment found, either the fragment itself or its a0().w. Only after the chain
        // ends does it fall back to the view lookup, and it throws when that yields no view.
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var findFragment: Fragment? = fragment
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.l0
                }
                val primaryNavFragment = findFragment.a0().w
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.l0
                }
                findFragment = findFragment.H
            }

            // Otherwise look one up from the fragment's view or its dialog's window
            var view: View? = if (fragment.S != null) {
                fragment.S
            } else {
                val dialog = fragment as? DialogFragment

                // A fragment that has no view and is not a DialogFragment, or whose dialog has no
                // window, leaves view null and so reaches the throw.
                dialog?.w0?.window?.decorView
            }
            if (view != null) {
                return androidx.navigation.b_2.a(view)
            }
            throw IllegalStateException(
                "Fragment $fragment does not have a NavController set"
            )
        }

        // Works only on xc.b_2 instances; any other value throws ClassCastException.
        @JvmStatic
        fun toJavaClass(b: cd.b_2<*>): Class<out Any?> {
            return (b as xc.b_2).a()
        }

        // Non-primitive classes come back unchanged; primitives map by name to their boxed class,
        // so int gives java.lang.Integer and void gives java.lang.Void.
        @JvmStatic
        fun toWrapperClass(b: cd.b_2<*>): Class<out Any?> {


            val primitiveJavaClass = toJavaClass(b)
            if (!primitiveJavaClass.isPrimitive) return primitiveJavaClass

            return when(primitiveJavaClass.name) {
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "short" -> Short::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "float" -> Float::class.javaObjectType
                else -> primitiveJavaClass
            }
        }

        // Exactly one report is made: to the context's handler, or that handler's failure to
        // kotlinx.coroutines.a_2.a, or otherwise the original exception to a_2.a.
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Invoke an exception handler from the context if present
            try {
                context[u_2.a_2.l]?.let {
                    it.handleException(context, exception)
                    // Returning here keeps a handled exception from also reaching the global path
                    // below.
                    return
                }
            } catch (t: Throwable) {
                // Report the handler's own failure, keeping the original exception as suppressed
                val reported = if (exception === t) exception else
                    RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
                kotlinx.coroutines.a_2.a(context, reported)
                return
            }

            // If a handler is not present in the context, fallback to the global handler.
            kotlinx.coroutines.a_2.a(context, exception)
        }

        // Bounds are inclusive, and an unset property returns defaultValue even if it lies outside
        // them. With min 1 and max 10, "10" returns 10, while "11" or "ten" throw
        // IllegalStateException.
        @JvmStatic
        fun getSystemLongPropertyInRange(name: String, defaultValue: Long, min: Long, max: Long): Long {
            val propertyString = getSystemPropertyOrNull(name) ?: return defaultValue
            val property = propertyString.toLongOrNull()
                ?: error("System property '$name' has unrecognized value '$propertyString'")
            if (property !in min..max) error("System property '$name' should be in range $min..$max, but is '$property'")
            return property
        }

        // If the first call throws SecurityException, the block runs once more with the Binder
        // calling identity cleared; finally restores that identity even if the retry throws, and a
        // second SecurityException propagates.
        @JvmStatic
        fun runWithoutCallingIdentity(block:y4_2):Any?{
            try {
                return block.zza()
            }catch (e:SecurityException){
                val origId = Binder.clearCallingIdentity()
                try { return block.zza()}
                finally {
                    Binder.restoreCallingIdentity(origId)
                }
            }
        }

        // Folds the array through callback, front to back when z is true and back to front
        // otherwise, skipping indices where array.w is false. The callback receives the
        // accumulator, the element, the index as a double i_2, and the array. With no initial
        // value, the first visited element seeds the fold, and an empty array throws.
        @JvmStatic
        fun reduceArray(array: f_2, env: v3_2, list: List<p_2?>, z: Boolean): p_2? {
            r4.i("reduce", 1, list)
            r4.j("reduce", 2, list)
            val args = list as ArrayList<p_2?>
            val callback = env.b(args[0])
            if (callback !is j7.j_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var pq: p_2?
            if (args.size == 2) {
                pq = env.b(args[1])
                if (pq is h_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                if (array.n() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                pq = null
            }
            val size = array.n()
            var index = if (z) 0 else size - 1
            val k = if (z) size - 1 else 0
            val k2 = if (z) 1 else -1
            if (pq == null) {
                pq = array.o(index)
                index += k2
            }
            // The sign trick serves both directions: with an initial value and size 3, z true
            // visits 0, 1, 2 and stops at 3, since (2-3)*1 < 0; z false visits 2, 1, 0 and stops
            // at -1. Size 0 skips the loop.
            while ((k - index) * k2 >= 0) {
                if (array.w(index)) {
                    pq = callback.a(env, Arrays.asList(pq, array.o(index), i_2(index.toDouble()), array))
                    if (pq is h_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += k2
            }
            return pq
        }

        // Stores each callback result for an index where array.w is true into a new f_2 at that
        // same index. A result whose j() equals type_yes ends the scan, unstored, and returns what
        // has been stored so far; a non-null type_no drops results whose j() differs.
        @JvmStatic
        fun filterArray(array: f_2, env: v3_2, callback: j7.j_2, type_yes: Boolean?, type_no: Boolean?): f_2 {
            val zn = f_2()
            for (i in array.q()) {
                if (array.w(i)) {
                    val primitive = callback.a(env, Arrays.asList(array.o(i), i_2(i.toDouble()), array))
                    if (primitive.j() == type_yes) {
                        return zn
                    }
                    if (type_no != null && primitive.j() != type_no) {
                        continue
                    }
                        zn.v(i, primitive)

                }
            }
            return zn
        }

        // null sorts before any non-null value, so (null, 5) gives -1; otherwise a and b must be
        // comparable with each other for compareTo.
        @JvmStatic
        fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
            if (a === b) return 0 // both are `null` or the same instance
            if (a == null) return -1
            if (b == null) return 1

            return (a as Comparable<Any>).compareTo(b)
        }

        // null equals only null; otherwise a's equals decides.
        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        // Every call returns a new k0_2 wrapping executor.
        @JvmStatic
        fun asCoroutineDispatcher(executor: Executor): CoroutineDispatcher {
            if (executor is d0_2) {
                val dispatcherExecutor = executor
            }
            return k0_2(executor)
        }

        // The value is range-checked as a long and then narrowed; since the bounds are ints, any
        // accepted value fits an Int. The default bounds reject 0 and negatives.
        @JvmStatic
        fun getSystemIntProperty(name: String, defaultValue: Int,min:Int=1,max:Int = Int.MAX_VALUE): Int {
            return getSystemLongPropertyInRange(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
        }

        // toBoolean is true only for "true" in any letter case, so "yes" or "1" read as false.
        @JvmStatic
        fun getSystemBooleanProperty(name: String, defaultValue: Boolean): Boolean {
            val value = getSystemPropertyOrNull(name)
            return if (value != null) value.toBoolean() else defaultValue
        }

        // UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so only they
        // return false; 0xC3 (-61) returns true.
        @JvmStatic
        fun isUtf8CharStart(b: Byte): Boolean = b > -65

        // A thread with no Looper gets null from myLooper, so it returns false.
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Returns the Int from d() on m_2.m.zza(), boxed as Any.
     */
    override fun zza(): Any {

        val holder: r2_2 = s2_2.b
        return com.google.android.gms.internal.measurement.m_2.m.zza().d().toInt()

    }

}
