/*
 * Drives the updater's content provider through Host.queryAs, which sets the calling package
 * before querying, and checks which callers get a one-row cursor with the catalog's newer version
 * and which get an empty one. Each test first waits for the cloud to connect. The rules exercised
 * are one answer per package per drive cycle, the user profile, the caller's uid, present car data
 * and a wait after a saved next-time stamp. Writes and unknown URIs must throw
 * IllegalArgumentException.
 */
package com.galrebex.app.updater.china.provider

import android.car.VehiclePropertyIds
import android.content.ContentValues
import android.net.Uri
import com.galrebex.app.updater.china.UpdaterContract
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.host.HostCarProperties
import com.galrebex.app.updater.china.manager.CarManager
import com.galrebex.app.updater.china.manager.PersistDataManager
import com.galrebex.app.updater.china.network.CloudServiceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** Job 1: a car app asks the provider for its update. */
@RunWith(RobolectricTestRunner::class)
class UpdaterProviderTest {
    /**
     * Host.boot installs each catalog app other than the updater one version below its catalog
     * APK, so both packages have a newer version to be offered.
     */
    private val music = "com.example.music"
    private val navigation = "com.example.navigation"

    /**
     * Host.until idles the main looper between checks, so the binds to the cloud service set up in
     * Host.boot can complete before any query runs.
     */
    @Before
    fun connect() = Host.until { CloudServiceManager.isCloudConnected() }

    @Test
    fun carAppGetsItsNewerVersionWhileTheDialogIsShown() {
        // With the catalog's music APK at version 2 and the installed one at 2 - 1 = 1, the newer
        // version comes back as the single row.
        val cursor = Host.queryAs(music)!!
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        assertEquals(2L, cursor.getLong(cursor.getColumnIndex(UpdaterContract.Updater.VERSION_CODE)))
        assertEquals("2.0", cursor.getString(cursor.getColumnIndex(UpdaterContract.Updater.VERSION_NAME)))
        assertEquals("新增歌词显示", cursor.getString(cursor.getColumnIndex(UpdaterContract.Updater.RELEASE_NOTE)))
        // The force flag is read as a string column, so it comes back as the text false rather
        // than a boolean.
        assertEquals("false", cursor.getString(cursor.getColumnIndex(UpdaterContract.Updater.IS_FORCE_UPDATE)))
        // The dialog appears on a later looper pass, not by the time query returns, so the test
        // waits for it with until.
        Host.until { Host.dialog("音乐更新") != null }
    }

    @Test
    fun aCallerThePackageManagerDoesNotFindIsAskedForAsNotInstalled() {
        // After the package is deleted the query still yields one row, so a caller the package
        // manager cannot find is offered the catalog version.
        shadowOf(Host.app.packageManager).deletePackage(music)
        assertEquals(1, Host.queryAs(music)!!.count)
    }

    @Test
    fun answersEmptyOncePerDriveCycleForNonAdminsSystemUidsWaitingOrMissingCarData() {
        // The first query uses up the music app's answer for this drive cycle; its cursor is not
        // checked.
        Host.queryAs(music)
        assertEquals("asked this drive cycle", 0, Host.queryAs(music)!!.count)

        // Host.boot sets USER_PROFILE to 1; any other value, such as 2, makes the provider answer
        // empty, and setting 1 back keeps the later cases from failing for this reason.
        HostCarProperties.setProperty(Host.USER_PROFILE, 2)
        assertEquals("not admin", 0, Host.queryAs(navigation)!!.count)
        HostCarProperties.setProperty(Host.USER_PROFILE, 1)

        // Uid 1000 is Android's system uid, which the provider refuses; the real uid is restored
        // afterwards.
        val uid = android.os.Process.myUid()
        ShadowProcess.setUid(1000)
        assertEquals("system uid", 0, Host.queryAs(navigation)!!.count)
        ShadowProcess.setUid(uid)

        // join makes both writes finish before the query; a next-time stamp only 47 hours old
        // still holds navigation's saved update back.
        runBlocking {
            PersistDataManager.saveUpdateInfo(Host.update("navigation-2.apk"), "导航").join()
            PersistDataManager.saveNextTimeStamp(navigation, System.currentTimeMillis() - 47 * 3600_000L).join()
        }
        assertEquals("show next time, 47 h ago", 0, Host.queryAs(navigation)!!.count)
    }

    @Test
    fun answersEmptyWithoutCarDataAndAfterTheWaitAnswersAgain() {
        // Dropping CarManager's cached values makes the provider read the cleared model again and
        // find car data missing; the model is put back for the second half.
        HostCarProperties.setProperty(VehiclePropertyIds.INFO_MODEL, null)
        CarManager.testClearCacheValue()
        assertEquals(0, Host.queryAs(music)!!.count)
        HostCarProperties.setProperty(VehiclePropertyIds.INFO_MODEL, Host.MODEL)

        // At 49 hours the stamp is old enough and navigation gets its row, so together with the
        // 47-hour case the wait lies between 47 and 49 hours.
        runBlocking {
            PersistDataManager.saveUpdateInfo(Host.update("navigation-2.apk"), "导航").join()
            PersistDataManager.saveNextTimeStamp(navigation, System.currentTimeMillis() - 49 * 3600_000L).join()
        }
        assertEquals(1, Host.queryAs(navigation)!!.count)
    }

    @Test
    fun progressUnknownUrisAndWritesThrow() {
        // getType answers for Progress and for an item under Updater, but querying Progress, an
        // unknown path, and every insert, delete or update throw.
        val resolver = Host.app.contentResolver
        assertEquals(UpdaterContract.Progress.MIME_TYPE_DIR, resolver.getType(UpdaterContract.Progress.URI))
        assertEquals(UpdaterContract.Updater.MIME_TYPE_ITEM,
            resolver.getType(Uri.withAppendedPath(UpdaterContract.Updater.URI, "3")))
        assertThrows(IllegalArgumentException::class.java) { Host.queryAs(music, UpdaterContract.Progress.URI) }
        val unknown = Uri.withAppendedPath(UpdaterContract.AUTHORITY_URI, "other")
        assertThrows(IllegalArgumentException::class.java) { Host.queryAs(music, unknown) }
        assertThrows(IllegalArgumentException::class.java) {
            resolver.insert(UpdaterContract.Updater.URI, ContentValues())
        }
        assertThrows(IllegalArgumentException::class.java) { resolver.delete(UpdaterContract.Updater.URI, null, null) }
        assertThrows(IllegalArgumentException::class.java) {
            resolver.update(UpdaterContract.Updater.URI, ContentValues(), null, null)
        }
    }
}
