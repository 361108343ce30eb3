/*
 * Tests the analytics collector. Events are refused before it starts, it starts from the cloud's
 * configuration with a hashed device id, and it writes the collection host to SharedPreferences. A
 * change to the consent setting switches tracking off and on. A configuration already in
 * SharedPreferences lets init start the tracker without the cloud. Each test waits on testGetInit
 * before tracking.
 */
package com.galrebex.app.updater.china.datacollection

import android.content.Context
import android.provider.Settings
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.network.CloudServiceManager
import com.galrebex.app.updater.china.util.getPackageInfo
import com.growingio.android.sdk.track.GrowingTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** Job 12: usage analytics. */
@RunWith(RobolectricTestRunner::class)
class DataCollectorTest {
    /**
     * A getter, so each use reads the current instance rather than one captured when the test
     * object was made.
     */
    private val collector get() = DataCollector.instance
    /**
     * Names of every event the tracker kept, in the order tracked.
     */
    private fun kept() = GrowingTracker.get().trackedEvents.map { it.eventName }

    @Test
    fun cloudConfigStartsTheTrackerWithTheHashedDeviceIdAndCommonAttributes() {
        // trackCustomEvent returns false while the collector has not started, and the event is
        // dropped.
        assertFalse("not started yet: dropped", collector.trackCustomEvent("early", emptyMap()))
        Host.until { collector.testGetInit() }
        val attributes = collector.generateAttributes(
            "音乐", Host.update("music-2.apk"), getPackageInfo(Host.app, "com.example.music"))
        assertTrue(collector.trackCustomEvent("Updater_popUpView", attributes))

        val event = Host.events("Updater_popUpView").single()
        // The expected id is the hash of the VIN, hashed again with the salt appended. Both hashes
        // are lowercase hex SHA-256, as Host.sha256 computes.
        assertEquals(Host.sha256(Host.sha256(Host.VIN) + "examplesalt"), event.userId)
        assertEquals("updater-source", event.dataSourceId)
        assertEquals(
            mapOf("Updater_appType_var" to "音乐", "Updater_oldAppVersionCode_var" to "1",
                "Updater_oldAppVersionName_var" to "1.0", "Updater_newAppVersionCode_var" to "2",
                "Updater_newAppVersionName_var" to "2.0"),
            event.attributesMap)
        // The event refused before start is not replayed once the tracker runs.
        assertFalse(kept().contains("early"))
        assertEquals("https://collect.example",
            Host.app.getSharedPreferences("DataCollector", Context.MODE_PRIVATE).getString("DataCollector.KEY_HOST", null))
    }

    @Test
    fun aConsentChangeSwitchesCollection() {
        Host.until { collector.testGetInit() }
        Settings.Secure.putInt(Host.app.contentResolver, "china_privacy_consent", 0)
        // Idling lets the app's observer of the settings change run before the next event is
        // tracked.
        Host.until { true }
        collector.trackCustomEvent("withoutConsent", emptyMap())
        Settings.Secure.putInt(Host.app.contentResolver, "china_privacy_consent", 1)
        Host.until { true }
        collector.trackCustomEvent("withConsent", emptyMap())
        // The startsWith filter leaves out events the app tracks by itself; only the event sent
        // while consent was 1 may remain.
        assertEquals(listOf("withConsent"), kept().filter { it.startsWith("with") })
    }

    @Test
    fun aCachedConfigStartsTheTrackerAtOnce() {
        Host.until { collector.testGetInit() }
        // Release, then clearing the tracker singleton, means init must build a fresh tracker from
        // the cached values.
        collector.release()
        ReflectionHelpers.setStaticField(GrowingTracker::class.java, "instance", null)
        Host.app.getSharedPreferences("DataCollector", Context.MODE_PRIVATE).edit()
            .putString("DataCollector.KEY_HOST", "https://cached.example")
            .putString("DataCollector.KEY_ACCOUNT_ID", "cached-account")
            .putString("DataCollector.KEY_DATASOURCE_ID", "cached-source")
            .commit()
        // The last argument is the provider of the vehicle id.
        collector.init(Host.app, CloudServiceManager) { "VIN" }
        Host.until { collector.testGetInit() }
        collector.trackCustomEvent("cached", emptyMap())
        // The data source id comes from the cached value, which shows that the cached
        // configuration was used.
        assertEquals("cached-source",
            GrowingTracker.get().trackedEvents.single { it.eventName == "cached" }.dataSourceId)
    }
}
