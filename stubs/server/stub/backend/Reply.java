// Stand-in for the app's backend: one HTTP reply of the stand-in server, normally the app's envelope
// BaseResp {"status":..,"msg":..,"data":..} (status 1 = success, 99 = token expired, other = failure).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    public static final int TOKEN_EXPIRED = 99;

    /** Thrown from inside an endpoint to answer at once (e.g. a missing token). */
    public static final class Abort extends RuntimeException {
        public final Reply reply;

        public Abort(Reply reply) {
            super(reply.msg, null, false, false);
            this.reply = reply;
        }
    }

    final int httpStatus;
    final String contentType;
    final Map<String, String> headers = new LinkedHashMap<>();
    private final Integer status;
    private final String msg;
    private final Object data;
    private final byte[] raw;

    private Reply(int httpStatus, String contentType, Integer status, String msg, Object data, byte[] raw) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.raw = raw;
    }

    private static Reply envelope(int httpStatus, int status, String msg, Object data) {
        return new Reply(httpStatus, "application/json;charset=utf-8", status, msg, data, null);
    }

    public static Reply ok(Object data) {
        return envelope(200, SUCCESS, "操作成功", data);
    }

    public static Reply ok(Object data, String msg) {
        return envelope(200, SUCCESS, msg, data);
    }

    public static Reply fail(String msg) {
        return envelope(200, FAILURE, msg, null);
    }

    public static Reply tokenExpired() {
        return envelope(200, TOKEN_EXPIRED, "登录已失效，请重新登录", null);
    }

    /** The other envelope, BaseResp1 {"resultcode":..,"message":..,"data":..}, for the calls typed with it. */
    public static Reply resp1(int resultcode, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultcode", resultcode);
        o.addProperty("message", message);
        return new Reply(200, "application/json;charset=utf-8", null, null, new Object[]{o, data}, null);
    }

    /** An HTTP-level error (404, 416, 500...) still carrying an envelope for readability. */
    public static Reply status(int httpStatus, String msg) {
        return envelope(httpStatus, FAILURE, msg, null);
    }

    public static Reply bytes(int httpStatus, byte[] body, String contentType) {
        return new Reply(httpStatus, contentType, null, null, null, body);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Abort abort() {
        return new Abort(this);
    }

    byte[] body(Gson gson) {
        if (raw != null) return raw;
        if (status == null) {                       // BaseResp1
            Object[] parts = (Object[]) data;
            JsonObject o = ((JsonObject) parts[0]).deepCopy();
            if (parts[1] != null) o.add("data", gson.toJsonTree(parts[1]));
            return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }
}
