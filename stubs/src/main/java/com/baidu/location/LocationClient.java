package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location service (a device service): the place is a setting, the system
 * property {@code location} = "latitude,longitude,cityCode,city". Without it the location found
 * has no city, as when locating fails.
 */
public final class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        BDLocation location = new BDLocation();
        String[] parts = System.getProperty("location", "").split(",");
        if (parts.length >= 4) {
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            location.setCityCode(parts[2]);
            location.setCity(parts[3]);
            location.setDistrict(parts.length > 4 ? parts[4] : null);
            location.setAddrStr(parts[3] + (parts.length > 4 ? parts[4] : ""));
        }
        // Listeners get the result here, once per start and before start returns; Baidu's client
        // reports later, from its service.
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
    }
}
