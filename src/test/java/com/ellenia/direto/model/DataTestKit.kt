package com.ellenia.direto.model

import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Helpers for the data-layer tests: Room refuses main-thread queries, and its LiveData posts to the main looper. */
object DataTestKit {

    /**
     * A single thread runs bg tasks one at a time in submission order, off the main thread.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * get() blocks the caller and surfaces a task's exception wrapped in ExecutionException.
     */
    fun <T> bg(task: () -> T): T = worker.submit(task).get()

    /**
     * Polls for up to 5 s, draining the main looper each round so values posted there are
     * delivered.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The first value this LiveData posts that satisfies [accept]. */
    fun <T> LiveData<T>.await(accept: (T?) -> Boolean = { true }): T? {
        // The Unset sentinel tells "nothing posted yet" apart from a posted null.
        var last: Any? = Unset
        val observer = Observer<T> { last = it }
        observeForever(observer)
        @Suppress("UNCHECKED_CAST")
        idleUntil { last !== Unset && accept(last as T?) }
        removeObserver(observer)
        @Suppress("UNCHECKED_CAST")
        return last as T?
    }

    private object Unset

    fun bytes(p: Parcelable): ByteArray = Parcel.obtain().run {
        p.writeToParcel(this, 0)
        // The bytes are copied out by marshall() before the parcel is recycled.
        marshall().also { recycle() }
    }

    /** Writes [p] and reads it back through [creator]. */
    fun <T : Parcelable> roundTrip(p: T, creator: Parcelable.Creator<T>): T = Parcel.obtain().run {
        p.writeToParcel(this, 0)
        // Rewinds to the start, since writing left the position at the end.
        setDataPosition(0)
        creator.createFromParcel(this).also { recycle() }
    }
}
