/*
 * Payload holding a scheduling flag, a list of VehiclesData rows and a map of extra named values.
 */
package com.pelnerel.checkinout.model.populateresponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data {

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean schedulingEnabled;

    /**
     * Null until setVehiclesData is called, so callers must handle null as well as an empty list.
     */
    private List<VehiclesData> vehiclesData = null;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public Boolean getSchedulingEnabled() {
        return schedulingEnabled;
    }

    public List<VehiclesData> getVehiclesData() {
        return vehiclesData;
    }

    /**
     * Puts into a HashMap, so a repeated name replaces its earlier value; getAdditionalProperties
     * returns that same map, not a copy.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSchedulingEnabled(Boolean schedulingEnabled) {
        this.schedulingEnabled = schedulingEnabled;
    }

    public void setVehiclesData(List<VehiclesData> vehiclesData) {
        this.vehiclesData = vehiclesData;
    }
}
