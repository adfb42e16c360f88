// Stand-in for the app's backend: the endpoints of user/data/api/UserApi.kt (SMS codes, register, login by
// password or SMS code, token login, profile fields, login and pay passwords, phone change, account cancellation).
package stub.backend;

import com.google.gson.JsonObject;

final class UserEndpoints {

    private final BackendServer server;

    UserEndpoints(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("/app/public/sendMsg", this::sendMsg);
        server.route("/app/register", this::register);
        server.route("/app/login", this::login);
        server.route("/mobile/user/login", this::formLogin);
        server.route("/app/getUserInfoByToken", this::userInfoByToken);
        server.route("/nParkingApi/app/checkIsRegisted", this::checkIsRegistered);
        server.route("/nParkingApi/app/checkMsgCode", this::checkMsgCode);
        server.route("/app/resetPassword", this::forgetPassword);
        server.route("/nParkingApi/app/modifyPwd", this::modifyPassword);
        server.route("/nParkingApi/app/modifyNickname", this::modifyNickname);
        server.route("/nParkingApi/app/modifyIcon", this::modifyIcon);
        server.route("/app/updateUserCid", this::updateCid);
        server.route("/nParkingApi/app/changePhoneNum", this::changePhone);
        server.route("/nParkingApi/app/checkPaymentPwd", this::checkPaymentPassword);
        server.route("/nParkingApi/app/modifyPaymentPwd", this::modifyPaymentPassword);
        server.route("/nParkingApi/app/setPaymentPwd", this::setPaymentPassword);
        server.route("/app/logOff", this::logOff);
    }

    /** The JSON of the app's User bean for u. */
    JsonObject userJson(BackendState.User u) {
        return server.gson.toJsonTree(u).getAsJsonObject();
    }

    /** SendMsgReq(phoneNumber, areaCode, msgtype): R needs a new number, L/U/O a registered one. */
    private Reply sendMsg(Incoming call) {
        String phone = call.need("phoneNumber", "手机号");
        String type = call.str("msgtype", "");
        BackendState state = call.state;
        synchronized (state) {
            boolean registered = state.userByPhone(phone) != null;
            if ("R".equalsIgnoreCase(type) && registered) return Reply.fail("该手机号已注册");
            if (("L".equalsIgnoreCase(type) || "U".equalsIgnoreCase(type) || "O".equalsIgnoreCase(type)) && !registered) {
                return Reply.fail("该手机号未注册");
            }
            state.sendSmsCode(phone, call.str("areaCode"), type);
        }
        return Reply.ok("验证码已发送", "验证码已发送");
    }

    /** RegisterReq(phoneNumber, areaCode, checkCode, password) -> RegisterResbond. */
    private Reply register(Incoming call) {
        String phone = call.need("phoneNumber", "手机号");
        String code = call.need("checkCode", "验证码");
        String password = call.need("password", "密码");
        BackendState state = call.state;
        BackendState.User u;
        synchronized (state) {
            if (state.userByPhone(phone) != null) return Reply.fail("该手机号已注册");
            if (!state.checkSmsCode(phone, code, "R")) return Reply.fail("验证码错误或已失效");
            u = state.addUser(phone, call.str("areaCode"), password);
        }
        JsonObject data = userJson(u);
        data.addProperty("hasphonenum", "true");
        data.addProperty("queryLoginPassword", true);
        data.addProperty("tripCount", "0");
        return Reply.ok(data, "注册成功");
    }

    /** LoginReq(phoneNumber, areaCode, password, loginType, checkCode): loginType 1 password, 0 SMS code. */
    private Reply login(Incoming call) {
        String phone = call.need("phoneNumber", "手机号");
        Integer type = call.integer("loginType");
        if (type == null) return Reply.fail("登录方式不能为空");
        if (type == 1) return passwordLogin(call, phone, call.str("password"));
        if (type == 0) {
            String code = call.need("checkCode", "验证码");
            BackendState state = call.state;
            synchronized (state) {
                BackendState.User u = state.userByPhone(phone);
                if (u == null) return Reply.fail("该手机号未注册");
                if (!state.checkSmsCode(phone, code, "L")) return Reply.fail("验证码错误或已失效");
                state.issueToken(u);
                return Reply.ok(userJson(u), "登录成功");
            }
        }
        return Reply.fail("不支持的登录方式");
    }

