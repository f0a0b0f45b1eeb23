package com.brinotia.v30.models.realtimemonitor.m;

/**
 * One factory entry of assets/location.json: its name, its factory id and its map point.
 */
public class LocationMarkerBean {

    private String name;
    private String factoryId;
    private PointBean point;

    public String getName() {
        return name;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public PointBean getPoint() {
        return point;
    }

    /**
     * Coordinates are kept as strings, as the file stores them; callers convert them with
     * Double.valueOf.
     */
    public static class PointBean {

        private String longitude;
        private String latitude;

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
