/*
 * Checks the format L writes: only info, warn and error reach the log, all under L.TAG, each
 * message prefixed by the build string in brackets, the current thread in angle brackets and the
 * caller's tag. bundleToString writes key=value; for each entry.
 */
package com.galrebex.app.updater.china.util

import android.os.Bundle
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Job 17: the log line format and bundleToString. */
@RunWith(RobolectricTestRunner::class)
class LTest {
    @Test
    fun writesInfoAndAboveUnderOneTagWithBuildThreadAndCallerTag() {
        // UpdaterApplication.onCreate already logs under L.TAG, so earlier lines are cleared
        // before the list comparison.
        ShadowLog.clear()
        L.v("Foo", "verbose")
        L.d("Foo", "debug")
        L.i("Foo", "hi")
        L.w("Foo", "warn", IllegalStateException("x"))
        L.e("Foo", "err")
        val logs = ShadowLog.getLogsForTag(L.TAG)
        val thread = Thread.currentThread().name
        assertEquals(
            listOf("[rel.24W27.1.20.202501201057]<$thread> Foo: hi", "[rel.24W27.1.20.202501201057]<$thread> Foo: warn",
                "[rel.24W27.1.20.202501201057]<$thread> Foo: err"),
            logs.map { it.msg })
        assertEquals(listOf(Log.INFO, Log.WARN, Log.ERROR), logs.map { it.type })
        // The throwable given to L.w stays on the log entry and is not folded into the message
        // text.
        assertEquals("x", logs[1].throwable.message)
    }

    @Test
    fun bundleToStringListsEachKey() {
        // A null bundle gives the text null, an empty one gives an empty string, and each entry
        // ends with a semicolon.
        assertEquals("null", L.bundleToString(null))
        assertEquals("", L.bundleToString(Bundle()))
        assertEquals("a=1;", L.bundleToString(Bundle().apply { putInt("a", 1) }))
    }
}
