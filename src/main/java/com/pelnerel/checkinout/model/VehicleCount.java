/*
 * A plain holder for five vehicle counts (all, in, out, assigned and inactive). It has no checks,
 * and each count is 0 until set.
 */
package com.pelnerel.checkinout.model;

public class VehicleCount
{
    int vehicleAllCount;
    int vehicleInCount;
    int VehicleOutCount;

    public int getVehicleAllCount()
    {
        return vehicleAllCount;
    }

    public int getVehicleAssignedCount()
    {
        return VehicleAssignedCount;
    }

    public int getVehicleInActiveCount()
    {
        return VehicleInActiveCount;
    }

    public int getVehicleInCount()
    {
        return vehicleInCount;
    }

    public int getVehicleOutCount()
    {
        return VehicleOutCount;
    }

    public void setVehicleAllCount(int vehicleAllCount)
    {
        this.vehicleAllCount = vehicleAllCount;
    }

    public void setVehicleAssignedCount(int vehicleAssignedCount)
    {
        VehicleAssignedCount = vehicleAssignedCount;
    }

    public void setVehicleInActiveCount(int vehicleInActiveCount)
    {
        VehicleInActiveCount = vehicleInActiveCount;
    }

    public void setVehicleInCount(int vehicleInCount)
    {
        this.vehicleInCount = vehicleInCount;
    }

    public void setVehicleOutCount(int vehicleOutCount)
    {
        VehicleOutCount = vehicleOutCount;
    }

    /**
     * These two fields are declared after the methods but are ordinary instance fields, each
     * starting at 0.
     */
    int VehicleAssignedCount;
    int VehicleInActiveCount;
}
