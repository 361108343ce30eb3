/*
 * Drives CarManager through the host's car. Property values and UX restrictions come from
 * HostCarProperties and HostCarUxRestrictions, permissions and the automotive feature come from
 * Robolectric shadows, and the car service can be restarted. CarManager keeps what it has read, so
 * a test that changes an already-read property calls testClearCacheValue before reading it again.
 * Usage-mode results are collected through the listener that listen() installs.
 */
package com.galrebex.app.updater.china.manager

import android.car.Car
import android.car.VehiclePropertyIds
import android.content.pm.PackageManager
import com.galrebex.app.updater.china.host.Host
import com.galrebex.app.updater.china.host.HostCar
import com.galrebex.app.updater.china.host.HostCarProperties
import com.galrebex.app.updater.china.host.HostCarUxRestrictions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: what CarManager reads from the car. */
@RunWith(RobolectricTestRunner::class)
class CarManagerTest {
    /**
     * Every onStatusChange value in arrival order; the asserts compare the whole sequence.
     */
    private val heard = mutableListOf<Boolean>()

    private fun listen() = CarManager.setUsageModeListener(object : CarManager.IUsageModeStatus {
        override fun onStatusChange(isNeedFetch: Boolean) {
            heard.add(isNeedFetch)
        }
    })

    @Test
    fun readsDeviceIdModelYearPlatformAdminAndUxRestrictions() {
        Host.until { true }
        assertEquals(Host.VIN, CarManager.getDeviceId(false))
        // The hashed id is SHA-256 applied twice: first to the VIN, then to that digest followed
        // by a fixed suffix.
        assertEquals(Host.sha256(Host.sha256(Host.VIN) + "galrebex"), CarManager.getDeviceId(true))
        assertEquals(Host.MODEL, CarManager.getModel())
        assertEquals(Host.MODEL_YEAR, CarManager.getModelYear())
        assertEquals("icup", CarManager.getPlatform())
        assertTrue(CarManager.isAdmin())
        // isAdmin is expected to follow the user profile property at once, with no cache clear.
        HostCarProperties.setProperty(Host.USER_PROFILE, 0)
        assertFalse(CarManager.isAdmin())

        // Before any restrictions are set this reads false. After that it follows the flag given
        // to setRestrictions: true when distraction optimization is required.
        assertFalse(CarManager.isUXRestrictionsBaseline())
        HostCarUxRestrictions.setRestrictions(true)
        assertTrue(CarManager.isUXRestrictionsBaseline())
        HostCarUxRestrictions.setRestrictions(false)
        assertFalse(CarManager.isUXRestrictionsBaseline())
    }

    @Test
    fun withoutVinTheDeviceIdIsOneStoredUuidAndPlatformsMap() {
        // Without a VIN, getDeviceId returns a 36-character UUID string. The hashed and plain
        // forms are the same value, so one stored id serves both.
        HostCarProperties.setProperty(VehiclePropertyIds.INFO_VIN, null)
        CarManager.testClearCacheValue()
        val id = CarManager.getDeviceId(true)
        assertEquals(36, id.length)
        assertEquals(id, CarManager.getDeviceId(false))

        // Platform values 1 and 2 map to names and 7 maps to none. The cache is cleared each round
        // so the new value is read.
        for ((value, name) in listOf(1 to "spa2", 2 to "gpa", 7 to null)) {
            HostCarProperties.setProperty(Host.PLATFORM, value)
            CarManager.testClearCacheValue()
            assertEquals(name, CarManager.getPlatform())
        }
    }

    @Test
    fun withoutPermissionOrAutomotiveFeatureEverythingIsNull() {
        Host.until { true }
        CarManager.testClearCacheValue()
        // With the car info and vendor extension permissions denied, model, year and platform read
        // as null and isAdmin as false.
        shadowOf(Host.app).denyPermissions(Car.PERMISSION_CAR_INFO, Car.PERMISSION_VENDOR_EXTENSION)
        assertNull(CarManager.getModel())
        assertNull(CarManager.getModelYear())
        assertNull(CarManager.getPlatform())
        assertFalse(CarManager.isAdmin())

        // Without the automotive feature, the device id after a restart must be something other
        // than the VIN.
        shadowOf(Host.app.packageManager).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, false)
        HostCar.restartCarService()
        Host.until { CarManager.testIsInit() }
        assertNull(CarManager.getDeviceId(false).takeIf { it == Host.VIN })
    }

    @Test
    fun iCupUsageModeAcceptsOnlyInactiveAndRisesFromInactive() {
        Host.until { true }
        listen()
        for (mode in listOf(2, 1, 1, 2, 11, 1, 13, 0)) HostCarProperties.setProperty(Host.USAGE_MODE, mode)
        // From -1, 2 is dropped; 1; the repeated 1 is ignored; 2 rises; 11 from 2 is dropped;
        // 1; 13 rises; 0 from 13 is dropped.
        assertEquals(listOf(false, true, false, true), heard)
    }

    @Test
    fun spa2AvailabilityReachesTheListenerAfterTheCarServiceComesBack() {
        Host.until { true }
        listen()
        HostCarProperties.setProperty(Host.PLATFORM, 1)
        CarManager.testClearCacheValue()
        HostCar.restartCarService()
        Host.until { CarManager.testIsInit() && CarManager.getPlatform() == "spa2" }
        // On spa2, availability reaches the listener: the repeated true is not reported again, and
        // the later usage mode value adds nothing.
        for (available in listOf(true, true, false)) {
            HostCarProperties.setProperty(Host.USAGE_MODE_AVAILABLE, available)
        }
        HostCarProperties.setProperty(Host.USAGE_MODE, 11)
        assertEquals(listOf(true, false), heard)
    }
}
