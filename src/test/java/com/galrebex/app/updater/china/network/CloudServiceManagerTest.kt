/*
 * Tests CloudServiceManager's link to the host's cloud service and C3RequestService's update
 * check. The V3 path is used while the level-3 feature is present, and V2 otherwise. reconnect()
 * releases, inits and waits for the connection, and it must follow any change to that feature or
 * to the bound cloud service. get() sends the fixed check-update request to one feature and
 * unwraps the suspend call with runBlocking.
 */
package com.galrebex.app.updater.china.network

import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.network.v3.CloudServiceManagerV3
import com.galrebex.cloudservice.FeaturesApi
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Job 14: the cloud link, and the update check's rules on what the cloud answers. */
@RunWith(RobolectricTestRunner::class)
class CloudServiceManagerTest {
    private val checkUpdate = "vehicle/checkUpdate?pkgName=com.example.music&currentVersionCode=1"

    private fun get(feature: String = "InHouseAppStore", manager: ICloudServiceManager = CloudServiceManager) =
        runBlocking { manager.get(feature, checkUpdate, listOf("Accept:*/*"), false) }

    private fun reconnect() {
        CloudServiceManager.release()
        CloudServiceManager.init(Host.app)
        Host.until { CloudServiceManager.isCloudConnected() }
    }

    private fun fetch(pkg: String) = C3RequestService.fetchAppUpdateInfo(
        pkg, 1, "1.0", "x86_64", 35, "id", Host.VIN, "Lynk & Co", "icup", 0, Host.MODEL, Host.MODEL_YEAR)

    @Test
    fun v3ForwardsRequestsToEnabledFeaturesAndFailsAsUnknownHostWhenNotReady() {
        // Before the connection arrives, a request fails as UnknownHostException; an unknown
        // feature fails the same way, with its own message.
        assertThrows("not connected yet", UnknownHostException::class.java) { get() }
        Host.until { CloudServiceManager.isCloudConnected() }
        val response = get()
        assertEquals(200, response.code)
        assertTrue(String(response.payload!!).contains("\"downloadLink\":\"${Host.cloud.baseUrl}download/music-2.apk\""))
        val body = "{}".toByteArray()
        // PUT to an enabled feature succeeds, while POST to another feature comes back as a 404
        // response rather than an exception.
        assertEquals(200, runBlocking { CloudServiceManager.put("InHouseAppStore", checkUpdate, null, body, false) }.code)
        assertEquals(404, runBlocking { CloudServiceManager.post("AddressDynamicDistribution", checkUpdate, null, body, false) }.code)
        assertEquals("get connect: feature is null",
            assertThrows(UnknownHostException::class.java) { get("NoSuchFeature") }.message)

        // Releasing only V3 makes V3 requests fail as an unknown host. Releasing the top-level
        // manager makes any request fail with IOException until init is called again.
        CloudServiceManagerV3.release()
        assertThrows(UnknownHostException::class.java) { get(manager = CloudServiceManagerV3) }
        CloudServiceManager.release()
        assertEquals("please init before use!!!", assertThrows(IOException::class.java) { get() }.message)
    }

    @Test
    fun releaseUnbindsOnceAlsoBeforeTheConnectionsArriveAndRequestsStopAfterDisconnect() {
        val host = shadowOf(Host.app)
        // Releasing right after init, before service connections arrive, still leaves nothing
        // bound. This holds on V3 and again on V2 once the feature is off.
        CloudServiceManager.release()
        assertTrue("V3 before its connections", host.boundServiceConnections.isEmpty())
        shadowOf(Host.app.packageManager).setSystemFeature(Host.FEATURE_V3, false)
        CloudServiceManager.init(Host.app)
        CloudServiceManager.release()
        assertTrue("V2 before its connections", host.boundServiceConnections.isEmpty())

        shadowOf(Host.app.packageManager).setSystemFeature(Host.FEATURE_V3, true)
        reconnect()
        // featuresApi is read by reflection. Disconnecting it twice unbinds it only once, after
        // which forceFetchFeatureList returns false.
        val features = ReflectionHelpers.getStaticField<FeaturesApi>(CloudServiceManagerV3::class.java, "featuresApi")
        assertTrue(features.forceFetchFeatureList())
        features.disconnect()
        features.disconnect()
        assertEquals(1, host.unboundServiceConnections.count { it === features })
        assertFalse(features.forceFetchFeatureList())
    }

    @Test
    fun v2WithoutTheLevel3Feature() {
        Host.until { CloudServiceManager.isCloudConnected() }
        shadowOf(Host.app.packageManager).setSystemFeature(Host.FEATURE_V3, false)
        reconnect()
        assertEquals(200, get().code)
        assertTrue(Host.logged("CloudServiceManagerV2: ICloudStatusCallback#notify: true"))
    }

    @Test
    fun theUpdateCheckEncodesItsValuesThrowsOnHttpErrorsAndGivesNullForAnUnparsableBody() {
        Host.until { CloudServiceManager.isCloudConnected() }
        // Against the host cloud, a known package yields its version and an unknown package yields
        // null.
        assertEquals("2.0", fetch("com.example.music")!!.versionName)
        assertNull(fetch("com.example.unknown"))

        var brand: String? = null
        // The local server lists one enabled feature, answers 500 for the music query and an
        // unparsable body otherwise. It also records the brand query value.
        val cloud = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        cloud.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // rawQuery keeps the percent-encoding, so brand holds the value as sent and is decoded
            // only for the comparison.
            exchange.requestURI.rawQuery?.substringAfter("&brand=", "")?.substringBefore('&')?.let { brand = it }
            val (code, body) = when {
                path == "/features" -> 200 to "InHouseAppStore store\n"
                exchange.requestURI.query.contains("com.example.music") -> 500 to "error"
                else -> 200 to "not json"
            }
            // The length is the char count, which equals the byte count here because every body is
            // ASCII.
            exchange.sendResponseHeaders(code, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        cloud.start()
        try {
            // The cloud service is rebound to the local server and then reconnected so the new
            // address is used. An HTTP 500 throws an IOException naming the code, and a non-JSON
            // body gives null.
            Host.bindCloudService("http://127.0.0.1:${cloud.address.port}/")
            reconnect()
            assertEquals("http code == 500", assertThrows(IOException::class.java) { fetch("com.example.music") }.message)
            assertNull(fetch("com.example.navigation"))
            assertEquals("Lynk & Co", URLDecoder.decode(brand, "UTF-8"))
        } finally {
            cloud.stop(0)
        }
    }
}
