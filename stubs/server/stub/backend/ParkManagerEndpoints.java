// Stand-in for the app's backend: the endpoints of park/manager/data/api/ParkManagerApi.kt (bound cars and their
// licences, parking fees and arrears by plate, the user's parking records, reports and car park evaluations).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ParkManagerEndpoints {

    private final BackendServer server;

    ParkManagerEndpoints(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("/nParkingApi/app/getCarList", this::carList);
        server.route("/nParkingApi/app/bindCar", this::bindCar);
        server.route("/nParkingApi/app/bindLicense", this::bindLicense);
        server.route("/nParkingApi/app/unbindCar", this::unbindCar);
        server.route("/nParkingApi/app/getParkingFee", this::parkingFee);
        server.route("/nParkingApi/app/getNoPayListByCarNo", this::noPayList);
        server.route("/nParkingApi/app/getMyParkingRecordListByPage", this::recordList);
        server.route("/nParkingApi/app/getMyParkingRecordDetail", this::recordDetail);
        server.route("/nParkingApi/app/delMyParkingRecord", this::deleteRecord);
        server.route("/nParkingApi/app/report", this::report);
        server.route("/nParkingApi/app/getReportListByUser", this::reportList);
        server.route("/nParkingApi/app/cancelReport", this::cancelReport);
        server.route("/nParkingApi/app/parkingEvaluation", this::evaluate);
        server.route("/nParkingApi/app/getMyEvaluationListByPage", this::evaluationList);
        server.route("/nParkingApi/app/delEvaluation", this::deleteEvaluation);
    }

    /** The app's paged wrapper BaseEntity {total, content}; page counts from 1 (0 is taken as 1). */
    static JsonObject page(BackendServer server, List<?> all, Integer page, Integer limit) {
        int size = limit == null || limit <= 0 ? 10 : limit;
        int index = page == null || page <= 1 ? 0 : page - 1;
        JsonArray content = new JsonArray();
        for (int i = index * size; i < all.size() && i < (index + 1) * size; i++) {
            Object item = all.get(i);
            content.add(item instanceof JsonElement ? (JsonElement) item : server.gson.toJsonTree(item));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("content", content);
        return o;
    }

    /** UserReq(userid) -> the account's cars (fields of both CarBean and BindCarBean). */
    private Reply carList(Incoming call) {
        BackendState.User u = own(call);
        synchronized (call.state) {
            return Reply.ok(call.state.carsOf(u));
        }
    }

    /** BindCarReq(userid, carno, license). */
    private Reply bindCar(Incoming call) {
        BackendState.User u = own(call);
        String carno = call.need("carno", "车牌号");
        BackendState state = call.state;
        synchronized (state) {
            if (state.car(u, carno) != null) return Reply.fail("该车辆已绑定");
            for (BackendState.Car c : state.cars) {
                if (c.carno.equals(BackendState.plate(carno)) && c.status == 1) return Reply.fail("该车牌已被其他用户认证");
            }
            state.bindCar(u, carno, call.str("license", ""));
        }
        return Reply.ok("绑定成功", "绑定成功");
    }

    /** BindCarReq with the licence image: binds the plate when needed and puts it in review. */
    private Reply bindLicense(Incoming call) {
        BackendState.User u = own(call);
        String carno = call.need("carno", "车牌号");
        String licence = call.need("license", "行驶证");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.Car c = state.car(u, carno);
            if (c == null) {
                state.bindCar(u, carno, licence);
            } else {
                if (c.status == 1) return Reply.fail("该车辆已认证");
                c.lisence = licence;
                c.status = 2;
            }
        }
        return Reply.ok("提交成功，等待审核", "提交成功，等待审核");
    }

    /** BindCarReq(userid, carno, ""). */
    private Reply unbindCar(Incoming call) {
        BackendState.User u = own(call);
        String carno = call.need("carno", "车牌号");
        synchronized (call.state) {
            BackendState.Car c = call.state.car(u, carno);
            if (c == null) return Reply.fail("该车辆未绑定");
            call.state.cars.remove(c);
        }
        return Reply.ok("解绑成功", "解绑成功");
    }

    /**
     * VehicleDetailReq(carno[, serialno]) -> VehicleOrderBean: the car's stay in a park now (fee by the tariff),
     * with its arrears elsewhere; serialno stays absent when the car is in no park.
     */
    private Reply parkingFee(Incoming call) {
        String carno = BackendState.plate(call.need("carno", "车牌号"));
        String serialno = call.str("serialno", "");
        BackendState state = call.state;
        BackendState.User u = call.user();
        synchronized (state) {
            BackendState.ParkingOrder o = serialno.isEmpty() ? state.orderInPark(carno) : state.order(serialno);
            if (o != null && !o.carno.equals(carno)) o = null;
            List<BackendState.ParkingOrder> arrears = state.arrears(carno);
            if (o != null) arrears.remove(o);
            long arrearsCents = 0;
            for (BackendState.ParkingOrder a : arrears) arrearsCents += state.dueCents(a);
            if (o == null && arrears.isEmpty()) return Reply.fail("未查询到该车辆的停车信息");

            JsonObject b = new JsonObject();
            b.addProperty("carno", carno);
            b.addProperty("carflag", state.carflag(u, carno));
            b.addProperty("hasnonpay", !arrears.isEmpty());
            b.addProperty("nonpaynum", (float) arrears.size());
            b.addProperty("nonpay", arrearsCents / 100f);
            b.addProperty("carclass", o == null ? 0 : o.carclass);
            b.addProperty("status", o == null ? 0 : state.orderStatus(o));
            if (o == null) {
                b.addProperty("parkid", "");
                return Reply.ok(b);
            }
            BackendState.Park p = state.park(o.parkid);
            long now = System.currentTimeMillis();
            long fee = state.feeCents(o, now);
            long paid = state.paidCents(o);
            b.addProperty("parkid", o.parkid);
            b.addProperty("parkname", p == null ? null : p.parkname);
            b.addProperty("mchid", p == null ? null : p.mchid);
            b.addProperty("serialno", o.serialno);
            b.addProperty("carportcode", o.carportcode);
            b.addProperty("carclassname", o.carclassname);
            b.addProperty("inpic", o.inpic);
            b.addProperty("intime", BackendState.time(o.inMillis));
            b.addProperty("outtime", BackendState.time(o.outMillis));
            b.addProperty("parktime", BackendState.duration((o.outMillis == 0 ? now : o.outMillis) - o.inMillis));
            b.addProperty("totalfee", BackendState.yuan(fee));
            b.addProperty("haspay", BackendState.yuan(paid));
            b.addProperty("subfee", BackendState.yuan(o.discountCents));
            b.addProperty("freeseconds", freeSeconds(state, o, p, now));
            return Reply.ok(b);
        }
    }

    /** Seconds left to drive out after paying the stay in full (0 when something is due). */
    private static long freeSeconds(BackendState state, BackendState.ParkingOrder o, BackendState.Park p, long now) {
        if (o.outMillis != 0 || o.payments.isEmpty() || state.dueCents(o) > 0 || p == null) return 0;
        long lastPaid = o.payments.get(o.payments.size() - 1).paidAt;
        return Math.max(0, (lastPaid + p.leaveMinutes * 60000L - now) / 1000L);
    }

    /** VehicleDetailReq(carno, serialno) -> ArrearsListBean: the car's unpaid stays (one, when serialno names it). */
    private Reply noPayList(Incoming call) {
        String carno = BackendState.plate(call.need("carno", "车牌号"));
        String serialno = call.str("serialno", "");
        BackendState state = call.state;
        synchronized (state) {
            JsonArray list = new JsonArray();
            long sum = 0;
            for (BackendState.ParkingOrder o : state.arrears(carno)) {
                if (!serialno.isEmpty() && !serialno.equals(o.serialno)) continue;
                BackendState.Park p = state.park(o.parkid);
                long due = state.dueCents(o);
                sum += due;
                JsonObject a = new JsonObject();
                a.addProperty("carno", o.carno);
                a.addProperty("carportcode", o.carportcode);
                a.addProperty("cartype", o.carclassname);
                a.addProperty("haspay", state.paidCents(o) / 100f);
                a.addProperty("intime", BackendState.time(o.inMillis));
                a.addProperty("outtime", BackendState.time(o.outMillis));
                a.addProperty("parkid", o.parkid);
                a.addProperty("parktime", (int) ((o.outMillis - o.inMillis) / 1000L));
                a.addProperty("serialno", o.serialno);
                a.addProperty("parkname", p == null ? null : p.parkname);
                a.addProperty("totalfee", o.finalFeeCents / 100f);
                a.addProperty("createtime", BackendState.time(o.inMillis));
                a.addProperty("nonpay", due / 100f);
                a.addProperty("mchid", p == null ? null : p.mchid);
                list.add(a);
            }
            JsonObject data = new JsonObject();
            data.addProperty("nonPaySum", sum / 100f);
            data.add("unPaymentDtoOutList", list);
            data.addProperty("carflag", state.carflag(call.user(), carno));
            return Reply.ok(data);
        }
    }

    /** The account's parking records: stays of its bound cars it has not deleted, newest first. */
    private List<BackendState.ParkingOrder> recordsOf(BackendState state, BackendState.User u) {
        List<String> plates = new ArrayList<>();
        for (BackendState.Car c : state.carsOf(u)) plates.add(c.carno);
        List<BackendState.ParkingOrder> list = new ArrayList<>();
        for (BackendState.ParkingOrder o : state.parkingOrders) {
            if (plates.contains(o.carno) && !o.hiddenFor.contains(u.id)) list.add(0, o);
        }
        return list;
    }

    /** FinishOrderReq(flag, page, limit, userid): flag 0 unfinished (in a park or owing), 1 finished (paid). */
    private Reply recordList(Incoming call) {
        BackendState.User u = own(call);
        int flag = call.integer("flag") == null ? 0 : call.integer("flag");
        BackendState state = call.state;
        synchronized (state) {
            List<JsonObject> rows = new ArrayList<>();
            for (BackendState.ParkingOrder o : recordsOf(state, u)) {
                int status = state.orderStatus(o);
                if ((flag == 1) != (status == 2)) continue;
                BackendState.Park p = state.park(o.parkid);
                JsonObject r = new JsonObject();
                r.addProperty("parkid", o.parkid);
                r.addProperty("parkname", p == null ? null : p.parkname);
                r.addProperty("address", p == null ? null : p.address);
                r.addProperty("serialno", o.serialno);
                r.addProperty("carno", o.carno);
                r.addProperty("intime", BackendState.time(o.inMillis));
                r.addProperty("outtime", o.outMillis == 0 ? "" : BackendState.time(o.outMillis));
                r.addProperty("status", status);
                r.addProperty("totalfee", BackendState.yuan(state.feeCents(o, System.currentTimeMillis())));
                r.addProperty("haspay", BackendState.yuan(state.paidCents(o)));
                r.addProperty("carflag", state.carflag(u, o.carno));
                r.addProperty("isevaluation", o.evaluated);
                rows.add(r);
            }
            return Reply.ok(page(server, rows, call.integer("page"), call.integer("limit")));
        }
    }

    private BackendState.ParkingOrder ownRecord(BackendState state, BackendState.User u, String serialno) {
        for (BackendState.ParkingOrder o : recordsOf(state, u)) {
            if (o.serialno.equals(serialno)) return o;
        }
        throw Reply.fail("停车记录不存在").abort();
    }

    /** ParkOrderReq(serialno, userid) -> ParkingRecordDetail with its payments. */
    private Reply recordDetail(Incoming call) {
        BackendState.User u = own(call);
        String serialno = call.need("serialno", "订单号");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.ParkingOrder o = ownRecord(state, u, serialno);
            BackendState.Park p = state.park(o.parkid);
            long now = System.currentTimeMillis();
            JsonObject d = new JsonObject();
            d.addProperty("parkid", o.parkid);
            d.addProperty("carflag", state.carflag(u, o.carno));
            d.addProperty("parkname", p == null ? "" : p.parkname);
            d.addProperty("address", p == null ? "" : p.address);
            d.addProperty("intime", BackendState.time(o.inMillis));
            d.addProperty("outtime", o.outMillis == 0 ? "" : BackendState.time(o.outMillis));
            d.addProperty("totalfee", BackendState.yuan(state.feeCents(o, now)));
            d.addProperty("discount", BackendState.yuan(o.discountCents));
            d.addProperty("parktime", BackendState.duration((o.outMillis == 0 ? now : o.outMillis) - o.inMillis));
            d.addProperty("carportcode", o.carportcode);
            d.addProperty("carno", o.carno);
            d.addProperty("isevaluation", o.evaluated);
            d.addProperty("serialno", o.serialno);
            d.add("paylist", server.gson.toJsonTree(o.payments));
            return Reply.ok(d);
        }
    }

    /** ParkOrderReq(serialno, userid): removes a finished record from the account's list. */
    private Reply deleteRecord(Incoming call) {
        BackendState.User u = own(call);
        String serialno = call.need("serialno", "订单号");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.ParkingOrder o = ownRecord(state, u, serialno);
            if (state.orderStatus(o) != 2) return Reply.fail("未完成的订单不能删除");
            o.hiddenFor.add(u.id);
        }
        return Reply.ok("删除成功", "删除成功");
    }

    /** ReportReq(userid, carno, imgs, note, reporttype, parkid, parkname, address). */
    private Reply report(Incoming call) {
        BackendState.User u = own(call);
        BackendState.Report r = new BackendState.Report();
        r.carno = BackendState.plate(call.need("carno", "车牌号"));
        r.imgs = images(call.str("imgs", ""));
        if (r.imgs.isEmpty()) return Reply.fail("请上传违停照片");
        r.note = call.str("note", "");
        r.reporttype = call.integer("reporttype") == null ? 0 : call.integer("reporttype");
        r.parkid = call.str("parkid", "");
        r.parkname = call.str("parkname", "");
        r.address = call.str("address", "");
        r.createtime = BackendState.now();
        r.userId = u.id;
        synchronized (call.state) {
            r.id = (int) call.state.nextId();
            call.state.reports.add(r);
        }
        return Reply.ok("举报成功", "举报成功");
    }

    /** UserListReq(userid, page, limit) -> the account's reports, newest first. */
    private Reply reportList(Incoming call) {
        BackendState.User u = own(call);
        synchronized (call.state) {
            List<BackendState.Report> list = new ArrayList<>();
            for (BackendState.Report r : call.state.reports) {
                if (r.userId == u.id) list.add(0, r);
            }
            return Reply.ok(page(server, list, call.integer("page"), call.integer("limit")));
        }
    }

    /** UnReportReq(userid, reportid). */
    private Reply cancelReport(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("reportid");
        synchronized (call.state) {
            for (BackendState.Report r : call.state.reports) {
                if (id != null && r.id == id && r.userId == u.id) {
                    call.state.reports.remove(r);
                    return Reply.ok("取消成功", "取消成功");
                }
            }
        }
        return Reply.fail("举报记录不存在");
    }

    /** ParkEvaluateReq(userid, parkid, parkname, level, note, imgs, serialno); marks the record evaluated. */
    private Reply evaluate(Incoming call) {
        BackendState.User u = own(call);
        Integer level = call.integer("level");
        if (level == null || level < 1 || level > 5) return Reply.fail("请先评价停车场");
        String serialno = call.str("serialno", "");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.ParkingOrder o = serialno.isEmpty() ? null : ownRecord(state, u, serialno);
            if (o != null && o.evaluated) return Reply.fail("该停车记录已评价");
            String parkid = call.str("parkid", o == null ? "" : o.parkid);
            BackendState.Park p = state.park(parkid);
            BackendState.Evaluation e = new BackendState.Evaluation();
            e.id = (int) state.nextId();
            e.userId = u.id;
            e.parkid = parkid;
            e.parkname = call.str("parkname", p == null ? "" : p.parkname);
            if (e.parkname.isEmpty() && p != null) e.parkname = p.parkname;
            e.address = p == null ? "" : p.address;
            e.level = level;
            e.note = call.str("note", "");
            e.pic = images(call.str("imgs", ""));
            e.serialno = serialno;
            e.createtime = BackendState.now();
            state.evaluations.add(e);
            if (o != null) o.evaluated = true;
        }
        return Reply.ok("评价成功", "评价成功");
    }

    /** UserListReq(userid, page, limit) -> the account's evaluations, newest first. */
    private Reply evaluationList(Incoming call) {
        BackendState.User u = own(call);
        synchronized (call.state) {
            List<BackendState.Evaluation> list = new ArrayList<>();
            for (BackendState.Evaluation e : call.state.evaluations) {
                if (e.userId == u.id) list.add(0, e);
            }
            return Reply.ok(page(server, list, call.integer("page"), call.integer("limit")));
        }
    }

    /** DeleteByIdReq(id, userid). */
    private Reply deleteEvaluation(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("id");
        synchronized (call.state) {
            for (BackendState.Evaluation e : call.state.evaluations) {
                if (id != null && e.id == id && e.userId == u.id) {
                    call.state.evaluations.remove(e);
                    return Reply.ok("删除成功", "删除成功");
                }
            }
        }
        return Reply.fail("评价不存在");
    }

    /** Image URLs joined by "," without empty entries (the app may send a trailing comma). */
    private static String images(String raw) {
        StringBuilder sb = new StringBuilder();
        for (String s : raw.split(",")) {
            if (s.trim().isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(s.trim());
        }
        return sb.toString();
    }

    /** The token's user; a body userid naming someone else is refused. */
    private static BackendState.User own(Incoming call) {
        BackendState.User u = call.requireUser();
        Long id = call.lng("userid");
        if (id != null && id != u.id) throw Reply.fail("无权操作该账号").abort();
        return u;
    }
}
