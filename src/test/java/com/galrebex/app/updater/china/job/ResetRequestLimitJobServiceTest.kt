/*
 * Checks the drive-cycle reset job. The first query for the music package returns a count of 1 and
 * brings up its update dialog, after which queries count 0 and the garage flag is off. Running the
 * job by id must report no work left, set the garage flag, close the dialog and let the next query
 * count 1 again.
 */
package com.galrebex.app.updater.china.job

import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.manager.DialogManager
import com.galrebex.app.updater.china.network.CloudServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: garage mode resets the drive cycle. */
@RunWith(RobolectricTestRunner::class)
class ResetRequestLimitJobServiceTest {
    @Test
    fun eachQuerySchedulesTheResetThatClearsTheDriveCycleAndClosesDialogs() {
        Host.until { CloudServiceManager.isCloudConnected() }
        assertEquals(1, Host.queryAs("com.example.music")!!.count)
        Host.until { Host.dialog("音乐更新") != null }
        assertEquals(0, Host.queryAs("com.example.music")!!.count)
        assertFalse(DialogManager.getEnterGarage())

        assertFalse("finished on return", Host.runJob(ResetRequestLimitJobService.JOB_ID))
        assertTrue(DialogManager.getEnterGarage())
        assertFalse(Host.dialog("音乐更新")!!.isShowing)
        assertEquals(1, Host.queryAs("com.example.music")!!.count)
    }
}
