/*
 * Replaces CarUxRestrictionsManager for Robolectric tests. The shadowed constructor does nothing,
 * and the current restrictions and a single listener live in static fields. setRestrictions builds
 * new CarUxRestrictions, stores them for getCurrentCarUxRestrictions and pushes them to the
 * listener. manager() lazily creates the one manager that this shadow serves. reset() clears all
 * three statics, so one test's restrictions, listener or manager don't reach the next test.
 */
package com.galrebex.app.updater.china.host;

import android.car.Car;
import android.car.drivingstate.CarUxRestrictions;
import android.car.drivingstate.CarUxRestrictionsManager;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the car's UX restrictions service (a device): the current restrictions, which the
 * host sets, passed on to the registered listener.
 */
@Implements(CarUxRestrictionsManager.class)
public class HostCarUxRestrictions {
    private static CarUxRestrictions current;
    /**
     * Holds one listener only: a second registerListener replaces the first rather than adding to
     * it.
     */
    private static CarUxRestrictionsManager.OnUxRestrictionsChangedListener listener;
    private static CarUxRestrictionsManager manager;

    @Implementation
    protected void __constructor__(Car car, IBinder service) {
    }

    static synchronized CarUxRestrictionsManager manager() {
        if (manager == null) {
            // The null car and binder go to the empty __constructor__ above, which takes the place
            // of the real constructor body, so they are never used.
            manager = new CarUxRestrictionsManager(null, null);
        }
        return manager;
    }

    @Implementation
    protected void registerListener(CarUxRestrictionsManager.OnUxRestrictionsChangedListener l) {
        listener = l;
    }

    @Implementation
    protected CarUxRestrictions getCurrentCarUxRestrictions() {
        return current;
    }

    /** The car side: new restrictions (distraction optimization required or not). */
    public static void setRestrictions(boolean requiresDistractionOptimization) {
        // true gives fully restricted with distraction optimization required, and false gives
        // baseline without it. The timestamp is always 0.
        current = new CarUxRestrictions.Builder(requiresDistractionOptimization,
                requiresDistractionOptimization ? CarUxRestrictions.UX_RESTRICTIONS_FULLY_RESTRICTED
                        : CarUxRestrictions.UX_RESTRICTIONS_BASELINE, 0L).build();
        // Before any listener registers, a change only updates what getCurrentCarUxRestrictions
        // returns.
        if (listener != null) {
            listener.onUxRestrictionsChanged(current);
        }
    }

    public static synchronized void reset() {
        current = null;
        listener = null;
        manager = null;
    }
}
