package com.galrebex.app.updater.china

import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.host.HostCarProperties
import com.galrebex.app.updater.china.manager.DialogManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the car's usage mode turning active makes the app check PKG_ACTIVE_UPDATE itself. */
@RunWith(RobolectricTestRunner::class)
class UpdaterApplicationTest {
    private fun updaterDialogs() = Host.dialogs("升级助手更新").size

    @Test
    fun usageModeTurningActiveChecksTheUpdatersOwnPackage() {
        // The cloud connecting starts a check too; let it end and start a new drive cycle.
        Host.startupCheckDone()
        val before = updaterDialogs()
        DialogManager.pkgClear()

        HostCarProperties.setProperty(Host.USAGE_MODE, 2)
        HostCarProperties.setProperty(Host.USAGE_MODE, 1)
        HostCarProperties.setProperty(Host.USAGE_MODE, 11)
        Host.until { updaterDialogs() == before + 1 }
        assertEquals(arrayOf(BuildConfig.APPLICATION_ID).toList(), UpdaterApplication.PKG_ACTIVE_UPDATE.toList())
    }
}
