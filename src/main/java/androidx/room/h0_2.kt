/*
 * Groups stateless helpers in one object: string joining and StringBuilder appending, integer size
 * arithmetic, reading a RemoteObject from a Parcel, and map and Bundle writes. It also holds
 * guards that throw ClassCastException for any non-null argument, plus metric logging. No method
 * shares state with another, so they can be called in any order.
 */
package androidx.room

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.internal.ads.j11
import com.google.android.gms.internal.ads.r21
import com.google.android.gms.internal.ads.u10
import com.google.android.gms.internal.ads.z11
import com.google.android.gms.internal.measurement.k5_2
import com.google.android.gms.internal.measurement.y5_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.android.gms.internal.play_billing.w0_2
import com.google.firebase.perf.util.Timer
import instagram.panocut.model.PatternItem
import metrics.MetricBuilder
import metricslog.MetricLogger
import remote.RemoteObject
import remote.RemoteObjectStub
import time.TimeSource

public object h0_2 {

    public fun A(id: String?, message: String, stacktrace: String) {
        // Kotlin string concatenation turns a null id into the text "null" after message. The
        // stacktrace is passed first and the joined text second.
        u10.J(stacktrace, message + id)
    }

    public fun B(headerSize: Int, contentSize: Int, extra: Int): Int {
        // Adds contentSize and extra to whatever m_2.s returns for headerSize.
        return com.google.android.gms.internal.play_billing.m_2.s(headerSize) + contentSize + extra
    }


    fun C(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }


    public fun a(base: Int, extra: Int, globalSize: Int): Int {
        return j11.d(base) + extra + globalSize
    }

    public fun b(value: Int, minValue:Int, maxValue:Int, widthSize: Int, maxWidthSize: Int): Int {
        // Integer division truncates before widthSize is added. For example, value 3, minValue 10,
        // maxValue 4 and widthSize 2 give 30 / 4 = 7, then 9, and maxOf with maxWidthSize 12
        // returns 12. A maxValue of 0 throws ArithmeticException, and a large product wraps.
        return maxOf((value*minValue) / maxValue + widthSize, maxWidthSize)
    }


    public fun c(parcel: Parcel): RemoteObject? {

        val iBinder: RemoteObject? = RemoteObjectStub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after the binder is read, so callers must not touch it
        // again.
        parcel.recycle();

        return iBinder;
    }

    fun d(iterator: Iterator<*>): ClassCastException {
        // next throws NoSuchElementException on an empty iterator, and !! throws on a null
        // element. Otherwise the exception is returned, not thrown.
        iterator.next()!!::class.java
        return ClassCastException()
    }
    /**
     * fromEnd 1 returns the last element. A fromEnd of 0, or one above the list size, throws
     * IndexOutOfBoundsException.
     */
    fun e(fromEnd: Int, list: ArrayList<*>) = list[list.size - fromEnd]

    public fun f(composer: androidx.compose.runtime.o_2, empty: Boolean, isParent: Int): Any? {
        composer.p(empty)
        composer.S(isParent)
        return composer.H();
    }

    fun g(right: Int, left: String) = left + right
    fun l(a:String,b:String,c:String,d:String):String =a+b+c+d
    /**
     * h(1, "a", "b", 2) returns "a1b2".
     */
    fun h(first: Int, left: String, middle: String, second: Int) = left + first + middle + second
    public fun i(child: Long, id: String, builder: StringBuilder): String {
        // Mutates the caller's builder, so the returned string also contains whatever the builder
        // held before.
        builder.append(child);
        builder.append(id);
        return builder.toString();
    }
    fun j(left: String, right: Long) = left + right
    fun k(left: String, right: String) = left + right



    fun m(
        frame: ArrayList<PatternItem>,
        aspectRatio: PatternItem,
        context: Context,
        stringRes: Int,
        str: String
    ): String {
        // frame is modified as a side effect before the resource lookup. An unknown stringRes
        // makes getString throw Resources.NotFoundException after the item was already added.
        frame.add(aspectRatio)
        return context.getString(stringRes)
    }

    public fun n(a1: String, string: String, one: String): StringBuilder {
        val newString = StringBuilder(a1);
        newString.append(string);
        newString.append(one);
        return newString;
    }
    public fun o(zero: String, three: String, b: String, string: String, a: String):StringBuilder {

        val newString = StringBuilder(zero);
        newString.append(three);
        newString.append(b);
        newString.append(string);
        newString.append(a);
        return newString;

    }
    public fun p(limit: Int, maxPanoCount: Int, selectedPanodDrawable: Int, paddingPercentage: Int,backgroundBlurProgress: Int) {
        com.bumptech.glide.c_2.c(limit)
        com.bumptech.glide.c_2.c(maxPanoCount)
        com.bumptech.glide.c_2.c(selectedPanodDrawable)
        com.bumptech.glide.c_2.c(paddingPercentage)
        com.bumptech.glide.c_2.c(backgroundBlurProgress)
    }
    public fun q(id: Int, message: String, stacktrace: String) {
        u10.J(stacktrace, message + id)
    }

    public fun r(cfId: Int, map: HashMap<String, Int>, cfKey: String, matrixFrameId: Int, matrixFrameKey: String) {
        map.put(cfKey, cfId);
        // When both keys are equal, the second put overwrites the first and the key keeps
        // matrixFrameId.
        map.put(matrixFrameKey, matrixFrameId);
    }



    public fun s(accessor: z11?) {
        // Returns normally only for null. The guards in t through x follow the same rule, each for
        // its own type.
        if (accessor != null) {
            throw ClassCastException();
        }
    }
    public fun t(accessor: r21?) {
        if (accessor != null) {
            throw ClassCastException();
        }
    }
    public fun u(accessor: k5_2?) {
        if (accessor != null) {
            throw ClassCastException();
        }
    }
    public fun v(accessor: y5_2?) {
        if (accessor != null) {
            throw ClassCastException();
        }
    }
    public fun w(accessor: a0_2?) {
        if (accessor != null) {
            throw ClassCastException();
        }
    }
    public fun x(accessor: w0_2?) {
        if (accessor != null) {
            throw ClassCastException();
        }
    }
    public fun y(duration: Timer, URl: MetricBuilder, magnitudeType: MetricBuilder) {
        // The elapsed time is set on URl, but magnitudeType is the builder that gets logged.
        // Passing the same builder for both logs the updated value.
        URl.setElapsedTime(duration.b());
        MetricLogger.log(magnitudeType);
    }
    public fun z(method: TimeSource, bundle: Bundle, constant: String) {
        method.javaClass
        // Stores wall-clock milliseconds under the given key, replacing any earlier value. method
        // is only dereferenced.
        bundle.putLong(constant, System.currentTimeMillis());
    }

}