    /** Form login: phonenum, password, logintype=1. */
    private Reply formLogin(Incoming call) {
        String phone = call.need("phonenum", "手机号");
        if (!"1".equals(call.str("logintype", "1"))) return Reply.fail("不支持的登录方式");
        return passwordLogin(call, phone, call.str("password"));
    }

    private Reply passwordLogin(Incoming call, String phone, String password) {
        if (password == null || password.isEmpty()) return Reply.fail("密码不能为空");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.User u = state.userByPhone(phone);
            if (u == null) return Reply.fail("该手机号未注册");
            if (u.password == null || !u.password.equals(password)) return Reply.fail("账号或密码错误");
            state.issueToken(u);
            return Reply.ok(userJson(u), "登录成功");
        }
    }

    /** LoginByTokenReq(token): the user of that token (or of the header's), else status 99. */
    private Reply userInfoByToken(Incoming call) {
        String token = call.str("token");
        BackendState.User u = call.state.userByToken(token != null && !token.isEmpty() ? token : call.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (call.state) {
            return Reply.ok(userJson(u));
        }
    }

    /** UsernameReq(username) -> whether an account has that phone number. */
    private Reply checkIsRegistered(Incoming call) {
        String phone = call.need("username", "手机号");
        return Reply.ok(call.state.userByPhone(phone) != null);
    }

    /** PhoneReq(phonenum, codenum). */
    private Reply checkMsgCode(Incoming call) {
        String phone = call.need("phonenum", "手机号");
        String code = call.need("codenum", "验证码");
        if (!call.state.checkSmsCode(phone, code)) return Reply.fail("验证码错误或已失效");
        return Reply.ok("验证成功", "验证成功");
    }

    /** ForgetReq(phoneNumber, checkCode, password, areaCode), not logged in: a code of type U. */
    private Reply forgetPassword(Incoming call) {
        String phone = call.need("phoneNumber", "手机号");
        String code = call.need("checkCode", "验证码");
        String password = call.need("password", "新密码");
        BackendState state = call.state;
        synchronized (state) {
            BackendState.User u = state.userByPhone(phone);
            if (u == null) return Reply.fail("该手机号未注册");
            if (!state.checkSmsCode(phone, code, "U")) return Reply.fail("验证码错误或已失效");
            u.setPassword(password);
            state.revokeTokens(u);
        }
        return Reply.ok("密码重置成功", "密码重置成功");
    }

    /** ForgetReq for the logged-in user: the code must be one sent to the user's phone. */
    private Reply modifyPassword(Incoming call) {
        BackendState.User u = call.requireUser();
        String code = call.need("checkCode", "验证码");
        String password = call.need("password", "新密码");
        BackendState state = call.state;
        synchronized (state) {
            if (!state.checkSmsCode(u.phoneNumber, code)) return Reply.fail("验证码错误或已失效");
            u.setPassword(password);
        }
        return Reply.ok("密码修改成功", "密码修改成功");
    }

    /** UpgradeReq(userid, nickname). */
    private Reply modifyNickname(Incoming call) {
        BackendState.User u = own(call, "userid");
        String nickname = call.need("nickname", "昵称");
        synchronized (call.state) {
            u.nickname = nickname;
        }
        return Reply.ok(nickname, "修改成功");
    }

    /** ModifyReq(userid, iconurl). */
    private Reply modifyIcon(Incoming call) {
        BackendState.User u = own(call, "userid");
        String icon = call.need("iconurl", "头像");
        synchronized (call.state) {
            u.faceImage = icon;
        }
        return Reply.ok(icon, "修改成功");
    }

    /** UpdateCidReq(id, cid): the push client id of the user ("" clears it). */
    private Reply updateCid(Incoming call) {
        BackendState.User u = own(call, "id");
        synchronized (call.state) {
            u.cid = call.str("cid", "");
        }
        return Reply.ok(true);
    }

    /** ChangePhoneReq(oldPhoneNum, newPhoneNum, oldCheckCode, newCheckCode, userid). */
    private Reply changePhone(Incoming call) {
        BackendState.User u = own(call, "userid");
        String oldPhone = call.need("oldPhoneNum", "原手机号");
        String newPhone = call.need("newPhoneNum", "新手机号");
        String oldCode = call.need("oldCheckCode", "原手机号验证码");
        String newCode = call.need("newCheckCode", "新手机号验证码");
        BackendState state = call.state;
        synchronized (state) {
            if (!oldPhone.equals(u.phoneNumber)) return Reply.fail("原手机号不正确");
            if (state.userByPhone(newPhone) != null) return Reply.fail("新手机号已注册");
            if (!state.checkSmsCode(oldPhone, oldCode)) return Reply.fail("原手机号验证码错误或已失效");
            if (!state.checkSmsCode(newPhone, newCode)) return Reply.fail("新手机号验证码错误或已失效");
            u.phoneNumber = newPhone;
        }
        return Reply.ok(newPhone, "手机号修改成功");
    }

    /** CheckPayReq(paypassword, userid) -> PayPassword(flag). */
    private Reply checkPaymentPassword(Incoming call) {
        BackendState.User u = own(call, "userid");
        String pwd = call.need("paypassword", "支付密码");
        JsonObject data = new JsonObject();
        synchronized (call.state) {
            data.addProperty("flag", u.payPwd != null && u.payPwd.equals(pwd));
        }
        return Reply.ok(data);
    }

    /** SetPayPassReq(userid, oldpaypwd, newpaypwd). */
    private Reply modifyPaymentPassword(Incoming call) {
        BackendState.User u = own(call, "userid");
        String oldPwd = call.need("oldpaypwd", "原支付密码");
        String newPwd = call.need("newpaypwd", "新支付密码");
        synchronized (call.state) {
            if (u.payPwd == null || !u.payPwd.equals(oldPwd)) return Reply.fail("原支付密码错误");
            u.setPayPassword(newPwd);
        }
        return Reply.ok("修改成功", "修改成功");
    }

    /** SettingPayReq(phonenum, checkcode, paypassword, userid): sets the pay password after an SMS check. */
    private Reply setPaymentPassword(Incoming call) {
        BackendState.User u = own(call, "userid");
        String phone = call.need("phonenum", "手机号");
        String code = call.need("checkcode", "验证码");
        String pwd = call.need("paypassword", "支付密码");
        BackendState state = call.state;
        synchronized (state) {
            if (!phone.equals(u.phoneNumber)) return Reply.fail("手机号与账号不符");
            if (!state.checkSmsCode(phone, code)) return Reply.fail("验证码错误或已失效");
            u.setPayPassword(pwd);
        }
        return Reply.ok("设置成功", "设置成功");
    }

    /** LogoutReq(userId, version, checkCode): cancels the account after an SMS check of type O. */
    private Reply logOff(Incoming call) {
        BackendState.User u = own(call, "userId");
        String code = call.need("checkCode", "验证码");
        BackendState state = call.state;
        synchronized (state) {
            if (!state.checkSmsCode(u.phoneNumber, code, "O")) return Reply.fail("验证码错误或已失效");
            state.revokeTokens(u);
            u.logout = true;
        }
        return Reply.ok(true, "账号注销成功");
    }

    /** The token's user; a body user id naming someone else is refused. */
    private BackendState.User own(Incoming call, String idField) {
        BackendState.User u = call.requireUser();
        Long id = call.lng(idField);
        if (id != null && id != u.id) throw Reply.fail("无权操作该账号").abort();
        return u;
    }
}
