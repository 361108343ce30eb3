package com.galrebex.app.updater.china.host;

import android.car.Car;
import android.car.ICar;
import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the car (a device) behind the real car library of android-all: its car service is
 * ready at once and serves the property and UX restrictions managers of HostCarProperties and
 * HostCarUxRestrictions; restartCarService makes it go away and come back.
 */
@Implements(Car.class)
public class HostCar {
    private static final List<HostCar> CONNECTIONS = new CopyOnWriteArrayList<>();

    private Car car;
    private Handler handler;
    private Car.CarServiceLifecycleListener listener;

    @Implementation
    protected void __constructor__(Context context, ICar service, Handler handler) {
    }

    @Implementation
    protected static Car createCar(Context context, Handler handler, long waitTimeoutMs,
            Car.CarServiceLifecycleListener listener) {
        Car car = new Car(context, null, handler);
        HostCar connection = Shadow.extract(car);
        connection.car = car;
        connection.handler = handler;
        connection.listener = listener;
        CONNECTIONS.add(connection);
        handler.post(() -> listener.onLifecycleChanged(car, true));
        return car;
    }

    @Implementation
    protected Object getCarManager(String serviceName) {
        switch (serviceName) {
            case Car.PROPERTY_SERVICE:
                return HostCarProperties.manager();
            case Car.CAR_UX_RESTRICTION_SERVICE:
                return HostCarUxRestrictions.manager();
            default:
                return null;
        }
    }

    /** The car service dies and comes back: each connection hears not ready, then ready. */
    public static void restartCarService() {
        for (HostCar connection : CONNECTIONS) {
            CONNECTIONS.remove(connection);
            connection.handler.post(() -> {
                connection.listener.onLifecycleChanged(connection.car, false);
                connection.listener.onLifecycleChanged(connection.car, true);
            });
        }
    }

    public static void reset() {
        CONNECTIONS.clear();
    }
}
