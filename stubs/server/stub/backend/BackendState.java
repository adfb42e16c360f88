// Stand-in for the app's backend: the in-memory state the stand-in server answers from (accounts, SMS codes,
// tokens, app releases, stored files...). Tests may read and seed it; endpoints lock on this object.
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class BackendState {

    /** An account; the serialised fields are those of the app's User bean. */
    public static class User {
        public long id;
        public String areaCode;
        public String phoneNumber;
        public String wxOpenId;
        public String aliOpenId;
        /** Digest of the login password (the plain one is never sent). */
        public String loginPassword;
        public String nickname;
        /** Digest of the pay password, null while none is set. */
        public String payPassword;
        public String faceImage;
        public String email;
        public String createTime;
        public String lastLoginTime;
        /** The token of the current session, null when logged out. */
        public String token;
        public Integer userMileageValue = 0;
        /** Account cancelled (注销). */
        public boolean logout;

        public transient String password;
        public transient String payPwd;
        public transient String cid;

        public void setPassword(String plain) {
            password = plain;
            loginPassword = plain == null ? null : digest(plain);
        }

        public void setPayPassword(String plain) {
            payPwd = plain;
            payPassword = plain == null ? null : digest(plain);
        }
    }

    /** An SMS verification code sent to a phone. */
    public static class SmsCode {
        public final String phoneNumber;
        public final String areaCode;
        /** The app's msgtype: L login, R register, U forgot password, O account cancellation. */
        public final String type;
        public final String code;
        public final long sentAt;

        SmsCode(String phoneNumber, String areaCode, String type, String code, long sentAt) {
            this.phoneNumber = phoneNumber;
            this.areaCode = areaCode;
            this.type = type;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** An app release; the fields are those of the app's UpgradeBean (url is filled when answered). */
    public static class AppVersion {
        public String createtime;
        public Integer code;
        public String version;
        public String url;
        public String md5_val;
        public Integer upType;
        public Integer upNetwork;
        public String upTitle;
        public Long size;
        public String updateinfo;
        /** Path of the APK among {@link #files}. */
        public transient String path;
    }

    /** A file the server serves by GET at its path (uploads, APKs). */
    public static class StoredFile {
        public final String path;
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String path, String name, String contentType, byte[] bytes) {
            this.path = path;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A car bound to an account; serialised as the app's BindCarBean / CarBean (one getCarList answer). */
    public static class Car {
        public int id;
        public String userid;
        public String carno;
        /** Driving-licence image URL (the app's spelling). */
        public String lisence;
        /** 0 not certified, 1 approved, 2 in review, 3 rejected (the app's vehicle_auth_* badges). */
        public int status;
        public transient long userId;
    }

    /** A car park and its tariff. */
    public static class Park {
        public String parkid;
        public String parkname;
        public String address;
        public String mchid;
        /** Minutes free of charge after entry. */
        public int freeMinutes = 15;
        /** Charge per started hour, in cents. */
        public long pricePerHourCents = 500;
        /** Minutes left to drive out after paying in full. */
        public int leaveMinutes = 15;
    }

    /** One payment of a parking order; serialised as the app's ParkingRecordDetail.PayDetailBean. */
    public static class Payment {
        public String id;
        public String orderno;
        public String serialno;
        public String parkid;
        public String parkname;
        public String carno;
        public String amount;
        public String createtime;
        public String paytime;
        /** 1 wallet, 2 WeChat, 3 Alipay, 4 cash at the exit. */
        public int paytype;
        public String importPaytype;
        public transient long amountCents;
        public transient long paidAt;
    }

    /** A stay of a car in a car park (a parking record / order). */
    public static class ParkingOrder {
        public String serialno;
        public String parkid;
        public String carno;
        public String carportcode;
        public int carclass = 1;
        public String carclassname = "小型车";
        public String inpic;
        public long inMillis;
        /** 0 while the car is still in the park. */
        public long outMillis;
        /** Fee fixed at exit, in cents (while in the park it is computed from the tariff). */
        public long finalFeeCents;
        public long discountCents;
        public boolean evaluated;
        public final List<Payment> payments = new ArrayList<>();
        /** Accounts that deleted this record from their list. */
        public final java.util.Set<Long> hiddenFor = new java.util.HashSet<>();
    }

    /** An illegal-parking report; serialised as the app's ParkingReportBean. */
    public static class Report {
        public int id;
        public String carno;
        public String parkname;
        public String parkid;
        public String address;
        public String imgs;
        public String note;
        public String createtime;
        /** 0 submitted, 1 handled. */
        public int status;
        public int reporttype;
        public transient long userId;
    }

    /** A car park evaluation; serialised as the app's ParkingEvaluateBean. */
    public static class Evaluation {
        public int id;
        public String parkname;
        public String address;
        /** 1..5 */
        public int level;
        public String note;
        public String parkid;
        /** Image URLs joined by ",". */
        public String pic;
        public String serialno;
        public String createtime;
        public transient long userId;
    }

    /** Validity of an SMS code. */
    public static final long SMS_CODE_TTL_MS = 10 * 60 * 1000L;

    public String baseUrl;
    public final List<User> users = new ArrayList<>();
    /** token -> user id */
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    /** phone number -> the last code sent to it */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** every SMS "sent", in order */
    public final List<SmsCode> smsLog = new ArrayList<>();
    public final List<AppVersion> appVersions = new ArrayList<>();
    /** path -> file */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** "METHOD /path" of every request, in order */
    public final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());

    public final List<Car> cars = new ArrayList<>();
    public final List<Park> parks = new ArrayList<>();
    public final List<ParkingOrder> parkingOrders = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Evaluation> evaluations = new ArrayList<>();

    private final AtomicLong ids = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String digest(String plain) {
        return md5(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** "+86" and "86" are the same area code. */
    public static String areaCode(String raw) {
        if (raw == null) return null;
        String a = raw.trim();
        while (a.startsWith("+")) a = a.substring(1);
        return a;
    }

    // ---- accounts ----

    public synchronized User userByPhone(String phone) {
        if (phone == null) return null;
        for (User u : users) {
            if (!u.logout && phone.trim().equals(u.phoneNumber)) return u;
        }
        return null;
    }

    public synchronized User userById(long id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null) return null;
        Long id = tokens.get(token);
        User u = id == null ? null : userById(id);
        return u == null || u.logout ? null : u;
    }

    /** Creates an account (also usable by tests to seed one). */
    public synchronized User addUser(String phone, String areaCode, String password) {
        User u = new User();
        u.id = nextId();
        u.phoneNumber = phone.trim();
        u.areaCode = areaCode(areaCode) == null || areaCode(areaCode).isEmpty() ? "86" : areaCode(areaCode);
        u.setPassword(password);
        u.createTime = now();
        users.add(u);
        return u;
    }

    /** Starts a session with a new token (earlier sessions, e.g. other devices, stay valid). */
    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.token = token;
        u.lastLoginTime = now();
        return token;
    }

    public synchronized void revokeTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
        u.token = null;
    }

    // ---- SMS codes ----

    public synchronized SmsCode sendSmsCode(String phone, String areaCode, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        SmsCode sms = new SmsCode(phone.trim(), areaCode(areaCode), type, code, System.currentTimeMillis());
        smsCodes.put(sms.phoneNumber, sms);
        smsLog.add(sms);
        return sms;
    }

    /** The last code sent to the phone (for tests: what the user would read on the phone). */
    public synchronized String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /**
     * True when code is the last one sent to phone, still valid, and (when types are given) sent for one of
     * those types. A code stays usable until a new one is sent or it expires.
     */
    public synchronized boolean checkSmsCode(String phone, String code, String... types) {
        if (phone == null || code == null) return false;
        SmsCode sms = smsCodes.get(phone.trim());
        if (sms == null || !sms.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - sms.sentAt > SMS_CODE_TTL_MS) return false;
        if (types.length == 0) return true;
        for (String t : types) {
            if (t.equalsIgnoreCase(sms.type)) return true;
        }
        return false;
    }

    // ---- cars, parks, parking orders ----

    public static String plate(String carno) {
        return carno == null ? null : carno.trim().toUpperCase(java.util.Locale.ROOT);
    }

    public synchronized List<Car> carsOf(User u) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars) {
            if (c.userId == u.id) list.add(c);
        }
        return list;
    }

    public synchronized Car car(User u, String carno) {
        if (u == null) return null;
        for (Car c : cars) {
            if (c.userId == u.id && c.carno.equals(plate(carno))) return c;
        }
        return null;
    }

    /** Binds a plate to the account; a licence image puts it in review (status 2). */
    public synchronized Car bindCar(User u, String carno, String licence) {
        Car c = new Car();
        c.id = (int) nextId();
        c.userId = u.id;
        c.userid = String.valueOf(u.id);
        c.carno = plate(carno);
        c.lisence = licence == null ? "" : licence;
        c.status = c.lisence.isEmpty() ? 0 : 2;
        cars.add(c);
        return c;
    }

    /** The review of a car's licence (1 approved, 3 rejected), as the operator would do it. */
    public synchronized void reviewCar(String carno, boolean approved) {
        for (Car c : cars) {
            if (c.carno.equals(plate(carno))) c.status = approved ? 1 : 3;
        }
    }

    /** The vehicle_auth badge of a plate for this account (0 when it has not bound it). */
    public synchronized int carflag(User u, String carno) {
        Car c = car(u, carno);
        return c == null ? 0 : c.status;
    }

    public synchronized Park addPark(String parkid, String parkname, String address) {
        Park p = new Park();
        p.parkid = parkid;
        p.parkname = parkname;
        p.address = address;
        p.mchid = "M" + parkid;
        parks.add(p);
        return p;
    }

    public synchronized Park park(String parkid) {
        for (Park p : parks) {
            if (p.parkid.equals(parkid)) return p;
        }
        return null;
    }

    /** A car enters a park at inMillis: a new order in the park. */
    public synchronized ParkingOrder enterPark(String carno, String parkid, long inMillis) {
        if (park(parkid) == null) throw new IllegalArgumentException("no park " + parkid);
        ParkingOrder o = new ParkingOrder();
        o.serialno = "P" + nextId();
        o.parkid = parkid;
        o.carno = plate(carno);
        o.carportcode = String.format("A%03d", parkingOrders.size() + 1);
        o.inMillis = inMillis;
        parkingOrders.add(o);
        return o;
    }

    /** The car drives out at outMillis: the fee is fixed by the tariff. */
    public synchronized ParkingOrder exitPark(String serialno, long outMillis) {
        ParkingOrder o = order(serialno);
        if (o == null || o.outMillis != 0) throw new IllegalArgumentException("not in the park: " + serialno);
        o.finalFeeCents = feeCents(o, outMillis);
        o.outMillis = outMillis;
        return o;
    }

    public synchronized ParkingOrder order(String serialno) {
        for (ParkingOrder o : parkingOrders) {
            if (o.serialno.equals(serialno)) return o;
        }
        return null;
    }

    /** The car's order still in a park, or null. */
    public synchronized ParkingOrder orderInPark(String carno) {
        for (ParkingOrder o : parkingOrders) {
            if (o.outMillis == 0 && o.carno.equals(plate(carno))) return o;
        }
        return null;
    }

    /** Fee for a stay up to atMillis: free minutes, then each started hour at the park's price. */
    public synchronized long feeCents(ParkingOrder o, long atMillis) {
        if (o.outMillis != 0) return o.finalFeeCents;
        Park p = park(o.parkid);
        long minutes = Math.max(0, (atMillis - o.inMillis) / 60000L);
        if (p == null || minutes <= p.freeMinutes) return 0;
        long hours = (minutes + 59) / 60;
        return hours * p.pricePerHourCents;
    }

    public synchronized long paidCents(ParkingOrder o) {
        long sum = 0;
        for (Payment pay : o.payments) sum += pay.amountCents;
        return sum;
    }

    /** What is still to pay on the order now (fee - discount - paid, not below 0). */
    public synchronized long dueCents(ParkingOrder o) {
        return Math.max(0, feeCents(o, System.currentTimeMillis()) - o.discountCents - paidCents(o));
    }

    /** The app's order status: 1 in the park, 0 left with an unpaid balance (arrears), 2 left and paid. */
    public synchronized int orderStatus(ParkingOrder o) {
        if (o.outMillis == 0) return 1;
        return dueCents(o) > 0 ? 0 : 2;
    }

    /** Records a payment on the order (the payment endpoints and tests use this). */
    public synchronized Payment pay(ParkingOrder o, long amountCents, int paytype) {
        Park p = park(o.parkid);
        Payment pay = new Payment();
        pay.id = String.valueOf(nextId());
        pay.orderno = "O" + pay.id;
        pay.serialno = o.serialno;
        pay.parkid = o.parkid;
        pay.parkname = p == null ? null : p.parkname;
        pay.carno = o.carno;
        pay.amountCents = amountCents;
        pay.amount = yuan(amountCents);
        pay.paidAt = System.currentTimeMillis();
        pay.createtime = now();
        pay.paytime = pay.createtime;
        pay.paytype = paytype;
        pay.importPaytype = paytype == 1 ? "余额支付" : paytype == 2 ? "微信支付" : paytype == 3 ? "支付宝支付" : "现金支付";
        o.payments.add(pay);
        return pay;
    }

    /** The car's orders that left with money still due. */
    public synchronized List<ParkingOrder> arrears(String carno) {
        List<ParkingOrder> list = new ArrayList<>();
        for (ParkingOrder o : parkingOrders) {
            if (o.carno.equals(plate(carno)) && orderStatus(o) == 0) list.add(o);
        }
        return list;
    }

    /** Cents as yuan text, e.g. 1250 -> "12.50". */
    public static String yuan(long cents) {
        return String.format(java.util.Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    public static String time(long millis) {
        return millis == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A duration as the app shows it, e.g. "1小时5分钟". */
    public static String duration(long millis) {
        long minutes = Math.max(0, millis / 60000L);
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    // ---- payment: wallet, bank cards, withdrawals, points, coupons, monthly cards, invoices ----

    /** An account's wallet: balance, points and the no-password auto-pay switch. */
    public static class Wallet {
        public long userId;
        public long balanceCents;
        public int points;
        /** 1 = auto-pay (无感支付) on. */
        public int nonpay;
    }

    /** A bank card bound for withdrawals; serialised as the app's BankCardBean. */
    public static class BankCard {
        public int id;
        public String username;
        public String cardno;
        public String bankname;
        public String depositbank;
        public transient long userId;
    }

    /** A wallet account-flow row; serialised as the app's RechargeBean (flag 1 income, 2 spending). */
    public static class AccountFlow {
        public String createtime;
        public String note;
        public int flag;
        public String amount;
        public transient long userId;
    }

    /** A withdrawal application; serialised as the app's DepositRecordBean (status 1 submitted .. 4). */
    public static class Withdrawal {
        public String amount;
        public String cardno;
        public String depositbank;
        public double poundage;
        public String username;
        public String phonenum;
        public String note;
        public int status = 1;
        public String createtime;
        public transient long userId;
        public transient long amountCents;
    }

    /**
     * Money the app asked to pay through a payment channel (a wallet top-up or a monthly card): it stays unpaid
     * until {@link #markPaid} (what the channel's notification would do).
     */
    public static class Charge {
        public String orderno;
        /** "recharge" or "vip". */
        public String kind;
        public long userId;
        public long amountCents;
        public String paytype;
        public String paymode;
        public boolean paid;
        public String createtime;
        // monthly card
        public String carno;
        public String starttime;
        public String endtime;
        public int vipid;
        public int num;
    }

    /** A monthly-card plan; serialised as the app's VipConfig (amount for month months). */
    public static class VipPlan {
        public int id;
        public int month;
        public float amount;
        public String title;
        public String desc;
    }

    /** A paid monthly card of a plate; serialised as the app's MonthlyPaymentBean / VehicleVipBean. */
    public static class Vip {
        public int id;
        public String carno;
        public String starttime;
        public String endtime;
        public transient long userId;
    }

    /** A coupon of an account; serialised as the app's CouponBean. */
    public static class Coupon {
        public int id;
        public float amount;
        public String createtime;
        public String endtime;
        public int limitprice;
        public String title;
        public String content;
        public String bewrite;
        public String money;
        public String iconurl = "";
        public int type;
        public transient long userId;
        public transient boolean used;
    }

    /** A coupon offered for points; serialised as the app's ExchangeCouponBean. */
    public static class ExchangeOffer {
        public int id;
        public int refid;
        public String title;
        public String amount;
        public int point;
        public String desc;
        public int type = 1;
        public String iconurl = "";
        public boolean isshow = true;
        public String createtime;
        public String endtime;
        public boolean isSelect;
        /** Days the coupon given for it stays valid. */
        public transient int validDays = 30;
        public transient int limitprice;
    }

    /** A points history row; serialised as the app's PointRecordBean (flag 1 gained, 2 spent). */
    public static class PointRecord {
        public String note;
        public String createtime;
        public int flag;
        public int point;
        public transient long userId;
    }

    /** An invoice title; serialised as the app's InvoiceTitle. */
    public static class InvoiceTitle {
        public int id;
        public int titletype;
        public String title;
        public String taxid;
        public String phonenum;
        public String address;
        public String bank;
        public String acount;
        public String email;
        public String note;
        public String userid;
        public transient long userId;
    }

    /** An e-invoice application; serialised as the app's InvoiceRecordBean (status 1/2 in progress, 3 issued). */
    public static class InvoiceApplication {
        public int id;
        public int titletype;
        public String title;
        public String taxid;
        public String phonenum;
        public String address;
        public String bank;
        public String acount;
        public String email;
        public String note;
        public String content;
        public String amount;
        public String createtime;
        public int status = 1;
        public int ordernum;
        public transient long userId;
        /** Ids of the parking payments it covers. */
        public transient List<String> paymentIds = new ArrayList<>();
    }

    public final Map<Long, Wallet> wallets = new LinkedHashMap<>();
    public final List<BankCard> bankCards = new ArrayList<>();
    public final List<AccountFlow> accountFlows = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Charge> charges = new ArrayList<>();
    public final List<VipPlan> vipPlans = new ArrayList<>();
    public final List<Vip> vips = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<ExchangeOffer> exchangeOffers = new ArrayList<>();
    public final List<PointRecord> pointRecords = new ArrayList<>();
    public final List<InvoiceTitle> invoiceTitles = new ArrayList<>();
    public final List<InvoiceApplication> invoiceApplications = new ArrayList<>();

    public synchronized Wallet wallet(User u) {
        Wallet w = wallets.get(u.id);
        if (w == null) {
            w = new Wallet();
            w.userId = u.id;
            wallets.put(u.id, w);
        }
        return w;
    }

    /** Adds a row to the account's wallet flow (newest first). */
    public synchronized AccountFlow flow(long userId, int flag, long cents, String note) {
        AccountFlow f = new AccountFlow();
        f.userId = userId;
        f.flag = flag;
        f.amount = yuan(cents);
        f.note = note;
        f.createtime = now();
        accountFlows.add(0, f);
        return f;
    }

    /** Changes the account's points and writes the history row (newest first). */
    public synchronized PointRecord points(User u, int delta, String note) {
        Wallet w = wallet(u);
        w.points += delta;
        PointRecord r = new PointRecord();
        r.userId = u.id;
        r.flag = delta >= 0 ? 1 : 2;
        r.point = Math.abs(delta);
        r.note = note;
        r.createtime = now();
        pointRecords.add(0, r);
        return r;
    }

    public synchronized VipPlan addVipPlan(int month, float amount, String title) {
        VipPlan p = new VipPlan();
        p.id = (int) nextId();
        p.month = month;
        p.amount = amount;
        p.title = title;
        p.desc = title;
        vipPlans.add(p);
        return p;
    }

    public synchronized Coupon addCoupon(User u, float amount, int limitprice, String title, String endtime) {
        Coupon c = new Coupon();
        c.id = (int) nextId();
        c.userId = u.id;
        c.amount = amount;
        c.limitprice = limitprice;
        c.title = title;
        c.content = title;
        c.bewrite = title;
        c.money = String.valueOf(amount);
        c.createtime = now();
        c.endtime = endtime;
        coupons.add(c);
        return c;
    }

    public synchronized ExchangeOffer addExchangeOffer(String amount, int point, int limitprice, String desc, int validDays) {
        ExchangeOffer o = new ExchangeOffer();
        o.id = (int) nextId();
        o.refid = o.id;
        o.title = desc;
        o.amount = amount;
        o.point = point;
        o.desc = desc;
        o.limitprice = limitprice;
        o.validDays = validDays;
        o.createtime = now();
        o.endtime = time(System.currentTimeMillis() + validDays * 86400000L);
        exchangeOffers.add(o);
        return o;
    }

    public synchronized Charge charge(String orderno) {
        for (Charge c : charges) {
            if (c.orderno.equals(orderno)) return c;
        }
        return null;
    }

    /** The last charge the app asked for (for tests), or null. */
    public synchronized Charge lastCharge() {
        return charges.isEmpty() ? null : charges.get(charges.size() - 1);
    }

    /**
     * The payment channel reports the charge paid: a top-up goes to the wallet, a monthly card starts (or
     * extends the plate's card). Paying twice changes nothing.
     */
    public synchronized void markPaid(String orderno) {
        Charge c = charge(orderno);
        if (c == null) throw new IllegalArgumentException("no charge " + orderno);
        if (c.paid) return;
        c.paid = true;
        if ("recharge".equals(c.kind)) {
            Wallet w = wallets.get(c.userId);
            if (w == null) {
                w = new Wallet();
                w.userId = c.userId;
                wallets.put(c.userId, w);
            }
            w.balanceCents += c.amountCents;
            flow(c.userId, 1, c.amountCents, "钱包充值");
        } else {
            Vip v = vipOf(c.carno);
            if (v == null) {
                v = new Vip();
                v.id = (int) nextId();
                v.carno = c.carno;
                v.starttime = c.starttime;
                vips.add(v);
            }
            v.userId = c.userId;
            v.endtime = c.endtime;
            flow(c.userId, 2, c.amountCents, "月卡缴费 " + c.carno);
        }
    }

    /** The plate's monthly card, or null. */
    public synchronized Vip vipOf(String carno) {
        for (Vip v : vips) {
            if (v.carno.equals(plate(carno))) return v;
        }
        return null;
    }

    /** Parking payments of the account's cars (the orders it can ask an invoice for), newest first. */
    public synchronized List<Payment> paymentsOf(User u) {
        java.util.Set<String> plates = new java.util.HashSet<>();
        for (Car c : carsOf(u)) plates.add(c.carno);
        List<Payment> list = new ArrayList<>();
        for (ParkingOrder o : parkingOrders) {
            if (!plates.contains(o.carno)) continue;
            list.addAll(o.payments);
        }
        Collections.reverse(list);
        return list;
    }

    /** The invoice application covering the payment, or null. */
    public synchronized InvoiceApplication invoiceOf(String paymentId) {
        for (InvoiceApplication a : invoiceApplications) {
            if (a.paymentIds.contains(paymentId)) return a;
        }
        return null;
    }

    // ---- files and releases ----

    public synchronized StoredFile putFile(String path, String name, String contentType, byte[] bytes) {
        String p = BackendServer.normalise(path);
        StoredFile f = new StoredFile(p, name, contentType, bytes);
        files.put(p, f);
        return f;
    }

    public synchronized StoredFile file(String path) {
        return files.get(BackendServer.normalise(path));
    }

    /** Publishes a release whose APK bytes are served at /download/&lt;name&gt;. */
    public synchronized AppVersion addAppVersion(int code, String version, String updateInfo, byte[] apk) {
        AppVersion v = new AppVersion();
        v.createtime = now();
        v.code = code;
        v.version = version;
        v.updateinfo = updateInfo;
        v.upTitle = "发现新版本 " + version;
        v.upType = 0;
        v.upNetwork = 0;
        v.size = (long) apk.length;
        v.md5_val = md5(apk);
        v.path = "/download/passenger-" + version + ".apk";
        putFile(v.path, "passenger-" + version + ".apk", "application/vnd.android.package-archive", apk);
        appVersions.add(v);
        return v;
    }

    /** The release with the highest code, or null. */
    public synchronized AppVersion latestAppVersion() {
        AppVersion best = null;
        for (AppVersion v : appVersions) {
            if (best == null || v.code > best.code) best = v;
        }
        return best;
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
