/*
 * Holds one factory's id, name and SLCSZLL value as strings, with setters to change them later.
 */
package com.brinotia.v30.models.realtimemonitor.m;

public class RealTimeData {
    private String factoryId;
    private String SLCSZLL;
    private String facName;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getSLCSZLL() {
        return SLCSZLL;
    }

    public void setSLCSZLL(String SLCSZLL) {
        this.SLCSZLL = SLCSZLL;
    }

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    /**
     * This is the only constructor, so each instance starts with all three values supplied, even
     * if some are null.
     */
    public RealTimeData(String factoryId, String SLCSZLL, String facName) {
        this.factoryId = factoryId;
        this.SLCSZLL = SLCSZLL;
        this.facName = facName;
    }
}
