// Stand-in for the asset-tracking server: the data file, the sessions and each vehicle's state,
// and every answer except the check-in/out itself (CheckInOut). Callers synchronize on the Store.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final String IN = "IN", ASSIGNED = "ASSIGNED", OUT = "OUT";
    static final String NO_RADIO = "0";
    static final long SESSION_MILLIS = 24L * 60 * 60 * 1000;

    final Map<String, JsonObject> appVersions = new LinkedHashMap<>();
    final String bucket;
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> customTokens = new HashMap<>();
    final JsonObject firebaseRoot = new JsonObject();
    private int recordSeq = 1000;

    Store(JsonObject data) {
        for (JsonElement e : array(data, "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            appVersions.put(str(v, "appType"), v);
        }
        bucket = str(data, "s3Bucket").isEmpty() ? "example-app-bucket" : str(data, "s3Bucket");
        long now = System.currentTimeMillis();
        for (JsonElement e : array(data, "companies")) {
            Company c = new Company(e.getAsJsonObject());
            companies.put(c.code.toUpperCase(Locale.ROOT), c);
            for (JsonObject v : c.vehicles.values()) {
                seedState(c, v, now);
                writeFirebase(c, c.states.get(str(v, "vehicleId")));
            }
        }
    }

    static Store parse(String json) {
        return new Store(new JsonParser().parse(json).getAsJsonObject());
    }

    // ---- model ----

    static final class Company {
        final String code, name;
        final boolean scheduling;
        final JsonObject aws;
        final Map<String, JsonObject> users, statuses, vehicleConditions, radioConditions, divisions,
                parkingLots, drivers, radios, vehicles, schedules, routes, picks;
        final Map<String, VehicleState> states = new LinkedHashMap<>();
        final Map<String, Integer> odometer = new HashMap<>();
        final List<HistoryRow> history = new ArrayList<>();

        Company(JsonObject o) {
            code = str(o, "code");
            name = str(o, "name");
            scheduling = bool(o, "schedulingEnabled", false);
            aws = o.has("awsCredentials") ? o.getAsJsonObject("awsCredentials") : new JsonObject();
            users = new LinkedHashMap<>();
            for (JsonElement e : array(o, "users")) {
                users.put(str(e.getAsJsonObject(), "pno").toUpperCase(Locale.ROOT), e.getAsJsonObject());
            }
            statuses = index(o, "statuses", "id");
            vehicleConditions = index(o, "vehicleConditions", "id");
            radioConditions = index(o, "radioConditions", "id");
            divisions = index(o, "divisions", "divisionId");
            parkingLots = index(o, "parkingLots", "id");
            drivers = index(o, "drivers", "pid");
            radios = index(o, "radios", "id");
            vehicles = index(o, "vehicles", "vehicleId");
            schedules = index(o, "schedules", "scheduleId");
            routes = index(o, "routes", "routeId");
            picks = index(o, "picks", "pickId");
        }

        String statusId(String statusName) {
            for (JsonObject s : statuses.values()) {
                if (str(s, "statusName").equals(statusName)) return str(s, "id");
            }
            return "";
        }

        String statusName(String statusId) {
            JsonObject s = statuses.get(statusId);
            return s == null ? "" : str(s, "statusName");
        }

        String driverName(String pid) {
            JsonObject d = drivers.get(pid);
            return d == null ? "" : (str(d, "fname") + " " + str(d, "lname")).trim();
        }

        String nameOf(Map<String, JsonObject> table, String id, String key) {
            JsonObject o = table.get(id);
            return o == null ? "" : str(o, key);
        }
    }

    static final class Session {
        final String token;
        final Company company;
        final JsonObject user;
        final long issuedAt;

        Session(String token, Company company, JsonObject user, long issuedAt) {
            this.token = token;
            this.company = company;
            this.user = user;
            this.issuedAt = issuedAt;
        }

        String userName() {
            return str(user, "name").isEmpty() ? str(user, "pno") : str(user, "name");
        }
    }

    // Field names are those of the app's populateresponse.VehiclesData.
    static final class VehicleState {
        String scheduleId = "", routeId = "", pickId = "", recordId = "", dateTimeOn = "", vehicleId = "",
                vehicleDivisionId = "", radioId = "", driverId = "", vehicleConditionId = "", radioConditionId = "",
                statusId = "", timeStatusName = "", timeStatusReason = "", startTime = "", endTime = "";
        Integer mileageStart = 0, mileageEnd = 0;
        String note = "", parkingLotId = "", managerId = "";
        int mins;
        boolean isAssociation = true;
        transient String createdOn = "", createdBy = "", modifiedOn = "", modifiedBy = "";
    }

    // Field names are those of the app's history.HistoryData; one row per trip (IN -> ... -> IN).
    static final class HistoryRow {
        String recordId = "", vehicleName = "", vehicleDesc = "", vehicleDivision = "", vehicleCondition = "",
                tripType = "", lastStatus = "", driverName = "", radioNumber = "", radioCondition = "",
                routeNumber = "", pickNumber = "", scheduleRecId = "", dateTimeOn = "", startDateTime = "",
                endDateTime = "", parkingOut = "", parkingIn = "", outNote = "", inNote = "", outTimeReason = "",
                inTimeReason = "", checkOutBy = "", checkInBy = "";
        int mileageStart, mileageEnd;
        transient String vehicleId;
        transient boolean open;
        transient Set<String> days = new LinkedHashSet<>();
    }

    // ---- seeding ----

    private void seedState(Company c, JsonObject v, long now) {
        JsonObject s = v.has("state") ? v.getAsJsonObject("state") : new JsonObject();
        VehicleState st = new VehicleState();
        String status = str(s, "status").isEmpty() ? IN : str(s, "status");
        long at = now - num(s, "minutesAgo", 0) * 60000L;
        st.vehicleId = str(v, "vehicleId");
        st.vehicleDivisionId = str(v, "fkDivisionId");
        st.vehicleConditionId = str(v, "fkConditionId");
        st.parkingLotId = str(v, "fkParkingLotId");
        st.statusId = c.statusId(status);
        st.recordId = nextRecordId();
        st.dateTimeOn = stamp(at);
        st.driverId = str(s, "driverId");
        st.radioId = str(s, "radioId");
        st.radioConditionId = str(s, "radioConditionId");
        st.mileageStart = num(s, "mileageStart", 0);
        st.mileageEnd = num(s, "mileageEnd", 0);
        st.note = str(s, "note");
        st.managerId = str(s, "managerId");
        st.timeStatusName = str(s, "timeStatusName");
        st.timeStatusReason = str(s, "timeStatusReason");
        st.mins = num(s, "mins", 0);
        st.scheduleId = str(s, "scheduleId");
        st.routeId = str(s, "routeId");
        st.pickId = str(s, "pickId");
        st.isAssociation = bool(s, "isAssociation", true);
        st.startTime = status.equals(IN) ? "" : stamp(at);
        st.endTime = status.equals(IN) ? stamp(at) : "";
        st.createdOn = st.modifiedOn = stamp(at);
        st.createdBy = st.modifiedBy = c.driverName(st.managerId);
        c.states.put(st.vehicleId, st);
        c.odometer.put(st.vehicleId, Math.max(st.mileageStart, st.mileageEnd));
        if (!status.equals(IN)) {
            // A vehicle that starts out ASSIGNED or OUT has an open trip in the history.
            HistoryRow row = CheckInOut.newRow(c, st);
            row.tripType = status.equals(OUT) ? "Trip" : "Assignment";
            CheckInOut.fillOut(c, st, row, c.driverName(st.managerId));
            row.days.add(day(at));
            c.history.add(row);
        }
    }

    synchronized String nextRecordId() {
        return "REC-" + (++recordSeq);
    }

    // ---- answers ----

    JsonObject login(JsonObject body) {
        String company = str(body, "company").trim(), pno = str(body, "pno").trim(), password = str(body, "password");
        if (company.isEmpty() || pno.isEmpty() || password.isEmpty()) {
            throw new StandInServer.BadRequest("The request is invalid: company, pno and password are required.");
        }
        Company c = companies.get(company.toUpperCase(Locale.ROOT));
        if (c == null) return fail("Company '" + company + "' is not registered.");
        JsonObject user = c.users.get(pno.toUpperCase(Locale.ROOT));
        if (user == null || !str(user, "password").equals(password)) return fail("Invalid employee id or password.");
        if (!bool(user, "active", true)) return fail("Your account is disabled. Please contact your administrator.");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, c, user, System.currentTimeMillis()));
        JsonObject data = new JsonObject();
        data.addProperty("isFirstLogin", false);
        data.addProperty("token", token);
        data.add("awsCredentials", awsKeys(c));
        data.addProperty("name", str(user, "name"));
        data.addProperty("company", c.code);
        return ok("Login successful.", data);
    }

    // Accepts "Bearer <token>" (as the app sends it) or the bare token.
    Session session(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Session s = sessions.get(t);
        if (s != null && System.currentTimeMillis() - s.issuedAt >= SESSION_MILLIS) {
            sessions.remove(t);
            return null;
        }
        return s;
    }

    JsonObject latestAppVersion(Session s, JsonObject body) {
        String appType = str(body, "AppType").isEmpty() ? "AssetTrackingApp" : str(body, "AppType");
        JsonObject v = appVersions.get(appType);
        if (v == null) return fail("Unknown application type '" + appType + "'.");
        return ok("", new JsonPrimitive(num(v, "version", 0)));
    }

    void publishAppVersion(String appType, int version) {
        JsonObject v = appVersions.get(appType);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("appType", appType);
            v.addProperty("apkKey", "AppManagement/" + appType + "/{version}/Asset-tracking.apk");
            v.addProperty("apkResource", "/standin/update.apk");
            appVersions.put(appType, v);
        }
        v.addProperty("version", version);
    }

    JsonObject awsConfiguration(Session s) {
        JsonObject data = awsKeys(s.company);
        data.addProperty("bucketName", bucket);
        return ok("", data);
    }

    private static JsonObject awsKeys(Company c) {
        JsonObject keys = new JsonObject();
        keys.addProperty("accessKey", str(c.aws, "accessKey"));
        keys.addProperty("secretKey", str(c.aws, "secretKey"));
        return keys;
    }

    JsonObject firebaseCustomToken(Session s) {
        String token = "fbct." + UUID.randomUUID().toString().replace("-", "");
        String uid = s.company.code + ":" + str(s.user, "pno");
        customTokens.put(token, uid);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("uid", uid);
        return ok("", data);
    }

    String verifyCustomToken(String token) {
        return token == null ? null : customTokens.get(token);
    }

    JsonObject selectionData(Session s, boolean activeOnly) {
        Company c = s.company;
        JsonObject data = new JsonObject();
        data.addProperty("schedulingStatus", c.scheduling);
        JsonArray divisions = new JsonArray();
        for (JsonObject d : c.divisions.values()) {
            if (!activeOnly || bool(d, "active", true)) divisions.add(divisionJson(d));
        }
        data.add("vehicleDivisions", divisions);
        JsonArray schedules = new JsonArray();
        if (c.scheduling) {
            for (JsonObject sc : c.schedules.values()) {
                if (!activeOnly || bool(sc, "active", true)) schedules.add(without(sc, "divisionIds"));
            }
        }
        data.add("schedules", schedules);
        return ok("", data);
    }

    // Server clock; currentDateTime is in the dd-MMM-yyyy HH:mm:ss shape that checkDeviceDate reads.
    JsonObject dateTime() {
        Date now = new Date();
        SimpleDateFormat local = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("responseType", 0);
        o.addProperty("message", "");
        o.addProperty("currentDateTime", local.format(now));
        o.addProperty("utcTimeNow", utc.format(now));
        o.addProperty("timeZoneOffSet", TimeZone.getDefault().getOffset(now.getTime()) / 60000);
        return o;
    }

    // The divisions a request covers: those of the schedule when one is named, else the posted ids.
    private List<String> scope(Company c, String scheduleId, JsonArray posted, List<String> errors) {
        List<String> ids = new ArrayList<>();
        if (scheduleId != null) {
            JsonObject sc = c.schedules.get(scheduleId);
            if (sc == null) {
                errors.add("Schedule '" + scheduleId + "' was not found.");
                return ids;
            }
            for (JsonElement e : array(sc, "divisionIds")) ids.add(e.getAsString());
            return ids;
        }
        for (JsonElement e : posted) {
            String id = e.isJsonNull() ? "" : e.getAsString().trim();
            if (id.isEmpty()) continue;
            if (!c.divisions.containsKey(id)) errors.add("Division '" + id + "' was not found.");
            else if (!ids.contains(id)) ids.add(id);
        }
        if (ids.isEmpty() && errors.isEmpty()) errors.add("Please select at least one division.");
        return ids;
    }

    JsonObject masterData(Session s, String date, boolean activeOnly, String scheduleId, JsonArray posted) {
        Company c = s.company;
        List<String> errors = new ArrayList<>();
        if (parseDay(date) == null) errors.add("Invalid date '" + date + "'.");
        List<String> divs = scope(c, scheduleId, posted, errors);
        if (!errors.isEmpty()) return fail(String.join("|", errors));

        JsonObject data = new JsonObject();
        JsonArray statuses = new JsonArray();
        for (JsonObject o : c.statuses.values()) statuses.add(o.deepCopy());
        data.add("vehicleInOutStatus", statuses);
        JsonArray vConds = new JsonArray();
        for (JsonObject o : c.vehicleConditions.values()) vConds.add(o.deepCopy());
        data.add("vehicleConditions", vConds);

        JsonArray vehicles = new JsonArray();
        for (JsonObject v : c.vehicles.values()) {
            if (!divs.contains(str(v, "fkDivisionId"))) continue;
            JsonObject o = without(v, "state");
            String condition = c.states.get(str(v, "vehicleId")).vehicleConditionId;
            o.addProperty("fkConditionId", condition);
            o.addProperty("conditionId", condition);
            vehicles.add(o);
        }
        data.add("vehicles", vehicles);

        JsonArray radios = new JsonArray();
        for (JsonObject r : c.radios.values()) {
            String div = str(r, "divisionId");
            if ((div.isEmpty() || divs.contains(div)) && (!activeOnly || bool(r, "active", true))) {
                radios.add(without(r, "divisionId"));
            }
        }
        data.add("radios", radios);
        JsonArray rConds = new JsonArray();
        for (JsonObject o : c.radioConditions.values()) rConds.add(o.deepCopy());
        data.add("radioConditions", rConds);

        // Every person of those divisions, active or not (the app lists the active ones as drivers
        // and looks managers up by id), and the company-wide people (no division).
        JsonArray drivers = new JsonArray();
        for (JsonObject d : c.drivers.values()) {
            String div = str(d, "divisionId");
            if (div.isEmpty() || divs.contains(div)) drivers.add(d.deepCopy());
        }
        data.add("drivers", drivers);

        JsonArray lots = new JsonArray();
        for (JsonObject l : c.parkingLots.values()) {
            if (divs.contains(str(l, "fkDivisionId")) && (!activeOnly || bool(l, "active", true))) lots.add(l.deepCopy());
        }
        data.add("parkingLots", lots);

        JsonArray scheduleDivisions = new JsonArray();
        for (String id : divs) {
            JsonObject d = c.divisions.get(id);
            if (d != null) scheduleDivisions.add(divisionJson(d));
        }
        data.add("scheduleVehicleDivisions", scheduleDivisions);

        JsonArray routes = new JsonArray();
        JsonArray picks = new JsonArray();
        if (scheduleId != null) {
            for (JsonObject r : c.routes.values()) {
                if (str(r, "scheduleId").equals(scheduleId) && (!activeOnly || bool(r, "active", true))) routes.add(r.deepCopy());
            }
            for (JsonObject p : c.picks.values()) {
                JsonObject route = c.routes.get(str(p, "routeId"));
                boolean active = bool(p, "active", true) && (route == null || bool(route, "active", true));
                if (str(p, "scheduleId").equals(scheduleId) && (!activeOnly || active)) picks.add(p.deepCopy());
            }
        }
        data.add("routes", routes);
        data.add("picks", picks);
        return ok("", data);
    }

    JsonObject populate(Session s, String date, String scheduleId, JsonArray posted) {
        Company c = s.company;
        List<String> errors = new ArrayList<>();
        if (parseDay(date) == null) errors.add("Invalid date '" + date + "'.");
        List<String> divs = scope(c, scheduleId, posted, errors);
        if (!errors.isEmpty()) return fail(String.join("|", errors));
        JsonArray list = new JsonArray();
        for (VehicleState st : c.states.values()) {
            if (divs.contains(st.vehicleDivisionId)) list.add(GSON.toJsonTree(st));
        }
        JsonObject data = new JsonObject();
        data.addProperty("schedulingEnabled", c.scheduling);
        data.add("vehiclesData", list);
        return ok("", data);
    }

    // The schedule's picks working on that day (route active, in its date range, running that
    // weekday), narrowed by driverId, routeId or pickId.
    JsonObject dosAssignment(Session s, String date, String scheduleId, Map<String, String> query) {
        Company c = s.company;
        JsonObject schedule = c.schedules.get(scheduleId);
        if (schedule == null) return fail("Schedule '" + scheduleId + "' was not found.");
        Date day = parseDay(date);
        if (day == null) return fail("Invalid date '" + date + "'.");
        String driverId = query.get("driverId"), routeId = query.get("routeId"), pickId = query.get("pickId");
        if (driverId == null && routeId == null && pickId == null) return fail("Please give a driver, route or pick.");

        Set<String> routeIds = new LinkedHashSet<>();
        Set<String> driverIds = new LinkedHashSet<>();
        JsonArray picks = new JsonArray();
        for (JsonObject p : c.picks.values()) {
            if (!str(p, "scheduleId").equals(scheduleId) || !bool(p, "active", true)) continue;
            JsonObject route = c.routes.get(str(p, "routeId"));
            if (route == null || !runsOn(route, day)) continue;
            if (driverId != null && !str(p, "driverId").equals(driverId)) continue;
            if (routeId != null && !str(p, "routeId").equals(routeId)) continue;
            if (pickId != null && !str(p, "pickId").equals(pickId)) continue;
            routeIds.add(str(p, "routeId"));
            if (!str(p, "driverId").isEmpty()) driverIds.add(str(p, "driverId"));
            picks.add(idName(str(p, "pickId"), str(p, "pickNumber")));
        }
        JsonArray drivers = new JsonArray();
        for (String id : driverIds) drivers.add(idName(id, c.driverName(id)));
        String route = "";
        if (routeId != null) {
            JsonObject r = c.routes.get(routeId);
            if (r != null && str(r, "scheduleId").equals(scheduleId) && runsOn(r, day)) route = routeId;
        } else if (routeIds.size() == 1) {
            route = routeIds.iterator().next();
        }
        JsonObject data = new JsonObject();
        data.addProperty("routeId", route);
        data.addProperty("scheduleId", scheduleId);
        data.add("drivers", drivers);
        data.add("picks", picks);
        return ok("", data);
    }

    JsonObject vehicleHistory(Session s, String date, String vehicleId) {
        Company c = s.company;
        if (!c.vehicles.containsKey(vehicleId)) return failList("Vehicle '" + vehicleId + "' was not found.");
        Date d = parseDay(date);
        if (d == null) return failList("Invalid date '" + date + "'.");
        String key = day(d.getTime());
        JsonArray rows = new JsonArray();
        for (int i = c.history.size() - 1; i >= 0; i--) {
            HistoryRow row = c.history.get(i);
            if (row.vehicleId.equals(vehicleId) && row.days.contains(key)) rows.add(GSON.toJsonTree(row));
        }
        return ok(rows.size() == 0 ? "No history for this day." : "", rows);
    }

    // ---- Firebase tree ----

    void writeFirebase(Company c, VehicleState st) {
        JsonObject node = new JsonObject();
        node.addProperty("VehicleId", st.vehicleId);
        node.addProperty("VehicleDivisionId", st.vehicleDivisionId);
        node.addProperty("RecordId", st.recordId);
        node.addProperty("StatusId", st.statusId);
        node.addProperty("DriverId", st.driverId);
        node.addProperty("RadioId", st.radioId);
        node.addProperty("RadioConditionId", st.radioConditionId);
        node.addProperty("VehicleConditionId", st.vehicleConditionId);
        node.addProperty("ParkingLotId", st.parkingLotId);
        node.addProperty("MileageStart", st.mileageStart == null ? 0 : st.mileageStart);
        node.addProperty("MileageEnd", st.mileageEnd == null ? 0 : st.mileageEnd);
        node.addProperty("TimeStatusName", st.timeStatusName);
        node.addProperty("TimeStatusReason", st.timeStatusReason);
        node.addProperty("Mins", st.mins);
        node.addProperty("Note", st.note);
        node.addProperty("StartTime", st.startTime);
        node.addProperty("EndTime", st.endTime);
        node.addProperty("DateTimeOn", st.dateTimeOn);
        node.addProperty("ScheduleId", st.scheduleId);
        node.addProperty("RouteId", st.routeId);
        node.addProperty("PickId", st.pickId);
        node.addProperty("ManagerId", st.managerId);
        node.addProperty("IsAssociation", st.isAssociation);
        node.addProperty("CreatedOn", st.createdOn);
        node.addProperty("CreatedBy", st.createdBy);
        node.addProperty("ModifiedOn", st.modifiedOn);
        node.addProperty("ModifiedBy", st.modifiedBy);
        child(child(child(firebaseRoot, "Company-Table"), c.code), "VehiclesData").add(st.vehicleId, node);
    }

    JsonElement firebaseNode(String path) {
        JsonElement node = firebaseRoot;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (!node.isJsonObject() || !node.getAsJsonObject().has(part)) return JsonNull.INSTANCE;
            node = node.getAsJsonObject().get(part);
        }
        return node;
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    // ---- update APK ----

    // The app version whose APK key (with its current version) is this key, or null.
    JsonObject appVersionForKey(String key) {
        for (JsonObject v : appVersions.values()) {
            if (str(v, "apkKey").replace("{version}", String.valueOf(num(v, "version", 0))).equals(key)) return v;
        }
        return null;
    }

    // The secret key that goes with an access key, or null for an unknown key.
    String secretKey(String accessKey) {
        for (Company c : companies.values()) {
            if (!accessKey.isEmpty() && str(c.aws, "accessKey").equals(accessKey)) return str(c.aws, "secretKey");
        }
        return null;
    }

    // ---- helpers ----

    static JsonObject envelope(int type, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("responseType", type);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        return envelope(0, message, data);
    }

    // FAIL: the app shows data.value (login, master data) or message (the other calls).
    static JsonObject fail(String message) {
        JsonObject value = new JsonObject();
        value.addProperty("value", message);
        return envelope(1, message, value);
    }

    // FAIL for answers whose data is a list (history).
    static JsonObject failList(String message) {
        return envelope(1, message, new JsonArray());
    }

    static JsonObject divisionJson(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("divisionId", str(d, "divisionId"));
        o.addProperty("divisionName", str(d, "divisionName"));
        o.addProperty("assetTypeId", num(d, "assetTypeId", 0));
        return o;
    }

    static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    static boolean runsOn(JsonObject route, Date day) {
        if (!bool(route, "active", true)) return false;
        String d = day(day.getTime());
        String from = str(route, "effectiveDate"), to = str(route, "endDate");
        if (from.length() >= 10 && d.compareTo(from.substring(0, 10)) < 0) return false;
        if (to.length() >= 10 && d.compareTo(to.substring(0, 10)) > 0) return false;
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        return bool(route, "is" + names[cal.get(Calendar.DAY_OF_WEEK) - 1], true);
    }

    static Date parseDay(String s) {
        if (s == null || !s.matches("\\d{4}-\\d{2}-\\d{2}")) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    static Map<String, JsonObject> index(JsonObject o, String arrayKey, String idKey) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : array(o, arrayKey)) map.put(str(e.getAsJsonObject(), idKey), e.getAsJsonObject());
        return map;
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    // A missing or null member reads as "".
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int fallback) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return fallback;
        JsonElement e = o.get(key);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString());
    }
}
