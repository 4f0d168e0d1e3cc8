/*
 * Groups a route id and a schedule id with lists of driver and pick entries; the setters store the
 * given lists as they are, without copying them.
 */
package com.pelnerel.checkinout.model;

import java.util.List;

public class DosData {
    private String routeId;
    private List<DosDriverData> drivers;
    private List<DosPickData> picks;
    private String scheduleId;

    public List<DosDriverData> getDrivers() {
        return drivers;
    }

    public List<DosPickData> getPicks() {
        return picks;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setDrivers(List<DosDriverData> drivers) {
        this.drivers = drivers;
    }

    public void setPicks(List<DosPickData> picks) {
        this.picks = picks;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Splices in each list's own toString, so routeId "R1", no lists set and scheduleId "S2" give
     * DosData{routeId = 'R1',drivers = 'null',picks = 'null',scheduleId = 'S2'}.
     */
    @Override
    public String toString() {
        return "DosData{" +
                "routeId = '" + routeId + '\'' +
                ",drivers = '" + drivers + '\'' +
                ",picks = '" + picks + '\'' +
                ",scheduleId = '" + scheduleId + '\'' +
                "}";
    }
}
