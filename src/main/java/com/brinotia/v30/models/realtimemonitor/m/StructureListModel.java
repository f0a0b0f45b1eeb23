package com.brinotia.v30.models.realtimemonitor.m;

/**
 * One process unit (structure) of a factory, as listed by listStructSimulation.
 */
public class StructureListModel {

    private String structId;
    private String structName;

    public String getStructId() {
        return structId;
    }

    public String getStructName() {
        return structName;
    }
}
