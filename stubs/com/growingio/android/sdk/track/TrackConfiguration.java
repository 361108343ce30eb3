/*
 * Stand-in for the GrowingIO analytics SDK's TrackConfiguration: the settings the tracker starts
 * with, set through chained setters.
 */
package com.growingio.android.sdk.track;

/**
 * Data collection starts enabled unless setDataCollectionEnabled(false) is called; GrowingTracker
 * reads only the data source id, the collection flag and the main-process requirement.
 */
public class TrackConfiguration {
    private final String projectId;
    private final String urlScheme;
    private String dataSourceId;
    private String dataCollectionServerHost;
    private boolean debugEnabled;
    private boolean dataCollectionEnabled = true;
    private boolean requireAppProcessesEnabled;

    public TrackConfiguration(String projectId, String urlScheme) {
        this.projectId = projectId;
        this.urlScheme = urlScheme;
    }

    public TrackConfiguration setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return this;
    }

    public TrackConfiguration setDataCollectionServerHost(String host) {
        this.dataCollectionServerHost = host;
        return this;
    }

    public TrackConfiguration setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
        return this;
    }

    public TrackConfiguration setDataCollectionEnabled(boolean enabled) {
        this.dataCollectionEnabled = enabled;
        return this;
    }

    public TrackConfiguration setRequireAppProcessesEnabled(boolean enabled) {
        this.requireAppProcessesEnabled = enabled;
        return this;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    public boolean isRequireAppProcessesEnabled() {
        return requireAppProcessesEnabled;
    }
}
