// Stand-in for the app's backend: the payment endpoints (PaymentApi of the payment package) - wallet, top-up,
// bank cards, withdrawals, points and coupons, monthly cards, invoice titles and e-invoice applications - over
// the in-memory state. A top-up or card purchase only creates a charge: it stays unpaid until
// BackendState.markPaid (the payment channel's notification). The pay-password check is UserEndpoints'.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class PaymentEndpoints {

    private static final String P = "/nParkingApi/app/";
    private final BackendServer server;

    PaymentEndpoints(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route(P + "switchFreeChargeStatus", this::autoPay);
        server.route(P + "walletCharge", this::walletCharge);
        server.route(P + "getAccountList", this::accountList);
        server.route(P + "getBankCardList", this::bankCards);
        server.route(P + "bindBankCard", this::bindBankCard);
        server.route(P + "delBankCard", this::deleteBankCard);
        server.route(P + "addWithdrawCash", this::withdraw);
        server.route(P + "getWithdrawCashList", this::withdrawals);
        server.route(P + "getPointTotal", this::pointTotal);
        server.route(P + "getPointRecordList", this::pointRecords);
        server.route(P + "getPointsExchangeList", this::exchangeOffers);
        server.route(P + "pointsExchange", this::pointsExchange);
        server.route(P + "getMyCouponList", this::coupons);
        server.route(P + "getVipList", this::vipPlans);
        server.route(P + "getVipInfoByCarno", this::vipOfPlate);
        server.route(P + "chargeVip", this::chargeVip);
        server.route(P + "getMyVipList", this::myVips);
        server.route(P + "getParkingPayRecordList", this::payRecords);
        server.route(P + "getMyInvoiceTitle", this::invoiceTitles);
        server.route(P + "addInvoiceTitle", this::addInvoiceTitle);
        server.route(P + "updateInvoiceTitle", this::updateInvoiceTitle);
        server.route(P + "removeInvoiceTitle", this::removeInvoiceTitle);
        server.route(P + "addInvoiceApplication", this::addInvoiceApplication);
        server.route(P + "removeInvoiceApplication", this::removeInvoiceApplication);
        server.route(P + "getInvoiceApplicationList", this::invoiceApplications);
        server.route(P + "getInvoiceApplicationDetailList", this::invoiceOrders);
    }

    // ---- wallet ----

    /** AutoPayReq(userid, nonpay 1|0). */
    private Reply autoPay(Incoming call) {
        BackendState.User u = own(call);
        Integer nonpay = call.integer("nonpay");
        if (nonpay == null || (nonpay != 0 && nonpay != 1)) return Reply.fail("参数错误");
        synchronized (call.state) {
            call.state.wallet(u).nonpay = nonpay;
        }
        return Reply.ok(nonpay == 1 ? "已开启无感支付" : "已关闭无感支付");
    }

    /** RechargeReq(userid, amount, paymode, paytype) -> the charge's order number (unpaid until markPaid). */
    private Reply walletCharge(Incoming call) {
        BackendState.User u = own(call);
        long cents = cents(call.need("amount", "充值金额"));
        if (cents <= 0) return Reply.fail("充值金额错误");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.Charge c = new BackendState.Charge();
            c.orderno = "R" + state.nextId();
            c.kind = "recharge";
            c.userId = u.id;
            c.amountCents = cents;
            c.paytype = call.str("paytype");
            c.paymode = call.str("paymode");
            c.createtime = BackendState.now();
            state.charges.add(c);
            return Reply.ok(c.orderno, "下单成功");
        }
    }

    /** RechargeRecordReq(userid, flag 1 top-ups | 2 spending, page, limit). */
    private Reply accountList(Incoming call) {
        BackendState.User u = own(call);
        Integer flag = call.integer("flag");
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.AccountFlow f : call.state.accountFlows) {
                if (f.userId == u.id && (flag == null || f.flag == flag)) rows.add(f);
            }
        }
        return Reply.ok(page(rows, call));
    }

    // ---- bank cards and withdrawals ----

    /** UserIdReq(userid) -> the account's cards. */
    private Reply bankCards(Incoming call) {
        BackendState.User u = own(call);
        List<BackendState.BankCard> list = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.BankCard c : call.state.bankCards) {
                if (c.userId == u.id) list.add(c);
            }
        }
        return Reply.ok(list);
    }

    /** BankCardReq(username, cardno, bankname, depositbank, userid). */
    private Reply bindBankCard(Incoming call) {
        BackendState.User u = own(call);
        String username = call.need("username", "持卡人");
        String cardno = call.need("cardno", "卡号").replace(" ", "");
        String bankname = call.need("bankname", "银行");
        String depositbank = call.need("depositbank", "开户行");
        if (!cardno.matches("\\d{12,19}")) return Reply.fail("银行卡号错误");
        BackendState state = call.state;
        synchronized (state) {
            for (BackendState.BankCard c : state.bankCards) {
                if (c.userId == u.id && c.cardno.equals(cardno)) return Reply.fail("该银行卡已绑定");
            }
            BackendState.BankCard c = new BackendState.BankCard();
            c.id = (int) state.nextId();
            c.userId = u.id;
            c.username = username;
            c.cardno = cardno;
            c.bankname = bankname;
            c.depositbank = depositbank;
            state.bankCards.add(c);
        }
        return Reply.ok("绑定成功", "绑定成功");
    }

    /** DeleteByIdReq(id, userid). */
    private Reply deleteBankCard(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("id");
        synchronized (call.state) {
            if (!call.state.bankCards.removeIf(c -> c.userId == u.id && id != null && c.id == id)) {
                return Reply.fail("银行卡不存在");
            }
        }
        return Reply.ok("解绑成功", "解绑成功");
    }

    /** AddDepositReq(amount, cardno, depositbank, poundage, username, note, userid, phonenum): amount + fee leave the wallet. */
    private Reply withdraw(Incoming call) {
        BackendState.User u = own(call);
        long cents = cents(call.need("amount", "提现金额"));
        long fee = cents(call.str("poundage", "0"));
        String cardno = call.need("cardno", "卡号");
        if (cents <= 0 || fee < 0) return Reply.fail("提现金额错误");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.BankCard card = null;
            for (BackendState.BankCard c : state.bankCards) {
                if (c.userId == u.id && c.cardno.equals(cardno)) card = c;
            }
            if (card == null) return Reply.fail("银行卡未绑定");
            BackendState.Wallet w = state.wallet(u);
            if (w.balanceCents < cents + fee) return Reply.fail("余额不足");
            w.balanceCents -= cents + fee;
            BackendState.Withdrawal d = new BackendState.Withdrawal();
            d.userId = u.id;
            d.amountCents = cents;
            d.amount = BackendState.yuan(cents);
            d.poundage = fee / 100.0;
            d.cardno = card.cardno;
            d.depositbank = call.str("depositbank", card.bankname);
            d.username = call.str("username", card.username);
            d.phonenum = call.str("phonenum", "");
            d.note = call.str("note", "");
            d.createtime = BackendState.now();
            state.withdrawals.add(0, d);
        }
        return Reply.ok("提现申请成功", "提现申请成功");
    }

    /** CouponListReq(userid, page, limit) -> the account's withdrawals, newest first. */
    private Reply withdrawals(Incoming call) {
        BackendState.User u = own(call);
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.Withdrawal d : call.state.withdrawals) {
                if (d.userId == u.id) rows.add(d);
            }
        }
        return Reply.ok(page(rows, call));
    }

    // ---- points and coupons ----

    /** UserIdReq -> the points balance. */
    private Reply pointTotal(Incoming call) {
        BackendState.User u = own(call);
        synchronized (call.state) {
            return Reply.ok(call.state.wallet(u).points);
        }
    }

    /** RecordListReq(userid, limit, page). */
    private Reply pointRecords(Incoming call) {
        BackendState.User u = own(call);
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.PointRecord r : call.state.pointRecords) {
                if (r.userId == u.id) rows.add(r);
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** UsesExchangeCouponReq(type, limit, page): the coupons offered for points. */
    private Reply exchangeOffers(Incoming call) {
        Integer type = call.integer("type");
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.ExchangeOffer o : call.state.exchangeOffers) {
                if (type == null || o.type == type) rows.add(o);
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** PointExchangeCouponReq(id, userid): spends the points and gives the coupon. */
    private Reply pointsExchange(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("id");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.ExchangeOffer offer = null;
            for (BackendState.ExchangeOffer o : state.exchangeOffers) {
                if (id != null && o.id == id && o.isshow) offer = o;
            }
            if (offer == null) return Reply.fail("优惠券不存在");
            if (state.wallet(u).points < offer.point) return Reply.fail("积分不足");
            state.points(u, -offer.point, "兑换" + offer.desc);
            state.addCoupon(u, Float.parseFloat(offer.amount), offer.limitprice, offer.desc,
                    BackendState.time(System.currentTimeMillis() + offer.validDays * 86400000L));
        }
        return Reply.ok("兑换成功", "兑换成功");
    }

    /** CouponListReq(userid, page, limit, flag 1 usable | 2 used or expired). */
    private Reply coupons(Incoming call) {
        BackendState.User u = own(call);
        int flag = call.integer("flag") == null ? 1 : call.integer("flag");
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.Coupon c : call.state.coupons) {
                if (c.userId != u.id) continue;
                boolean usable = !c.used && millis(c.endtime) >= now;
                if (usable == (flag != 2)) rows.add(c);
            }
        }
        return Reply.ok(page(rows, call));
    }

    // ---- monthly cards ----

    /** BaseReq -> the plans. */
    private Reply vipPlans(Incoming call) {
        synchronized (call.state) {
            return Reply.ok(page(new ArrayList<Object>(call.state.vipPlans), call));
        }
    }

    /** VehicleVipReq(carno, userid) -> the plate's card. */
    private Reply vipOfPlate(Incoming call) {
        own(call);
        String carno = call.need("carno", "车牌号");
        synchronized (call.state) {
            BackendState.Vip v = call.state.vipOf(carno);
            if (v == null) return Reply.fail("该车辆暂无月卡");
            return Reply.ok(v);
        }
    }

    /**
     * MonthlyPaymentReq(carno, starttime, endtime, vipid, totalfee, num, paytype, paymode, userid) -> the charge's
     * order number. The fee must be the plan's monthly price times num, the end num months after the start.
     */
    private Reply chargeVip(Incoming call) {
        BackendState.User u = own(call);
        String carno = BackendState.plate(call.need("carno", "车牌号"));
        String start = call.need("starttime", "开始时间");
        String end = call.need("endtime", "结束时间");
        Integer vipid = call.integer("vipid");
        Integer num = call.integer("num");
        long total = cents(call.need("totalfee", "金额"));
        if (num == null || num < 1 || num > 12) return Reply.fail("购买月数错误");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.VipPlan plan = null;
            for (BackendState.VipPlan p : state.vipPlans) {
                if (vipid != null && p.id == vipid) plan = p;
            }
            if (plan == null) return Reply.fail("月卡套餐不存在");
            long expected = new BigDecimal(String.valueOf(plan.amount)).multiply(BigDecimal.valueOf(num))
                    .divide(BigDecimal.valueOf(plan.month), 2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValue();
            if (Math.abs(expected - total) > 1) return Reply.fail("金额错误");
            Calendar c = Calendar.getInstance();
            Date startDate = parse(start);
            if (startDate == null || parse(end) == null) return Reply.fail("时间格式错误");
            c.setTime(startDate);
            c.add(Calendar.MONTH, num);
            if (!day(c.getTime()).equals(day(parse(end)))) return Reply.fail("结束时间错误");
            BackendState.Charge ch = new BackendState.Charge();
            ch.orderno = "V" + state.nextId();
            ch.kind = "vip";
            ch.userId = u.id;
            ch.amountCents = total;
            ch.paytype = call.str("paytype");
            ch.paymode = call.str("paymode");
            ch.createtime = BackendState.now();
            ch.carno = carno;
            ch.starttime = day(startDate) + " 00:00:00";
            ch.endtime = day(parse(end)) + " 00:00:00";
            ch.vipid = plan.id;
            ch.num = num;
            state.charges.add(ch);
            return Reply.ok(ch.orderno, "下单成功");
        }
    }

    /** RecordReq(userid, pageSize = the page, limit, flag 1 valid | 2 expired). */
    private Reply myVips(Incoming call) {
        BackendState.User u = own(call);
        int flag = call.integer("flag") == null ? 1 : call.integer("flag");
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.Vip v : call.state.vips) {
                if (v.userId == u.id && (millis(v.endtime) >= now) == (flag != 2)) rows.add(v);
            }
        }
        return Reply.ok(ParkManagerEndpoints.page(server, rows, call.integer("pageSize"), call.integer("limit")));
    }

    // ---- invoices ----

    /** OrderReq(userid, page, limit, flag 1 not invoiced | 2 invoiced) -> OrderBeans. */
    private Reply payRecords(Incoming call) {
        BackendState.User u = own(call);
        int flag = call.integer("flag") == null ? 1 : call.integer("flag");
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.Payment p : call.state.paymentsOf(u)) {
                if ((call.state.invoiceOf(p.id) == null) == (flag != 2)) rows.add(orderBean(call.state, p));
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** CouponListReq -> the account's titles. */
    private Reply invoiceTitles(Incoming call) {
        BackendState.User u = own(call);
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.InvoiceTitle t : call.state.invoiceTitles) {
                if (t.userId == u.id) rows.add(t);
            }
        }
        return Reply.ok(page(rows, call).getAsJsonArray("content"));
    }

    /** AddInvoiceReq(titletype, title, taxid, phonenum, address, note, email, bank, acount, userid). */
    private Reply addInvoiceTitle(Incoming call) {
        BackendState.User u = own(call);
        BackendState.InvoiceTitle t = new BackendState.InvoiceTitle();
        fillTitle(call, t);
        synchronized (call.state) {
            t.id = (int) call.state.nextId();
            t.userId = u.id;
            t.userid = String.valueOf(u.id);
            call.state.invoiceTitles.add(t);
        }
        return Reply.ok("添加成功", "添加成功");
    }

    /** AddInvoiceReq with the title's id. */
    private Reply updateInvoiceTitle(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("id");
        synchronized (call.state) {
            for (BackendState.InvoiceTitle t : call.state.invoiceTitles) {
                if (id != null && t.id == id && t.userId == u.id) {
                    fillTitle(call, t);
                    return Reply.ok("修改成功", "修改成功");
                }
            }
        }
        return Reply.fail("发票抬头不存在");
    }

    /** DelInvoiceReq(userid, invoicetitleid). */
    private Reply removeInvoiceTitle(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("invoicetitleid");
        synchronized (call.state) {
            if (!call.state.invoiceTitles.removeIf(t -> id != null && t.id == id && t.userId == u.id)) {
                return Reply.fail("发票抬头不存在");
            }
        }
        return Reply.ok("删除成功", "删除成功");
    }

    /**
     * CommitInvoiceReq(title fields, content, userid, amount, idlist): the orders must be the account's, not yet
     * invoiced, and add up to amount.
     */
    private Reply addInvoiceApplication(Incoming call) {
        BackendState.User u = own(call);
        BackendState.InvoiceApplication a = new BackendState.InvoiceApplication();
        a.titletype = call.integer("titletype") == null ? 0 : call.integer("titletype");
        a.title = call.need("title", "发票抬头");
        if (a.titletype == 0) a.taxid = call.need("taxid", "税号");
        else a.taxid = call.str("taxid", "");
        a.phonenum = call.str("phonenum", "");
        a.address = call.str("address", "");
        a.bank = call.str("bank", "");
        a.acount = call.str("acount", "");
        a.email = call.need("email", "邮箱");
        a.note = call.str("note", "");
        a.content = call.str("content", "");
        long amount = cents(call.need("amount", "金额"));
        JsonElement ids = call.json().get("idlist");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return Reply.fail("请选择订单");
        BackendState state = call.state;
        synchronized (state) {
            long sum = 0;
            List<BackendState.Payment> mine = state.paymentsOf(u);
            for (JsonElement e : ids.getAsJsonArray()) {
                BackendState.Payment found = null;
                for (BackendState.Payment p : mine) {
                    if (p.id.equals(e.getAsString())) found = p;
                }
                if (found == null) return Reply.fail("订单不存在");
                if (state.invoiceOf(found.id) != null || a.paymentIds.contains(found.id)) return Reply.fail("订单已开票");
                a.paymentIds.add(found.id);
                sum += found.amountCents;
            }
            if (Math.abs(sum - amount) > 1) return Reply.fail("开票金额错误");
            a.id = (int) state.nextId();
            a.userId = u.id;
            a.amount = BackendState.yuan(sum);
            a.ordernum = a.paymentIds.size();
            a.createtime = BackendState.now();
            state.invoiceApplications.add(0, a);
        }
        return Reply.ok("提交成功", "提交成功");
    }

    /** DeleteByIdReq(id, userid): its orders can be invoiced again. */
    private Reply removeInvoiceApplication(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("id");
        synchronized (call.state) {
            if (!call.state.invoiceApplications.removeIf(a -> id != null && a.id == id && a.userId == u.id)) {
                return Reply.fail("开票记录不存在");
            }
        }
        return Reply.ok("删除成功", "删除成功");
    }

    /** CouponListReq -> the account's applications, newest first. */
    private Reply invoiceApplications(Incoming call) {
        BackendState.User u = own(call);
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            for (BackendState.InvoiceApplication a : call.state.invoiceApplications) {
                if (a.userId == u.id) rows.add(a);
            }
        }
        return Reply.ok(page(rows, call));
    }

    /** DeleteByIdReq(id = the application, userid) -> its orders. */
    private Reply invoiceOrders(Incoming call) {
        BackendState.User u = own(call);
        Integer id = call.integer("id");
        List<Object> rows = new ArrayList<>();
        synchronized (call.state) {
            BackendState.InvoiceApplication found = null;
            for (BackendState.InvoiceApplication a : call.state.invoiceApplications) {
                if (id != null && a.id == id && a.userId == u.id) found = a;
            }
            if (found == null) return Reply.fail("开票记录不存在");
            for (BackendState.Payment p : call.state.paymentsOf(u)) {
                if (found.paymentIds.contains(p.id)) rows.add(orderBean(call.state, p));
            }
        }
        return Reply.ok(ParkManagerEndpoints.page(server, rows, 1, Math.max(1, rows.size())));
    }

    // ---- helpers ----

    private static void fillTitle(Incoming call, BackendState.InvoiceTitle t) {
        t.titletype = call.integer("titletype") == null ? 0 : call.integer("titletype");
        t.title = call.need("title", "发票抬头");
        t.taxid = t.titletype == 0 ? call.need("taxid", "税号") : call.str("taxid", "");
        t.phonenum = call.str("phonenum", "");
        t.address = call.str("address", "");
        t.bank = call.str("bank", "");
        t.acount = call.str("acount", "");
        t.email = call.str("email", "");
        t.note = call.str("note", "");
    }

    /** A parking payment as the app's OrderBean. */
    private static JsonObject orderBean(BackendState state, BackendState.Payment p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(p.id));
        o.addProperty("amount", new BigDecimal(p.amount));
        o.addProperty("parkname", p.parkname);
        o.addProperty("paytime", p.paytime);
        o.addProperty("carno", p.carno);
        BackendState.ParkingOrder order = state.order(p.serialno);
        o.addProperty("type", order == null ? 1 : order.carclass);
        return o;
    }

    private JsonObject page(List<Object> rows, Incoming call) {
        return ParkManagerEndpoints.page(server, rows, call.integer("page"), call.integer("limit"));
    }

    /** Yuan text ("12.5") -> cents; a malformed amount is refused. */
    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw Reply.fail("金额格式错误").abort();
        }
    }

    private static Date parse(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static long millis(String time) {
        Date d = time == null ? null : parse(time);
        return d == null ? 0 : d.getTime();
    }

    /** The token's user; a body userid naming someone else is refused. */
    private static BackendState.User own(Incoming call) {
        BackendState.User u = call.requireUser();
        Long id = call.lng("userid");
        if (id != null && id != u.id) throw Reply.fail("无权操作该账号").abort();
        return u;
    }
}
