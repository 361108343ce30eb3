package com.growingio.android

import com.galrebex.app.updater.china.host.Host
import com.growingio.android.protobuf.EventV3Protocol
import com.growingio.android.sdk.track.utils.SystemUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowApplication

/** Job 18: the main-process check and the protobuf event messages. */
@RunWith(RobolectricTestRunner::class)
class GrowingIoPiecesTest {
    @Test
    fun mainProcessIsTheOneNamedAfterThePackage() {
        assertTrue(SystemUtil.isMainProcess(Host.app))
        ShadowApplication.setProcessName(Host.app.packageName + ":remote")
        assertFalse(SystemUtil.isMainProcess(Host.app))
    }

    @Test
    fun eventMessagesSurviveSerializing() {
        val event = EventV3Protocol.EventV3Dto.newBuilder()
            .setEventType(EventV3Protocol.EventType.CUSTOM)
            .setEventName("Updater_install")
            .putAttributes("Updater_installResult_var", "安装成功")
            .setUserId("user")
            .setTimestamp(42L)
            .build()
        val list = EventV3Protocol.EventV3List.newBuilder().addValues(event).addValues(event).build()
        val parsed = EventV3Protocol.EventV3List.parseFrom(list.toByteArray())
        assertEquals(2, parsed.valuesCount)
        assertEquals(event, parsed.getValues(1))
        assertEquals("安装成功", parsed.getValues(0).attributesMap["Updater_installResult_var"])
        assertEquals(EventV3Protocol.EventType.CUSTOM, parsed.getValues(0).eventType)
    }
}
