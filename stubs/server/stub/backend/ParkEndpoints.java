// Stand-in for the app's backend: the endpoints of passenger/data/api/ParkApi.kt that the passenger screens call
// (ride trips: publish, cancel, the ongoing one; cars nearby; car parks around a point, their details and the
// user's collection; pick-up points and common addresses; hotels and scenic spots; notices; customer managers;
// the newest version and the registration switch). Trip changes are pushed on the server's trip socket.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class ParkEndpoints {

    private final BackendServer server;
    private final BackendState state;
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-dispatch");
        t.setDaemon(true);
        return t;
    });

    ParkEndpoints(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/user/trip/publishTrip", this::publishTrip);
        server.route("/app/user/trip/cancelTrip", this::cancelTrip);
        server.route("/app/user/trip/getUserOngoingItinerary", this::ongoingTrip);
        server.route("/app/user/trip/getNearbyVehicles", this::nearbyVehiclesOrParkDetail);
        server.route("/app/user/trip/getAddrLocationList", this::addrLocationList);
        server.route("/app/user/commonAddr/getCommonAddr", this::commonAddresses);
        server.route("/app/user/hotel/getList", this::hotels);
        server.route("/app/user/scenic/getList", this::scenics);
        server.route("/app/customerManager/getCustomerManagerList", this::customerManagers);
        server.route("/app/driver/address-book/getListByPhonenum", this::managerOfPhone);
        server.route("/app/driver/account/driverRegisterOnOff", this::registerSwitch);
        server.route("/app/version/getNewestVersion", this::newestVersion);
        server.route("/app/notice/queryNoticeCount", this::noticeCount);
        server.route("/app/notice/queryLastNoticeInfo", this::lastNotice);
        server.route("/nParkingApi/app/getParkingListGetByDistance", this::parksByDistance);
        server.route("/nParkingApi/app/getStoreList", this::storeList);
        server.route("/nParkingApi/app/addStore", this::addStore);
        server.route("/nParkingApi/app/delStore", this::delStore);
        state.tripListener = this::push;
    }

    /** Sends a trip change to the passenger's socket clients (nothing while no trip socket is set). */
    private void push(String code, BackendState.Trip trip) {
        TripSocketServer socket = server.tripSocket;
        if (socket == null || trip.userId == null) return;
        String userId = String.valueOf(trip.userId);
        if (TripSocketServer.DRIVER_POSITION_PUSH_GUEST.equals(code)) {
            socket.pushDriverPosition(userId, trip.driverLng, trip.driverLat);
        } else {
            socket.push(userId, code, trip);
        }
    }

    // ---- trips ----

    /** PublishTripReq -> PublishTripBean: a new trip waiting for a driver. */
    private Reply publishTrip(Incoming call) {
        BackendState.User u = own(call, "userId");
        String startLat = call.need("startLat", "出发地");
        String startLng = call.need("startLng", "出发地");
        String endLat = call.need("endLat", "目的地");
        String endLng = call.need("endLng", "目的地");
        if (coordinate(startLat) == null || coordinate(startLng) == null
                || coordinate(endLat) == null || coordinate(endLng) == null) {
            return Reply.fail("坐标格式错误");
        }
        Integer userCount = call.integer("userCount");
        if (userCount == null || userCount < 1 || userCount > 6) return Reply.fail("请输入乘车人数");
        Long managerId = call.lng("customerManagerId");
        final BackendState.Trip trip;
        synchronized (state) {
            if (state.ongoingTrip(u) != null) return Reply.fail("您还有未完成的行程");
            BackendState.CustomerManager manager = null;
            if (managerId != null && managerId > 0) {
                manager = state.customerManager(managerId);
                if (manager == null) return Reply.fail("客户经理不存在");
            }
            BackendState.Trip t = new BackendState.Trip();
            t.userId = u.id;
            t.startAddr = call.str("startAddr", "");
            t.endAddr = call.str("endAddr", "");
            t.startName = call.str("startName", t.startAddr);
            t.endName = call.str("endName", t.endAddr);
            t.startLat = startLat;
            t.startLng = startLng;
            t.endLat = endLat;
            t.endLng = endLng;
            t.startPoi = call.str("startPoi", "");
            t.endPoi = call.str("endPoi", "");
            t.address = t.startAddr;
            t.dataSources = intOr(call.integer("dataSources"), 1);
            t.username = call.str("username", u.nickname == null ? u.phoneNumber : u.nickname);
            t.userPhone = call.str("userPhone", u.phoneNumber);
            t.userCount = userCount;
            t.carpoolFlag = intOr(call.integer("carpoolFlag"), 0);
            t.goFlag = intOr(call.integer("goFlag"), 1);
            t.goTime = call.str("goTime", BackendState.now());
            t.pickDropFlag = intOr(call.integer("pickDropFlag"), 0);
            t.version = call.str("version", "1.0");
            if (manager != null) {
                t.customerManagerId = manager.id;
                t.customerManagerName = manager.name;
                t.customerManagerType = manager.type;
            }
            trip = state.addTrip(t);
        }
        long delay = state.autoAcceptMillis;
        if (delay >= 0) {
            later.schedule(() -> {
                synchronized (state) {
                    if (trip.orderStatus == BackendState.TRIP_DISPATCHING && state.nearestFreeCar(trip) != null) {
                        state.acceptTrip(trip.id, null);
                    }
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
        return Reply.ok(trip, "发布成功");
    }

    /** CancelPublishTripReq(userId, id, serialNo) -> true; the trip is cancelled and CANCEL_TRIP pushed. */
    private Reply cancelTrip(Incoming call) {
        BackendState.User u = own(call, "userId");
        Long id = call.lng("id");
        String serialNo = call.str("serialNo", "");
        synchronized (state) {
            BackendState.Trip t = id == null ? null : state.trip(id);
            if (t == null || t.userId == null || t.userId != u.id || !serialNo.equals(t.serialNo)) {
                return Reply.fail("行程不存在");
            }
            switch (t.orderStatus) {
                case BackendState.TRIP_IN_SERVICE:
                    return Reply.fail("行程已开始，无法取消");
                case BackendState.TRIP_ENDED:
                    return Reply.fail("行程已结束");
                case BackendState.TRIP_CANCELLED:
                    return Reply.fail("行程已取消");
                default:
                    state.cancelTrip(t.id, "乘客");
            }
        }
        return Reply.ok(true, "取消成功");
    }

    /** OrderReq(userId) -> PublishTripOrderBean of the account's open trip, no data when there is none. */
    private Reply ongoingTrip(Incoming call) {
        BackendState.User u = own(call, "userId");
        synchronized (state) {
            return Reply.ok(state.ongoingTrip(u));
        }
    }

    /**
     * One path, two requests: CarListReq(longitude, latitude, distance, page, limit) -> BaseNewEntity of the free
     * cars within distance metres, nearest first; ParkingDetailReq(version = the park id, userId) -> ParkDetailBean.
     */
    private Reply nearbyVehiclesOrParkDetail(Incoming call) {
        if (call.str("longitude") == null && call.str("latitude") == null) return parkDetail(call);
        Double lng = coordinate(call.str("longitude"));
        Double lat = coordinate(call.str("latitude"));
        if (lng == null || lat == null) return Reply.fail("位置不能为空");
        double within = number(call.str("distance"), 5000);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.NearbyCar c : state.nearbyCars) {
                if (c.tripId != 0) continue;
                double d = BackendState.distanceMeters(lat, lng, c.latitude, c.longitude);
                if (d > within) continue;
                JsonObject o = server.gson.toJsonTree(c).getAsJsonObject();
                o.addProperty("dist", round(d));
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("dist").getAsDouble()));
        return Reply.ok(newPage(rows, call.integer("page"), call.integer("limit"), 1000));
    }

    private Reply parkDetail(Incoming call) {
        String parkid = call.str("parkid", call.str("version", ""));
        BackendState.User u = call.user();
        synchronized (state) {
            BackendState.Park p = state.park(parkid);
            if (p == null) return Reply.fail("停车场不存在");
            JsonObject o = mapPark(p, null);
            o.addProperty("parktype", p.parktype);
            o.addProperty("img", p.img);
            o.addProperty("citycode", p.citycode);
            o.addProperty("areacode", p.areacode);
            o.addProperty("steetcode", p.steetcode);
            o.addProperty("freetime", p.freeMinutes);
            o.addProperty("cappingamount", p.cappingamount);
            o.add("paytypelist", server.gson.toJsonTree(p.paytypelist));
            o.addProperty("isstore", u != null && state.storedParks(u).contains(p.parkid));
            return Reply.ok(o);
        }
    }

    // ---- places ----

    /** GetLocationReq(userId, longitude, latitude) -> the service's pick-up/drop-off points, nearest first. */
    private Reply addrLocationList(Incoming call) {
        own(call, "userId");
        Double lng = coordinate(call.str("longitude"));
        Double lat = coordinate(call.str("latitude"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Address a : state.serviceAddresses) rows.add(address(a, lat, lng));
        }
        if (lat != null && lng != null) {
            rows.sort(Comparator.comparingDouble(o -> o.has("distance") ? o.get("distance").getAsDouble() : Double.MAX_VALUE));
        }
        return Reply.ok(rows);
    }

    /** NoticeReq(userId, "") -> the account's common addresses, newest first. */
    private Reply commonAddresses(Incoming call) {
        BackendState.User u = own(call, "userId");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Address a : state.commonAddresses) {
                if (a.userId == u.id) rows.add(0, address(a, null, null));
            }
        }
        return Reply.ok(rows);
    }

    private JsonObject address(BackendState.Address a, Double lat, Double lng) {
        JsonObject o = server.gson.toJsonTree(a).getAsJsonObject();
        Double aLat = coordinate(a.lat);
        Double aLng = coordinate(a.lng);
        if (lat != null && lng != null && aLat != null && aLng != null) {
            o.addProperty("distance", round(BackendState.distanceMeters(lat, lng, aLat, aLng)));
        }
        return o;
    }

    /**
     * HotelReq -> BaseNewEntity of HotelBean: hotels within distance metres of the target point, of the asked
     * grades (hotelType "1,3"; empty = all), nearest the target first; distance = metres from the user (latNow,
     * lngNow), dist = metres from the target.
     */
    private Reply hotels(Incoming call) {
        Place where = new Place(call);
        Set<String> grades = ids(call.str("hotelType"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Hotel h : state.hotels) {
                if (!grades.isEmpty() && !grades.contains(String.valueOf(h.hotelType))) continue;
                JsonObject o = where.measure(server.gson.toJsonTree(h).getAsJsonObject(), h.lat, h.lng);
                if (o != null) rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("dist").getAsDouble()));
        return Reply.ok(newPage(rows, call.integer("page"), call.integer("limit"), 10));
    }

    /**
     * HotelReq -> BaseNewEntity of TourBean: like the hotels, filtered by scenicTypes, openStates and chargeModes
     * (comma-joined codes; empty = all).
     */
    private Reply scenics(Incoming call) {
        Place where = new Place(call);
        Set<String> types = ids(call.str("scenicTypes"));
        Set<String> open = ids(call.str("openStates"));
        Set<String> charge = ids(call.str("chargeModes"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Scenic s : state.scenics) {
                if (!types.isEmpty() && !types.contains(String.valueOf(s.scenicType))) continue;
                if (!open.isEmpty() && !open.contains(String.valueOf(s.openState))) continue;
                if (!charge.isEmpty() && !charge.contains(String.valueOf(s.chargeMode))) continue;
                JsonObject o = where.measure(server.gson.toJsonTree(s).getAsJsonObject(), s.lat, s.lng);
                if (o != null) rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("dist").getAsDouble()));
        return Reply.ok(newPage(rows, call.integer("page"), call.integer("limit"), 10));
    }

    /** The user's position and the searched point of a HotelReq. */
    private static final class Place {
        final Double latNow;
        final Double lngNow;
        final double latTarget;
        final double lngTarget;
        final double within;

        Place(Incoming call) {
            latNow = coordinate(call.str("latNow"));
            lngNow = coordinate(call.str("lngNow"));
            Double lt = coordinate(call.str("latTarget"));
            Double ln = coordinate(call.str("lngTarget"));
            if (lt == null || ln == null) {
                if (latNow == null || lngNow == null) throw Reply.fail("位置不能为空").abort();
                lt = latNow;
                ln = lngNow;
            }
            latTarget = lt;
            lngTarget = ln;
            within = number(call.str("distance"), Double.MAX_VALUE);
        }

        /** Adds distance and dist; null when the place lies farther than asked or has no position. */
        JsonObject measure(JsonObject o, String lat, String lng) {
            Double pLat = coordinate(lat);
            Double pLng = coordinate(lng);
            if (pLat == null || pLng == null) return null;
            double dist = BackendState.distanceMeters(latTarget, lngTarget, pLat, pLng);
            if (dist > within) return null;
            o.addProperty("dist", round(dist));
            if (latNow != null && lngNow != null) {
                o.addProperty("distance", round(BackendState.distanceMeters(latNow, lngNow, pLat, pLng)));
            }
            return o;
        }
    }

    // ---- customer managers ----

    /** UserListReq(page, limit) -> BaseNewEntity of CustomerBean: the managers who have the account as a contact. */
    private Reply customerManagers(Incoming call) {
        BackendState.User u = call.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.CustomerManager m : state.managersOf(u)) {
                rows.add(server.gson.toJsonTree(m).getAsJsonObject());
            }
        }
        return Reply.ok(newPage(rows, call.integer("page"), call.integer("limit"), 100));
    }

    /** CustomerReq(phonenum = area code + number) -> CustomerBean of the manager who has that contact, with the place set for it. */
    private Reply managerOfPhone(Incoming call) {
        call.requireUser();
        String phone = call.need("phonenum", "手机号").replace("+", "");
        synchronized (state) {
            for (BackendState.CustomerManager m : state.customerManagers) {
                for (java.util.Map.Entry<String, BackendState.Location> e : m.addressBook.entrySet()) {
                    String key = e.getKey();
                    if (!key.equals(phone) && !phone.endsWith(key) && !key.endsWith(phone)) continue;
                    JsonObject o = server.gson.toJsonTree(m).getAsJsonObject();
                    if (e.getValue() != null) o.add("addrLocationBO", server.gson.toJsonTree(e.getValue()));
                    return Reply.ok(o);
                }
            }
        }
        return Reply.ok(null, "未绑定客户经理");
    }

    // ---- app ----

    /** AppOnLineReq(deviceType) -> whether registration is switched on. */
    private Reply registerSwitch(Incoming call) {
        synchronized (state) {
            return Reply.ok(state.registerOn);
        }
    }

    /** ParkingDetailReq(version, userId) -> VersionBean of the newest release; no data while none is published. */
    private Reply newestVersion(Incoming call) {
        BackendState.AppVersion v = state.latestAppVersion();
        if (v == null) return Reply.ok(null, "暂无版本信息");
        JsonObject o = new JsonObject();
        o.addProperty("code", v.code);
        o.addProperty("version", v.version);
        o.addProperty("versionname", v.version);
        o.addProperty("updatetitle", v.upTitle);
        o.addProperty("updateinfo", v.updateinfo);
        o.addProperty("updatetype", v.upType);
        o.addProperty("url", server.url(v.path));
        return Reply.ok(o);
    }

    /** NoticeReq(userId, channel) -> how many current notices of the channel the account has not read. */
    private Reply noticeCount(Incoming call) {
        BackendState.User u = own(call, "userId");
        int unread = 0;
        synchronized (state) {
            for (BackendState.Notice n : state.currentNotices(call.str("channel"))) {
                if (!n.readBy.contains(u.id)) unread++;
            }
        }
        return Reply.ok(unread);
    }

    /** NoticeReq(userId, channel) -> NoticeMsgBean of the newest current notice; no data when there is none. */
    private Reply lastNotice(Incoming call) {
        BackendState.User u = own(call, "userId");
        synchronized (state) {
            List<BackendState.Notice> current = state.currentNotices(call.str("channel"));
            if (current.isEmpty()) return Reply.ok(null, "暂无公告");
            BackendState.Notice n = current.get(0);
            JsonObject o = server.gson.toJsonTree(n).getAsJsonObject();
            o.addProperty("ifread", n.readBy.contains(u.id) ? 1 : 0);
            return Reply.ok(o);
        }
    }

    // ---- car parks ----

    /** ParkingListReq(lat, lng, distance, page, limit) -> BaseEntity of MapPark within distance metres, nearest first. */
    private Reply parksByDistance(Incoming call) {
        Double lat = coordinate(call.str("lat"));
        Double lng = coordinate(call.str("lng"));
        if (lat == null || lng == null) return Reply.fail("位置不能为空");
        double within = number(call.str("distance"), Double.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Park p : state.parks) {
                double d = BackendState.distanceMeters(lat, lng, p.lat, p.lng);
                if (d <= within) rows.add(mapPark(p, d));
            }
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("dist").getAsDouble()));
        return Reply.ok(ParkManagerEndpoints.page(server, rows, call.integer("page"), call.integer("limit")));
    }

    /** UserListReq(userid, version, page, limit) -> the account's collected parks (a page of MapPark), in the order collected. */
    private Reply storeList(Incoming call) {
        BackendState.User u = own(call, "userid");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (String parkid : state.storedParks(u)) {
                BackendState.Park p = state.park(parkid);
                if (p != null) rows.add(mapPark(p, null));
            }
        }
        JsonArray page = ParkManagerEndpoints.page(server, rows, call.integer("page"), call.integer("limit"))
                .getAsJsonArray("content");
        return Reply.ok(page);
    }

    /** MyParkingReq(userid, parkid): the park joins the account's collection. */
    private Reply addStore(Incoming call) {
        BackendState.User u = own(call, "userid");
        String parkid = call.need("parkid", "停车场");
        synchronized (state) {
            if (state.park(parkid) == null) return Reply.fail("停车场不存在");
            if (!state.collectPark(u, parkid)) return Reply.fail("已收藏该停车场");
        }
        return Reply.ok("收藏成功", "收藏成功");
    }

    /** MyParkingReq(userid, parkid): the park leaves the account's collection. */
    private Reply delStore(Incoming call) {
        BackendState.User u = own(call, "userid");
        String parkid = call.need("parkid", "停车场");
        synchronized (state) {
            if (!state.uncollectPark(u, parkid)) return Reply.fail("未收藏该停车场");
        }
        return Reply.ok("取消收藏成功", "取消收藏成功");
    }

    /** The app's MapPark of a park: free spaces now, the hourly price in yuan, dist in metres when known. */
    private JsonObject mapPark(BackendState.Park p, Double dist) {
        JsonObject o = new JsonObject();
        o.addProperty("parkid", p.parkid);
        o.addProperty("parkname", p.parkname);
        if (dist != null) o.addProperty("dist", String.valueOf(Math.round(dist)));
        o.addProperty("unuse", state.freeSpaces(p));
        o.addProperty("price", BackendState.yuan(p.pricePerHourCents));
        o.addProperty("mchid", p.mchid);
        o.addProperty("address", p.address);
        o.addProperty("totalspace", p.totalspace);
        o.addProperty("lat", String.valueOf(p.lat));
        o.addProperty("lng", String.valueOf(p.lng));
        o.addProperty("ischarge", p.pricePerHourCents > 0);
        o.addProperty("isgeomagnetic", p.isgeomagnetic);
        o.addProperty("isbook", p.isbook);
        return o;
    }

    // ---- helpers ----

    /** The token's account; a body user id naming another account is refused. */
    private static BackendState.User own(Incoming call, String field) {
        BackendState.User u = call.requireUser();
        Long id = call.lng(field);
        if (id != null && id != u.id) throw Reply.fail("无权操作该账号").abort();
        return u;
    }

    /** The app's BaseNewEntity {list, total}; page counts from 1. */
    private JsonObject newPage(List<? extends JsonElement> all, Integer page, Integer limit, int defaultLimit) {
        int size = limit == null || limit <= 0 ? defaultLimit : limit;
        int index = page == null || page <= 1 ? 0 : page - 1;
        JsonArray list = new JsonArray();
        for (int i = index * size; i < all.size() && i < (index + 1) * size; i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        return o;
    }

    /** Comma-joined codes, blanks dropped. */
    private static Set<String> ids(String joined) {
        Set<String> set = new HashSet<>();
        if (joined == null) return set;
        for (String s : Arrays.asList(joined.split(","))) {
            if (!s.trim().isEmpty()) set.add(s.trim());
        }
        return set;
    }

    private static Double coordinate(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double number(String s, double fallback) {
        Double d = coordinate(s);
        return d == null ? fallback : d;
    }

    private static int intOr(Integer v, int fallback) {
        return v == null ? fallback : v;
    }

    private static double round(double metres) {
        return Math.round(metres * 10) / 10.0;
    }
}
