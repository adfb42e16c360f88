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
        // where it is and what the passenger app's map and detail page show of it (ParkEndpoints)
        public double lat;
        public double lng;
        public int totalspace;
        public int parktype = 1;
        public String img;
        public String citycode;
        public String areacode;
        public String steetcode;
        /** Most charged per day, in yuan (0 = no cap). */
        public int cappingamount;
        /** Accepted ways of paying (1 wallet, 2 WeChat, 3 Alipay). */
        public int[] paytypelist = {1, 2, 3};
        /** 1 = geomagnetic (sensor) spaces. */
        public int isgeomagnetic;
        public boolean isbook;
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

    // ---- passenger app: trips, cars nearby, parks on the map, places, notices, customer managers ----
    // (answered by ParkEndpoints; the seeding and trip-advancing helpers below are for tests)

    /** Trip order states as the app reads them (AMapOrderActivity / ParkingContentFragment). */
    public static final int TRIP_DISPATCHING = 1;
    public static final int TRIP_ACCEPTED = 2;
    public static final int TRIP_IN_SERVICE = 3;
    public static final int TRIP_ENDED = 4;
    public static final int TRIP_CANCELLED = 6;
    public static final int TRIP_DRIVER_ARRIVED = 10;

    /** A ride request; serialised as the app's PublishTripBean / PublishTripOrderBean / WebSocketMsgBean. */
    public static class Trip {
        public long id;
        public Long userId;
        public String serialNo;
        public String createTime;
        public int orderStatus = TRIP_DISPATCHING;
        /** 0 not handled by dispatch yet, 1 handled (a driver took it or it ended). */
        public int dispatchStatus;
        public String startAddr;
        public String endAddr;
        public String startName;
        public String endName;
        public String startLat;
        public String startLng;
        public String endLat;
        public String endLng;
        public String startPoi;
        public String endPoi;
        public int dataSources;
        public String address;
        public String username;
        public String userPhone;
        public int userCount;
        public int carpoolFlag;
        public int goFlag;
        public String goTime;
        public int pickDropFlag;
        public int deleteFlag;
        public Long customerManagerId;
        public String customerManagerName;
        public Integer customerManagerType;
        public Long driverId;
        public String plateNo;
        public String driverName;
        public String driverPhoneNumber;
        public String driverAvatar;
        public String plateColor;
        public String vehiclePhoto;
        public String vehicleBrand;
        public String exteriorColor;
        public String orderTakingTime;
        public String driverReachStartAddrTime;
        public String serviceStartTime;
        public String serviceEndTime;
        public String tripMileage;
        public String tripTime;
        public String cancelTime;
        public String operator;
        /** Earlier destinations, "name|address|lat|lng" joined by ";". */
        public String updateDestinationList;
        public String version;
        public transient long serviceStartMillis;
        /** The serving car's last reported position. */
        public transient double driverLng;
        public transient double driverLat;
    }

    /** A car on the road with its driver; its bean fields are those of the app's CarBean (dist added when answered). */
    public static class NearbyCar {
        public String plateNo;
        public String reportTime;
        public String road;
        public double longitude;
        public double latitude;
        public transient long driverId;
        public transient String driverName;
        public transient String driverPhoneNumber;
        public transient String driverAvatar;
        public transient String plateColor = "蓝色";
        public transient String vehiclePhoto;
        public transient String vehicleBrand;
        public transient String exteriorColor;
        /** The trip it serves, 0 when free. */
        public transient long tripId;
    }

    /** A pick-up/drop-off point or a user's common address; serialised as the app's AddressBean (distance added). */
    public static class Address {
        public long id;
        public String addrName;
        public String area;
        public String road;
        public String lat;
        public String lng;
        public int status = 1;
        public String address;
        public String img;
        public String poiId = "";
        public String createTime;
        /** Owner of a common address; 0 for the service's pick-up/drop-off points. */
        public transient long userId;
    }

    /** A hotel; serialised as the app's HotelBean (distance and dist added when answered). */
    public static class Hotel {
        public long id;
        public String hotelName;
        /** Grade "1".."4" (经济型/舒适型/高档型/豪华型). */
        public String hotelType;
        public String hotelTypes;
        public String hotelAddress;
        public String hotelPhonenum;
        public String hotelPhoto;
        public String hotelParticulars;
        public String openingDate;
        public String furnishedDate;
        public String createTime;
        public String transportationService;
        public String leisureEntertainment;
        public String recreationSportsFacilities;
        public String commercialServices;
        public String transportationServiceLabel;
        public String leisureEntertainmentLabel;
        public String recreationSportsFacilitiesLabel;
        public String commercialServicesLabel;
        public String lat;
        public String lng;
        public int rank;
    }

    /** A scenic spot; serialised as the app's TourBean (distance and dist added when answered). */
    public static class Scenic {
        public long id;
        public String scenicName;
        /** 1..17 (度假村 .. 游乐园). */
        public Integer scenicType;
        public String scenicTypes;
        public String scenicAddress;
        public String scenicPhonenum;
        /** 1 free, 2 charged. */
        public Integer chargeMode;
        public String chargeModes;
        /** 1 open, other suspended. */
        public Integer openState;
        public String openStates;
        public String openWeek;
        public String openTime;
        public String scenicPhoto;
        public String scenicParticulars;
        public String lat;
        public String lng;
        public int rank;
    }

    /** A notice; serialised as the app's NoticeMsgBean (ifread added per reader). */
    public static class Notice {
        public long noticeId;
        public String noticeTitle;
        public String noticeType;
        public String noticeContent;
        /** 1 = shown as a popup. */
        public int ifpopup;
        public String starttime;
        public String endtime;
        /** The app's channel ("1" passenger app); null = every channel. */
        public transient String channel;
        public transient long startMillis;
        public transient long endMillis;
        public transient java.util.Set<Long> readBy = new java.util.HashSet<>();
    }

    /** A place set for a contact; serialised as the app's LocationBo. */
    public static class Location {
        public String id;
        public String addrName;
        public String area;
        public String address;
        public String lng;
        public String lat;
        public String road;
    }

    /** A customer / PR manager; serialised as the app's CustomerBean (addrLocationBO added per contact). */
    public static class CustomerManager {
        public long id;
        /** 2 customer manager, 4 PR manager. */
        public int type;
        public String phoneNumber;
        public String name;
        public String faceImage;
        /** The manager's address book: contact phone (area code + number) -> destination set for them, or null. */
        public transient Map<String, Location> addressBook = new LinkedHashMap<>();
    }

    /** Told of every trip change with the trip message code it means (ParkEndpoints pushes it on the trip socket). */
    public interface TripListener {
        void tripChanged(String code, Trip trip);
    }

    public final List<Trip> trips = new ArrayList<>();
    public final List<NearbyCar> nearbyCars = new ArrayList<>();
    public final List<Address> serviceAddresses = new ArrayList<>();
    public final List<Address> commonAddresses = new ArrayList<>();
    public final List<Hotel> hotels = new ArrayList<>();
    public final List<Scenic> scenics = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<CustomerManager> customerManagers = new ArrayList<>();
    /** user id -> parkids collected, in the order added */
    public final Map<Long, List<String>> storedParks = new LinkedHashMap<>();
    /** The registration switch the app asks about (driverRegisterOnOff). */
    public boolean registerOn = true;
    public volatile TripListener tripListener;
    /** When >= 0, the nearest free car accepts a published trip this many ms after it is published. */
    public volatile long autoAcceptMillis = -1;

    /** Straight-line distance in metres between two points (haversine). */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A car park with a position and spaces (the passenger map's parks). */
    public synchronized Park addPark(String parkid, String parkname, String address, double lat, double lng, int totalspace) {
        Park p = addPark(parkid, parkname, address);
        p.lat = lat;
        p.lng = lng;
        p.totalspace = totalspace;
        return p;
    }

    /** Free spaces now: the park's spaces less the cars in it. */
    public synchronized int freeSpaces(Park p) {
        int in = 0;
        for (ParkingOrder o : parkingOrders) {
            if (o.outMillis == 0 && o.parkid.equals(p.parkid)) in++;
        }
        return Math.max(0, p.totalspace - in);
    }

    public synchronized List<String> storedParks(User u) {
        List<String> list = storedParks.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            storedParks.put(u.id, list);
        }
        return list;
    }

    /** Adds the park to the account's collection; false when already there. */
    public synchronized boolean collectPark(User u, String parkid) {
        if (park(parkid) == null) throw new IllegalArgumentException("no park " + parkid);
        List<String> list = storedParks(u);
        if (list.contains(parkid)) return false;
        list.add(parkid);
        return true;
    }

    /** Removes the park from the account's collection; false when it was not there. */
    public synchronized boolean uncollectPark(User u, String parkid) {
        return storedParks(u).remove(parkid);
    }

    public synchronized NearbyCar addNearbyCar(String plateNo, double lng, double lat, String road) {
        NearbyCar c = new NearbyCar();
        c.plateNo = plate(plateNo);
        c.longitude = lng;
        c.latitude = lat;
        c.road = road;
        c.reportTime = now();
        c.driverId = nextId();
        c.driverName = "司机" + c.plateNo.substring(Math.max(0, c.plateNo.length() - 3));
        c.driverPhoneNumber = String.format("139%08d", c.driverId % 100000000L);
        c.vehicleBrand = "";
        c.exteriorColor = "";
        c.vehiclePhoto = "";
        c.driverAvatar = "";
        nearbyCars.add(c);
        return c;
    }

    public synchronized NearbyCar nearbyCar(String plateNo) {
        for (NearbyCar c : nearbyCars) {
            if (c.plateNo.equals(plate(plateNo))) return c;
        }
        return null;
    }

    /** The car reports a new position; the passenger of the trip it serves is sent it (DRIVER_POSITION_PUSH_GUEST). */
    public synchronized NearbyCar moveCar(String plateNo, double lng, double lat) {
        NearbyCar c = nearbyCar(plateNo);
        if (c == null) throw new IllegalArgumentException("no car " + plateNo);
        c.longitude = lng;
        c.latitude = lat;
        c.reportTime = now();
        Trip t = c.tripId == 0 ? null : trip(c.tripId);
        if (t != null && isOpen(t) && t.orderStatus != TRIP_DISPATCHING) {
            t.driverLng = lng;
            t.driverLat = lat;
            tripChanged(TripSocketServer.DRIVER_POSITION_PUSH_GUEST, t);
        }
        return c;
    }

    /** A pick-up/drop-off point of the service (the home screen's address list, nearest first). */
    public synchronized Address addServiceAddress(String addrName, String address, double lat, double lng) {
        Address a = newAddress(addrName, address, lat, lng);
        serviceAddresses.add(a);
        return a;
    }

    /** A common address of the account (the search screen's grid, newest first). */
    public synchronized Address addCommonAddress(User u, String addrName, String address, double lat, double lng) {
        Address a = newAddress(addrName, address, lat, lng);
        a.userId = u.id;
        commonAddresses.add(a);
        return a;
    }

    private Address newAddress(String addrName, String address, double lat, double lng) {
        Address a = new Address();
        a.id = nextId();
        a.addrName = addrName;
        a.address = address;
        a.lat = String.valueOf(lat);
        a.lng = String.valueOf(lng);
        a.createTime = now();
        return a;
    }

    /** A hotel of grade hotelType ("1".."4"); rank follows the order of adding until set. */
    public synchronized Hotel addHotel(String name, String hotelType, String address, double lat, double lng) {
        Hotel h = new Hotel();
        h.id = nextId();
        h.hotelName = name;
        h.hotelType = hotelType;
        h.hotelAddress = address;
        h.lat = String.valueOf(lat);
        h.lng = String.valueOf(lng);
        h.createTime = now();
        h.hotelPhoto = "";
        h.rank = hotels.size() + 1;
        hotels.add(h);
        return h;
    }

    /** A scenic spot: scenicType 1..17, openState 1 open / 2 suspended, chargeMode 1 free / 2 charged. */
    public synchronized Scenic addScenic(String name, int scenicType, int openState, int chargeMode,
                                         String address, double lat, double lng) {
        Scenic s = new Scenic();
        s.id = nextId();
        s.scenicName = name;
        s.scenicType = scenicType;
        s.openState = openState;
        s.openStates = openState == 1 ? "正常开放" : "暂停开放";
        s.chargeMode = chargeMode;
        s.chargeModes = chargeMode == 1 ? "免费" : "收费";
        s.scenicAddress = address;
        s.lat = String.valueOf(lat);
        s.lng = String.valueOf(lng);
        s.openTime = "08:00-18:00";
        s.scenicPhoto = "";
        s.rank = scenics.size() + 1;
        scenics.add(s);
        return s;
    }

    /** A notice valid from now for validDays, for one channel ("1" = the passenger app) or every one (null). */
    public synchronized Notice addNotice(String title, String content, boolean popup, String channel, int validDays) {
        Notice n = new Notice();
        n.noticeId = nextId();
        n.noticeTitle = title;
        n.noticeContent = content;
        n.noticeType = "1";
        n.ifpopup = popup ? 1 : 0;
        n.channel = channel;
        n.startMillis = System.currentTimeMillis() - 1000;
        n.endMillis = n.startMillis + validDays * 86400000L;
        n.starttime = time(n.startMillis);
        n.endtime = time(n.endMillis);
        notices.add(n);
        return n;
    }

    /** Notices of the channel valid now, newest first. */
    public synchronized List<Notice> currentNotices(String channel) {
        long now = System.currentTimeMillis();
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.channel != null && channel != null && !channel.isEmpty() && !n.channel.equals(channel)) continue;
            if (now < n.startMillis || now > n.endMillis) continue;
            list.add(0, n);
        }
        return list;
    }

    /** The account reads every current notice (what the app's mark-as-read would do). */
    public synchronized void markNoticesRead(User u, String channel) {
        for (Notice n : currentNotices(channel)) n.readBy.add(u.id);
    }

    /** type 2 customer manager, 4 PR manager. */
    public synchronized CustomerManager addCustomerManager(String name, String phoneNumber, int type) {
        CustomerManager m = new CustomerManager();
        m.id = nextId();
        m.name = name;
        m.phoneNumber = phoneNumber;
        m.type = type;
        m.faceImage = "";
        customerManagers.add(m);
        return m;
    }

    /** The manager adds the account's phone to their address book, with the destination they set for it (or null). */
    public synchronized Location bindCustomer(CustomerManager m, User u, String addrName, String address,
                                              Double lat, Double lng) {
        Location l = null;
        if (addrName != null) {
            l = new Location();
            l.id = String.valueOf(nextId());
            l.addrName = addrName;
            l.address = address;
            l.lat = lat == null ? null : String.valueOf(lat);
            l.lng = lng == null ? null : String.valueOf(lng);
        }
        m.addressBook.put(contactKey(u.areaCode, u.phoneNumber), l);
        return l;
    }

    /** Area code + number with no "+" (the form the app sends, e.g. "8613800000000"). */
    public static String contactKey(String areaCode, String phone) {
        String a = areaCode(areaCode);
        return (a == null ? "" : a) + (phone == null ? "" : phone.trim());
    }

    public synchronized CustomerManager customerManager(long id) {
        for (CustomerManager m : customerManagers) {
            if (m.id == id) return m;
        }
        return null;
    }

    /** Managers who have the account in their address book. */
    public synchronized List<CustomerManager> managersOf(User u) {
        List<CustomerManager> list = new ArrayList<>();
        String key = contactKey(u.areaCode, u.phoneNumber);
        for (CustomerManager m : customerManagers) {
            if (m.addressBook.containsKey(key) || m.addressBook.containsKey(u.phoneNumber)) list.add(m);
        }
        return list;
    }

    // trips

    public synchronized Trip trip(long id) {
        for (Trip t : trips) {
            if (t.id == id) return t;
        }
        return null;
    }

    public synchronized Trip lastTrip() {
        return trips.isEmpty() ? null : trips.get(trips.size() - 1);
    }

    public static boolean isOpen(Trip t) {
        return t.orderStatus == TRIP_DISPATCHING || t.orderStatus == TRIP_ACCEPTED
                || t.orderStatus == TRIP_DRIVER_ARRIVED || t.orderStatus == TRIP_IN_SERVICE;
    }

    /** The account's trip not yet ended or cancelled, or null. */
    public synchronized Trip ongoingTrip(User u) {
        for (int i = trips.size() - 1; i >= 0; i--) {
            Trip t = trips.get(i);
            if (t.userId != null && t.userId == u.id && isOpen(t)) return t;
        }
        return null;
    }

    /** Adds a trip the passenger published (ids and serial number given here). */
    public synchronized Trip addTrip(Trip t) {
        t.id = nextId();
        t.serialNo = "XC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + t.id;
        t.createTime = now();
        t.orderStatus = TRIP_DISPATCHING;
        t.dispatchStatus = 0;
        trips.add(t);
        return t;
    }

    private Trip openTrip(long id, int... from) {
        Trip t = trip(id);
        if (t == null) throw new IllegalArgumentException("no trip " + id);
        for (int s : from) {
            if (t.orderStatus == s) return t;
        }
        throw new IllegalStateException("trip " + id + " is in state " + t.orderStatus);
    }

    /** The free car nearest to the trip's start, or null. */
    public synchronized NearbyCar nearestFreeCar(Trip t) {
        NearbyCar best = null;
        double bestDist = Double.MAX_VALUE;
        double lat = Double.parseDouble(t.startLat);
        double lng = Double.parseDouble(t.startLng);
        for (NearbyCar c : nearbyCars) {
            if (c.tripId != 0) continue;
            double d = distanceMeters(lat, lng, c.latitude, c.longitude);
            if (d < bestDist) {
                bestDist = d;
                best = c;
            }
        }
        return best;
    }

    /** A driver takes the trip: the car of plateNo, or the free car nearest to the start when null (ORDER_RECEIVING). */
    public synchronized Trip acceptTrip(long tripId, String plateNo) {
        Trip t = openTrip(tripId, TRIP_DISPATCHING);
        NearbyCar c = plateNo == null ? nearestFreeCar(t) : nearbyCar(plateNo);
        if (c == null) throw new IllegalStateException(plateNo == null ? "no free car" : "no car " + plateNo);
        if (c.tripId != 0) throw new IllegalStateException("car " + c.plateNo + " is busy");
        c.tripId = t.id;
        t.orderStatus = TRIP_ACCEPTED;
        t.dispatchStatus = 1;
        t.orderTakingTime = now();
        t.driverId = c.driverId;
        t.plateNo = c.plateNo;
        t.driverName = c.driverName;
        t.driverPhoneNumber = c.driverPhoneNumber;
        t.driverAvatar = c.driverAvatar;
        t.plateColor = c.plateColor;
        t.vehiclePhoto = c.vehiclePhoto;
        t.vehicleBrand = c.vehicleBrand;
        t.exteriorColor = c.exteriorColor;
        t.driverLng = c.longitude;
        t.driverLat = c.latitude;
        tripChanged(TripSocketServer.ORDER_RECEIVING, t);
        return t;
    }

    /** The driver reaches the start; the car stands there (ARRIVAL_NOTICE). */
    public synchronized Trip driverArrived(long tripId) {
        Trip t = openTrip(tripId, TRIP_ACCEPTED);
        t.orderStatus = TRIP_DRIVER_ARRIVED;
        t.driverReachStartAddrTime = now();
        placeCar(t, Double.parseDouble(t.startLng), Double.parseDouble(t.startLat));
        tripChanged(TripSocketServer.ARRIVAL_NOTICE, t);
        return t;
    }

    /** The passenger is on board (IN_SERVICE). */
    public synchronized Trip startService(long tripId) {
        Trip t = openTrip(tripId, TRIP_DRIVER_ARRIVED, TRIP_ACCEPTED);
        t.orderStatus = TRIP_IN_SERVICE;
        t.serviceStartMillis = System.currentTimeMillis();
        t.serviceStartTime = now();
        tripChanged(TripSocketServer.IN_SERVICE, t);
        return t;
    }

    /** The trip ends at its destination: mileage and time are fixed, the car is free again (END_SERVICE). */
    public synchronized Trip endService(long tripId) {
        Trip t = openTrip(tripId, TRIP_IN_SERVICE);
        double km = distanceMeters(Double.parseDouble(t.startLat), Double.parseDouble(t.startLng),
                Double.parseDouble(t.endLat), Double.parseDouble(t.endLng)) / 1000.0;
        t.orderStatus = TRIP_ENDED;
        t.serviceEndTime = now();
        t.tripMileage = String.format(java.util.Locale.ROOT, "%.1f", km);
        t.tripTime = duration(System.currentTimeMillis() - t.serviceStartMillis);
        placeCar(t, Double.parseDouble(t.endLng), Double.parseDouble(t.endLat));
        freeCar(t);
        tripChanged(TripSocketServer.END_SERVICE, t);
        return t;
    }

    /** The trip is cancelled by operator ("乘客", "司机", "调度") while not yet in service (CANCEL_TRIP). */
    public synchronized Trip cancelTrip(long tripId, String operator) {
        Trip t = openTrip(tripId, TRIP_DISPATCHING, TRIP_ACCEPTED, TRIP_DRIVER_ARRIVED);
        t.orderStatus = TRIP_CANCELLED;
        t.cancelTime = now();
        t.operator = operator;
        freeCar(t);
        tripChanged(TripSocketServer.CANCEL_TRIP, t);
        return t;
    }

    /** The destination is changed (by the driver or dispatch) while the trip is open (UPDATE_DESTINATION). */
    public synchronized Trip changeDestination(long tripId, String endName, String endAddr, double lat, double lng) {
        Trip t = openTrip(tripId, TRIP_DISPATCHING, TRIP_ACCEPTED, TRIP_DRIVER_ARRIVED, TRIP_IN_SERVICE);
        String old = t.endName + "|" + t.endAddr + "|" + t.endLat + "|" + t.endLng;
        t.updateDestinationList = t.updateDestinationList == null || t.updateDestinationList.isEmpty()
                ? old : t.updateDestinationList + ";" + old;
        t.endName = endName;
        t.endAddr = endAddr;
        t.endLat = String.valueOf(lat);
        t.endLng = String.valueOf(lng);
        tripChanged(TripSocketServer.UPDATE_DESTINATION, t);
        return t;
    }

    private void placeCar(Trip t, double lng, double lat) {
        NearbyCar c = t.plateNo == null ? null : nearbyCar(t.plateNo);
        if (c != null) {
            c.longitude = lng;
            c.latitude = lat;
            c.reportTime = now();
        }
        t.driverLng = lng;
        t.driverLat = lat;
    }

    private void freeCar(Trip t) {
        for (NearbyCar c : nearbyCars) {
            if (c.tripId == t.id) c.tripId = 0;
        }
    }

    private void tripChanged(String code, Trip t) {
        TripListener l = tripListener;
        if (l != null) l.tripChanged(code, t);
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
