package com.galrebex.app.updater.china.host;

import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.car.hardware.property.ICarProperty;

import com.android.car.internal.ICarBase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the car's property service (a device): holds the car's property values, which the
 * host sets; a new value goes to every callback registered for that property.
 */
@Implements(CarPropertyManager.class)
public class HostCarProperties {
    private static final Map<Integer, CarPropertyValue<?>> VALUES = new ConcurrentHashMap<>();
    private static final Map<Integer, List<CarPropertyManager.CarPropertyEventCallback>> CALLBACKS =
            new ConcurrentHashMap<>();
    private static CarPropertyManager manager;

    @Implementation
    protected void __constructor__(ICarBase car, ICarProperty service) {
    }

    static synchronized CarPropertyManager manager() {
        if (manager == null) {
            manager = new CarPropertyManager(null, null);
        }
        return manager;
    }

    /** The property's value, or null when the car has none. */
    @Implementation
    @SuppressWarnings("unchecked")
    protected <E> CarPropertyValue<E> getProperty(int propertyId, int areaId) {
        return (CarPropertyValue<E>) VALUES.get(propertyId);
    }

    @Implementation
    protected boolean registerCallback(CarPropertyManager.CarPropertyEventCallback callback,
            int propertyId, float rate) {
        CALLBACKS.computeIfAbsent(propertyId, id -> new CopyOnWriteArrayList<>()).add(callback);
        return true;
    }

    /** The car side: the property takes a new value, and its callbacks hear of it. */
    public static void setProperty(int propertyId, Object value) {
        CarPropertyValue<Object> propertyValue = new CarPropertyValue<>(propertyId, 0, value);
        VALUES.put(propertyId, propertyValue);
        for (CarPropertyManager.CarPropertyEventCallback callback
                : CALLBACKS.getOrDefault(propertyId, List.of())) {
            callback.onChangeEvent(propertyValue);
        }
    }

    public static synchronized void reset() {
        VALUES.clear();
        CALLBACKS.clear();
        manager = null;
    }
}
