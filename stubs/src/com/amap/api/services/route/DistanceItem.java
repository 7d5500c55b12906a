// Stand-in for AMap search's DistanceItem (com.amap.api.services.route).
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    public DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
