/*
 * Keeps the sort direction flags and comparators for the checkout sheet's four columns: vehicle
 * name, driver name, starting mileage and parking lot name. CheckoutSheetFragment reads a column's
 * flag, sorts with the comparator for the opposite direction and then flips the flag. Every
 * comparator treats a missing nested object as an empty string or as 0. Rows missing one therefore
 * sort first when ascending and last when descending. Names are compared with String.compareTo,
 * which orders by character value and is case-sensitive, so "Zeta" sorts before "alpha".
 */
package com.pelnerel.checkinout.checkout.sort;

import com.pelnerel.checkinout.model.CheckoutRecord;

import java.util.Comparator;

public class CheckoutSortOptions {

    /**
     * True means the column is currently treated as ascending, so the next tap applies the
     * descending comparator.
     */
    public boolean vehicleSortAsc = true;
    public boolean driverSortAsc = true;
    public boolean mileageSortAsc = true;
    /**
     * Starts false, so the first parking tap sorts ascending while the first tap on the other
     * three columns sorts descending.
     */
    public boolean parkingSortAsc= false;

    /**
     * Each comparator is created once and then reused, since none of them keeps any state between
     * calls.
     */
    VehicleDescComparator vehicleDescComparator = new VehicleDescComparator();
    VehicleAscComparator vehicleAscComparator = new VehicleAscComparator();
    DriverDescComparator driverDescComparator = new DriverDescComparator();
    DriverAscComparator driverAscComparator = new DriverAscComparator();
    MileageAscComparator mileageAscComparator = new MileageAscComparator();
    MileageDescComparator mileageDescComparator = new MileageDescComparator();
    ParkingLotDescComparator parkingDescComparator = new ParkingLotDescComparator();
    ParkingLotAscComparator parkingAscComparator = new ParkingLotAscComparator();

    public static class VehicleDescComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            // Descending comes from swapping the arguments: with left "A" and right "B",
            // "B".compareTo("A") is positive, so "A" is placed after "B".
            String rightVehicleName = right.getVehiclesData() == null ? "" : right.getVehiclesData().getVehicleName();
            String leftVehicleName = left.getVehiclesData() == null ? "" : left.getVehiclesData().getVehicleName();
            return rightVehicleName.compareTo(leftVehicleName);
        }
    }

    public static class VehicleAscComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            // Same null handling as the descending version, but compared left to right, so "A"
            // sorts before "B".
            String rightVehicleName = right.getVehiclesData() == null ? "" : right.getVehiclesData().getVehicleName();
            String leftVehicleName = left.getVehiclesData() == null ? "" : left.getVehiclesData().getVehicleName();
            return leftVehicleName.compareTo(rightVehicleName);
        }
    }

    public static class DriverDescComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            // Drivers that are null count as "", so records without a driver stay together at one
            // end of the sort.
            String rightDriverName = right.getDrivers() == null ? "" : right.getDrivers().getDriverName();
            String leftDriverName = left.getDrivers() == null ? "" : left.getDrivers().getDriverName();
            return rightDriverName.compareTo(leftDriverName);
        }
    }

    public static class DriverAscComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            String rightDriverName = right.getDrivers() == null ? "" : right.getDrivers().getDriverName();
            String leftDriverName = left.getDrivers() == null ? "" : left.getDrivers().getDriverName();
            return leftDriverName.compareTo(rightDriverName);
        }
    }

    public static class MileageAscComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            // A null starting mileage counts as 0. For example, comparing 120 with null gives 0 <
            // 120, so the record without a mileage comes first in ascending order.
            // Integer.compareTo cannot overflow the way subtraction of the two values could.
            Integer rightMileage = right.getMilageStart() == null ? 0 : right.getMilageStart().intValue();
            Integer leftMileage = left.getMilageStart() == null ? 0 : left.getMilageStart().intValue();
            return leftMileage.compareTo(rightMileage);
        }
    }

    public static class MileageDescComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            Integer rightMileage = right.getMilageStart() == null ? 0 : right.getMilageStart().intValue();
            Integer leftMileage = left.getMilageStart() == null ? 0 : left.getMilageStart().intValue();
            // The arguments are swapped relative to the ascending version, so 120 sorts before 0.
            return rightMileage.compareTo(leftMileage);
        }
    }

    public static class ParkingLotDescComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            // The parking lot name is read only when the lot object exists, and a missing lot
            // counts as "".
            String rightParkingLot = right.getParkingLots() == null ? "" : right.getParkingLots().getName();
            String leftParkingLot = left.getParkingLots() == null ? "" : left.getParkingLots().getName();
            return rightParkingLot.compareTo(leftParkingLot);
        }
    }

    public static class ParkingLotAscComparator implements Comparator<CheckoutRecord> {
        @Override
        public int compare(CheckoutRecord left, CheckoutRecord right) {
            String rightParkingLot = right.getParkingLots() == null ? "" : right.getParkingLots().getName();
            String leftParkingLot = left.getParkingLots() == null ? "" : left.getParkingLots().getName();
            return leftParkingLot.compareTo(rightParkingLot);
        }
    }

    /**
     * Each getter returns the same shared instance on every call.
     */
    public VehicleDescComparator getVehicleDescComparator() {
        return vehicleDescComparator;
    }

    public VehicleAscComparator getVehicleAscComparator() {
        return vehicleAscComparator;
    }

    public DriverDescComparator getDriverDescComparator() {
        return driverDescComparator;
    }

    public DriverAscComparator getDriverAscComparator() {
        return driverAscComparator;
    }

    public MileageAscComparator getMileageAscComparator() {
        return mileageAscComparator;
    }

    public MileageDescComparator getMileageDescComparator() {
        return mileageDescComparator;
    }

    public ParkingLotDescComparator getParkingDescComparator() {
        return parkingDescComparator;
    }

    public ParkingLotAscComparator getParkingAscComparator() {
        return parkingAscComparator;
    }
}
