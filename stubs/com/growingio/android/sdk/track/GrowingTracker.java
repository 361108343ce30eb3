/*
 * Stand-in for the GrowingIO analytics SDK's GrowingTracker. Instead of sending events to the
 * collection server it keeps each custom event tracked while collection is enabled, as an
 * EventV3Protocol.EventV3Dto, and lets the host read them. Before it is started, get() gives a
 * tracker that keeps nothing.
 */
package com.growingio.android.sdk.track;

import android.content.Context;

import com.growingio.android.protobuf.EventV3Protocol;
import com.growingio.android.sdk.track.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GrowingTracker {
    private static final GrowingTracker NOT_STARTED = new GrowingTracker(null);
    private static volatile GrowingTracker instance;

    private final TrackConfiguration configuration;
    private final List<EventV3Protocol.EventV3Dto> events = new CopyOnWriteArrayList<>();
    private volatile boolean dataCollectionEnabled;
    private volatile String loginUserId = "";
    private final Map<String, String> loginUserAttributes = new HashMap<>();

    private GrowingTracker(TrackConfiguration configuration) {
        this.configuration = configuration;
        this.dataCollectionEnabled = configuration != null && configuration.isDataCollectionEnabled();
    }

    /** Starts once; with requireAppProcessesEnabled, only in the app's main process. */
    public static synchronized void startWithConfiguration(Context context, TrackConfiguration configuration) {
        if (instance != null) {
            return;
        }
        if (configuration.isRequireAppProcessesEnabled() && !SystemUtil.isMainProcess(context)) {
            return;
        }
        instance = new GrowingTracker(configuration);
    }

    public static GrowingTracker get() {
        GrowingTracker tracker = instance;
        return tracker != null ? tracker : NOT_STARTED;
    }

    public void setLoginUserId(String userId) {
        loginUserId = userId;
    }

    public synchronized void setLoginUserAttributes(Map<String, String> attributes) {
        loginUserAttributes.putAll(attributes);
    }

    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public void trackCustomEvent(String eventName, Map<String, String> attributes) {
        if (configuration == null || !dataCollectionEnabled) {
            return;
        }
        events.add(EventV3Protocol.EventV3Dto.newBuilder()
                .setEventType(EventV3Protocol.EventType.CUSTOM)
                .setEventName(eventName)
                .putAllAttributes(attributes)
                .setUserId(loginUserId)
                .setDataSourceId(configuration.getDataSourceId())
                .setTimestamp(System.currentTimeMillis())
                .build());
    }

    /** What was tracked: the host reads it in place of the collection server. */
    public List<EventV3Protocol.EventV3Dto> getTrackedEvents() {
        return events;
    }
}
