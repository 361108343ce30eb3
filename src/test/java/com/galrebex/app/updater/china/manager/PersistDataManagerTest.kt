/*
 * Runs PersistDataManager against the app's Room database. Each write returns a Job that is joined
 * before reading, so every query sees the writes before it. The first test stores one release and
 * checks that each field and flag round-trips. It then checks that deleting by package removes the
 * row and resets the next-time stamp to -1. The second test checks that a null eTag or package
 * name writes nothing, and that empty or null keys read as not ignored and as -1.
 */
package com.galrebex.app.updater.china.manager

import com.galrebex.app.updater.china.model.UpdateInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: what the jobs store, over the app's real Room database. */
@RunWith(RobolectricTestRunner::class)
class PersistDataManagerTest {
    private val update = UpdateInfo("com.example.music", 2, "2.0", "note", false, "http://x/a.apk", 10, "md5a")

    @Test
    fun keepsUpdateInfoIgnoreListCountsTimestampsResultAndHint() = runBlocking {
        PersistDataManager.saveUpdateInfo(update, "音乐").join()
        PersistDataManager.increaseCount("md5a").join()
        PersistDataManager.increaseCount("md5a", 6).join()
        PersistDataManager.saveNextTimeStamp("com.example.music", 1234L).join()
        PersistDataManager.setInstallResult("md5a", true).join()
        PersistDataManager.setHasShowMemoryHint("com.example.music").join()
        // The ignore list is keyed by eTag, so a different eTag stays not ignored.
        PersistDataManager.ignore(update).join()

        val entity = PersistDataManager.queryDataByPkgName("com.example.music")!!
        assertEquals("音乐", entity.appName)
        // toUpdateInfo must rebuild an UpdateInfo equal to the one that was saved.
        assertEquals(update, entity.toUpdateInfo())
        // No row had a count, so the first step writes -1 + 1.
        assertEquals(6, PersistDataManager.queryRetryCountByFileName("md5a"))
        assertEquals(1234L, PersistDataManager.queryNextTimeStamp("com.example.music"))
        assertEquals(true, entity.isInstallSuccess)
        assertTrue(PersistDataManager.queryHasShowMemoryHint("com.example.music"))
        assertTrue(PersistDataManager.queryVersionIgnore("md5a"))
        assertFalse(PersistDataManager.queryVersionIgnore("md5b"))

        PersistDataManager.deleteInfo("com.example.music").join()
        assertNull(PersistDataManager.queryDataByPkgName("com.example.music"))
        assertEquals(-1L, PersistDataManager.queryNextTimeStamp("com.example.music"))
    }

    @Test
    fun rejectsEmptyNamesAndMissingETags() = runBlocking {
        PersistDataManager.ignore(update.copy(eTag = null)).join()
        PersistDataManager.saveUpdateInfo(update.copy(pkgName = null), "x").join()
        assertFalse(PersistDataManager.queryVersionIgnore(""))
        assertNull(PersistDataManager.queryDataByPkgName("com.example.music"))
        assertEquals(-1, PersistDataManager.queryRetryCountByFileName(null))
    }
}
