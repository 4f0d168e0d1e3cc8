package com.pelnerel.checkinout.model;

/**
 * One driver of a GetDOSAssignmentDetail answer (DosData). Dropdowns show toString, the name.
 */
public class DosDriverData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
