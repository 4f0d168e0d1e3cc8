// Stand-in for the asset-tracking server: VehicleCheckInOut. Validates a post against the data and
// the vehicle's current state, asks PROMPT/CONFIRM where a rule calls for it (until the post comes
// back answered "Y"), then applies it to the state, the history and the Firebase tree.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static standin.Store.ASSIGNED;
import static standin.Store.IN;
import static standin.Store.NO_RADIO;
import static standin.Store.OUT;
import static standin.Store.bool;
import static standin.Store.str;

final class CheckInOut {
    private CheckInOut() {
    }

    // The body is the app's checkinoutresponse.PostDataModel.
    static JsonObject post(Store store, Store.Session s, JsonObject p) {
        Store.Company c = s.company;
        String vehicleId = str(p, "vehicleId");
        JsonObject vehicle = c.vehicles.get(vehicleId);
        if (vehicle == null) return Store.fail("Vehicle '" + vehicleId + "' was not found.");
        Store.VehicleState st = c.states.get(vehicleId);
        String statusId = str(p, "statusId");
        if (!c.statuses.containsKey(statusId)) return Store.fail("Unknown vehicle status '" + statusId + "'.");
        String from = c.statusName(st.statusId), to = c.statusName(statusId);
        String vName = str(vehicle, "vehicleName");
        String division = str(vehicle, "fkDivisionId");
        List<String> errors = new ArrayList<>();

        String postedDivision = str(p, "vehicleDivisionId");
        if (!postedDivision.isEmpty() && !postedDivision.equals(division)) {
            errors.add(vName + " does not belong to division '" + postedDivision + "'.");
        }
        String recordId = str(p, "recordId");
        if (!recordId.isEmpty() && !recordId.equals(st.recordId)) {
            errors.add(vName + " was updated by someone else (it is now " + from + "). Please refresh and try again.");
        }
        if (from.equals(OUT) && !to.equals(IN)) {
            errors.add(vName + " is OUT; it can only be checked IN.");
        }

        // Driver: required for every change except IN to IN (the form's rules).
        String driverId = str(p, "driverId");
        if (driverId.isEmpty()) {
            if (!(from.equals(IN) && to.equals(IN))) errors.add("Please select a driver.");
        } else {
            JsonObject driver = c.drivers.get(driverId);
            if (driver == null) errors.add("Driver '" + driverId + "' was not found.");
            else if (!bool(driver, "active", true) && !to.equals(IN)) errors.add("Driver " + c.driverName(driverId) + " is not active.");
        }

        // Mileage: whole numbers; start on leaving, start and end on coming back from OUT, start
        // whenever an end is given, and the end not below the start.
        Integer start = mileage(p, "mileageStart", "Start", errors);
        Integer end = mileage(p, "mileageEnd", "End", errors);
        boolean leaving = to.equals(OUT) && !from.equals(OUT);
        boolean returning = from.equals(OUT) && to.equals(IN);
        if ((leaving || returning || end != null) && (start == null || start == 0)) errors.add("Please enter the start mileage.");
        if (returning && (end == null || end == 0)) errors.add("Please enter the end mileage.");
        if (start != null && end != null && start > end) errors.add("End mileage should be greater than start mileage.");

        // Radio: required on leaving and on coming back from OUT; one radio goes out with one vehicle.
        String radioId = str(p, "radioId");
        if (radioId.isEmpty()) {
            if (leaving || returning) errors.add("Please select a radio.");
        } else if (!c.radios.containsKey(radioId)) {
            errors.add("Radio '" + radioId + "' was not found.");
        } else if (to.equals(OUT) && !radioId.equals(NO_RADIO)) {
            for (Store.VehicleState other : c.states.values()) {
                if (!other.vehicleId.equals(vehicleId) && radioId.equals(other.radioId) && c.statusName(other.statusId).equals(OUT)) {
                    errors.add("Radio " + c.nameOf(c.radios, radioId, "assetNumber") + " is already out with "
                            + c.nameOf(c.vehicles, other.vehicleId, "vehicleName") + ".");
                }
            }
        }
        String radioConditionId = str(p, "radioConditionId");
        if (!radioConditionId.isEmpty() && !c.radioConditions.containsKey(radioConditionId)) {
            errors.add("Unknown radio condition '" + radioConditionId + "'.");
        }

        // Vehicle condition: a vehicle that is not ACTIVE can only be checked in.
        String conditionId = str(p, "vehicleConditionId").isEmpty() ? st.vehicleConditionId : str(p, "vehicleConditionId");
        if (!c.vehicleConditions.containsKey(conditionId)) {
            errors.add("Unknown vehicle condition '" + conditionId + "'.");
        } else if (!conditionId.equalsIgnoreCase("ACTIVE") && !to.equals(IN)) {
            errors.add(vName + " is " + c.nameOf(c.vehicleConditions, conditionId, "name") + "; it can only be checked IN.");
        }

        String lotId = str(p, "parkingLotId");
        if (lotId.equals("All")) lotId = "";
        if (!lotId.isEmpty()) {
            JsonObject lot = c.parkingLots.get(lotId);
            if (lot == null) errors.add("Parking lot '" + lotId + "' was not found.");
            else if (!str(lot, "fkDivisionId").equals(division)) errors.add("Parking lot " + str(lot, "name") + " is not in the vehicle's division.");
        }

        String timeStatus = str(p, "timeStatusName");
        int mins = Store.num(p, "mins", 0);
        boolean earlyLate = timeStatus.toLowerCase(Locale.ROOT).contains("early") || timeStatus.toLowerCase(Locale.ROOT).contains("late");
        if (earlyLate && mins <= 0) errors.add("Please enter the minutes " + timeStatus.toLowerCase(Locale.ROOT) + ".");
        if (mins < 0) errors.add("Minutes cannot be negative.");

        String scheduleId = str(p, "scheduleId"), routeId = str(p, "routeId"), pickId = str(p, "pickId");
        if (!scheduleId.isEmpty()) {
            JsonObject schedule = c.schedules.get(scheduleId);
            if (schedule == null) {
                errors.add("Schedule '" + scheduleId + "' was not found.");
            } else {
                boolean inSchedule = false;
                for (com.google.gson.JsonElement d : Store.array(schedule, "divisionIds")) inSchedule |= d.getAsString().equals(division);
                if (!inSchedule) {
                    errors.add(vName + " is not part of schedule " + str(schedule, "scheduleName") + ".");
                }
                JsonObject route = c.routes.get(routeId);
                if (!routeId.isEmpty() && (route == null || !str(route, "scheduleId").equals(scheduleId))) {
                    errors.add("Route '" + routeId + "' is not in schedule " + str(schedule, "scheduleName") + ".");
                }
                JsonObject pick = c.picks.get(pickId);
                if (!pickId.isEmpty() && (pick == null || !str(pick, "scheduleId").equals(scheduleId))) {
                    errors.add("Pick '" + pickId + "' is not in schedule " + str(schedule, "scheduleName") + ".");
                }
            }
        } else if (!routeId.isEmpty() || !pickId.isEmpty()) {
            errors.add("A route or pick needs a schedule.");
        }
        if (!errors.isEmpty()) return Store.fail(String.join("|", errors));

        // Questions, skipped once the user has answered "Y".
        if (!"Y".equalsIgnoreCase(str(p, "userResponse"))) {
            List<String> confirms = new ArrayList<>();
            List<String> prompts = new ArrayList<>();
            if (!driverId.isEmpty() && (to.equals(OUT) || to.equals(ASSIGNED))) {
                for (Store.VehicleState other : c.states.values()) {
                    String otherStatus = c.statusName(other.statusId);
                    if (!other.vehicleId.equals(vehicleId) && driverId.equals(other.driverId)
                            && (otherStatus.equals(OUT) || otherStatus.equals(ASSIGNED))) {
                        confirms.add("Driver " + c.driverName(driverId) + " is already " + otherStatus + " with "
                                + c.nameOf(c.vehicles, other.vehicleId, "vehicleName") + ". Do you want to continue?");
                    }
                }
            }
            if (!pickId.isEmpty() && (to.equals(OUT) || to.equals(ASSIGNED))) {
                for (Store.VehicleState other : c.states.values()) {
                    String otherStatus = c.statusName(other.statusId);
                    if (!other.vehicleId.equals(vehicleId) && pickId.equals(other.pickId)
                            && (otherStatus.equals(OUT) || otherStatus.equals(ASSIGNED))) {
                        confirms.add("Pick " + c.nameOf(c.picks, pickId, "pickNumber") + " is already " + otherStatus + " with "
                                + c.nameOf(c.vehicles, other.vehicleId, "vehicleName") + ". Do you want to continue?");
                    }
                }
            }
            Integer odometer = c.odometer.get(vehicleId);
            if (start != null && start > 0 && odometer != null && start < odometer && !returning) {
                prompts.add("Start mileage " + start + " is lower than the last recorded mileage " + odometer
                        + " of " + vName + ". Do you want to continue?");
            }
            if (!confirms.isEmpty() || !prompts.isEmpty()) {
                confirms.addAll(prompts);
                return Store.envelope(confirms.size() > prompts.size() ? 4 : 3, String.join("|", confirms), null);
            }
        }

        // Apply. A trip opens when the vehicle leaves IN and closes when it comes back IN; IN to IN
        // is a record of its own.
        String now = Store.stamp(System.currentTimeMillis());
        boolean newRecord = from.equals(IN) || from.isEmpty();
        if (newRecord) {
            st.recordId = store.nextRecordId();
            st.createdOn = now;
            st.createdBy = s.userName();
        }
        st.statusId = statusId;
        st.driverId = driverId;
        st.radioId = radioId;
        st.radioConditionId = radioConditionId;
        st.vehicleConditionId = conditionId;
        if (start != null) st.mileageStart = start;
        st.mileageEnd = to.equals(OUT) ? 0 : (end != null ? end : st.mileageEnd);
        st.timeStatusName = timeStatus;
        st.timeStatusReason = str(p, "timeStatusReason");
        st.mins = earlyLate ? mins : 0;
        st.note = str(p, "note");
        st.startTime = !str(p, "startTime").isEmpty() ? str(p, "startTime") : (to.equals(IN) ? st.startTime : now);
        st.endTime = to.equals(IN) ? (!str(p, "endTime").isEmpty() ? str(p, "endTime") : now) : "";
        String dateTimeOn = str(p, "dateTimeOn");
        // The app spots a change by a new dateTimeOn, so a repeat of the last one gets the server's.
        st.dateTimeOn = !dateTimeOn.isEmpty() && !dateTimeOn.equals(st.dateTimeOn) ? dateTimeOn
                : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new java.util.Date());
        if (!lotId.isEmpty()) st.parkingLotId = lotId;
        st.managerId = str(s.user, "personId").isEmpty() ? str(p, "managerId") : str(s.user, "personId");
        st.scheduleId = scheduleId;
        st.routeId = routeId;
        st.pickId = pickId;
        st.isAssociation = bool(p, "isAssociation", true);
        st.modifiedOn = now;
        st.modifiedBy = s.userName();
        int odometer = Math.max(c.odometer.getOrDefault(vehicleId, 0), Math.max(start == null ? 0 : start, end == null ? 0 : end));
        c.odometer.put(vehicleId, odometer);
        if (!radioConditionId.isEmpty() && !radioId.isEmpty()) {
            c.radios.get(radioId).addProperty("conditionId", radioConditionId);
        }
        recordHistory(c, st, from, to, newRecord, s.userName());
        store.writeFirebase(c, st);
        return Store.ok(vName + " is now " + to + ".", answer(st, from));
    }

    private static Integer mileage(JsonObject p, String key, String label, List<String> errors) {
        String v = str(p, key).trim();
        if (v.isEmpty()) return null;
        try {
            long n = Long.parseLong(v);
            if (n < 0 || n > Integer.MAX_VALUE) throw new NumberFormatException(v);
            return (int) n;
        } catch (NumberFormatException e) {
            errors.add(label + " mileage must be a whole number.");
            return null;
        }
    }

    // The app's checkinoutresponse.VehicleDataServer.
    private static JsonObject answer(Store.VehicleState st, String previousStatusName) {
        JsonObject o = new JsonObject();
        o.addProperty("recordId", st.recordId);
        o.addProperty("vehicleId", st.vehicleId);
        o.addProperty("vehicleDivisionId", st.vehicleDivisionId);
        o.addProperty("lastStatusId", st.statusId);
        o.addProperty("driverId", st.driverId);
        o.addProperty("radioId", st.radioId);
        o.addProperty("radioConditionId", st.radioConditionId);
        o.addProperty("vehicleConditionId", st.vehicleConditionId);
        o.addProperty("milleageStart", String.valueOf(st.mileageStart));
        o.addProperty("milleageEnd", String.valueOf(st.mileageEnd));
        o.addProperty("timeStatusName", st.timeStatusName);
        o.addProperty("timeStatusReason", st.timeStatusReason);
        o.addProperty("note", st.note);
        o.addProperty("startTime", st.startTime);
        o.addProperty("endTime", st.endTime);
        o.addProperty("dateOn", st.dateTimeOn);
        o.addProperty("scheduleId", st.scheduleId);
        o.addProperty("routeId", st.routeId);
        o.addProperty("pickId", st.pickId);
        o.addProperty("createdOn", st.createdOn);
        o.addProperty("createdBy", st.createdBy);
        o.addProperty("modifiedOn", st.modifiedOn);
        o.addProperty("modifiedBy", st.modifiedBy);
        return o;
    }

    // ---- history ----

    private static void recordHistory(Store.Company c, Store.VehicleState st, String from, String to, boolean newRecord, String user) {
        Store.HistoryRow row = null;
        if (!newRecord) {
            for (int i = c.history.size() - 1; i >= 0 && row == null; i--) {
                Store.HistoryRow r = c.history.get(i);
                if (r.open && r.vehicleId.equals(st.vehicleId)) row = r;
            }
        }
        if (row == null) {
            row = newRow(c, st);
            c.history.add(row);
        }
        row.recordId = st.recordId;
        row.days.add(Store.day(System.currentTimeMillis()));
        if (to.equals(IN) && from.equals(IN)) {
            row.tripType = "Update";
            fillOut(c, st, row, user);
            row.endDateTime = st.endTime;
            row.mileageEnd = st.mileageEnd == null ? 0 : st.mileageEnd;
            row.open = false;
        } else if (to.equals(IN)) {
            fillCommon(c, st, row);
            row.endDateTime = st.endTime;
            row.parkingIn = c.nameOf(c.parkingLots, st.parkingLotId, "name");
            row.inNote = st.note;
            row.inTimeReason = timing(st);
            row.mileageEnd = st.mileageEnd == null ? 0 : st.mileageEnd;
            row.checkInBy = user;
            row.open = false;
        } else {
            row.tripType = to.equals(OUT) ? "Trip" : "Assignment";
            fillOut(c, st, row, user);
        }
    }

    static Store.HistoryRow newRow(Store.Company c, Store.VehicleState st) {
        Store.HistoryRow row = new Store.HistoryRow();
        JsonObject v = c.vehicles.get(st.vehicleId);
        row.vehicleId = st.vehicleId;
        row.recordId = st.recordId;
        row.vehicleName = str(v, "vehicleName");
        row.vehicleDesc = str(v, "vehicleDescription");
        row.vehicleDivision = c.nameOf(c.divisions, st.vehicleDivisionId, "divisionName");
        row.open = true;
        return row;
    }

    // The leaving side of a trip (or the whole of an IN to IN record).
    static void fillOut(Store.Company c, Store.VehicleState st, Store.HistoryRow row, String user) {
        fillCommon(c, st, row);
        row.startDateTime = st.startTime;
        row.parkingOut = c.nameOf(c.parkingLots, st.parkingLotId, "name");
        row.outNote = st.note;
        row.outTimeReason = timing(st);
        row.mileageStart = st.mileageStart == null ? 0 : st.mileageStart;
        row.checkOutBy = user;
    }

    private static void fillCommon(Store.Company c, Store.VehicleState st, Store.HistoryRow row) {
        row.lastStatus = c.statusName(st.statusId);
        row.dateTimeOn = st.dateTimeOn;
        row.driverName = c.driverName(st.driverId);
        row.radioNumber = c.nameOf(c.radios, st.radioId, "assetNumber");
        row.radioCondition = c.nameOf(c.radioConditions, st.radioConditionId, "name");
        row.vehicleCondition = c.nameOf(c.vehicleConditions, st.vehicleConditionId, "name");
        row.routeNumber = c.nameOf(c.routes, st.routeId, "routeNumber");
        row.pickNumber = c.nameOf(c.picks, st.pickId, "pickNumber");
        row.scheduleRecId = st.scheduleId;
    }

    private static String timing(Store.VehicleState st) {
        if (st.mins <= 0) return st.timeStatusReason;
        String text = st.timeStatusName + " " + st.mins + " min";
        return st.timeStatusReason.isEmpty() ? text : text + ": " + st.timeStatusReason;
    }
}
