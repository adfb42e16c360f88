// Stand-in for the app's backend: the endpoints of tingche/subjoin/data/api/SubjoinApi.kt (app version check,
// single and multiple file upload) and the download of stored files (APKs, uploads) with HTTP Range support.
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SubjoinEndpoints {

    /** The JSON shape of the app's UploadImageBean. */
    static final class UploadImage {
        final String src;
        final String title;

        UploadImage(String src, String title) {
            this.src = src;
            this.title = title;
        }
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final BackendServer server;

    SubjoinEndpoints(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("/nParkingApi/app/getAppVersion", this::getAppVersion);
        server.route("/nParkingApi/upload/uploadFile", this::uploadFile);
        server.route("/nParkingApi/upload/uploadFiles", this::uploadFiles);
    }

    /** The newest published release, its url pointing at this server; no data while none is published. */
    private Reply getAppVersion(Incoming call) {
        BackendState.AppVersion latest = call.state.latestAppVersion();
        if (latest == null) return Reply.ok(null, "暂无版本信息");
        BackendState.AppVersion answer = new BackendState.AppVersion();
        answer.createtime = latest.createtime;
        answer.code = latest.code;
        answer.version = latest.version;
        answer.url = server.url(latest.path);
        answer.md5_val = latest.md5_val;
        answer.upType = latest.upType;
        answer.upNetwork = latest.upNetwork;
        answer.upTitle = latest.upTitle;
        answer.size = latest.size;
        answer.updateinfo = latest.updateinfo;
        return Reply.ok(answer);
    }

    /** Part "file": stored and served back at the returned src. */
    private Reply uploadFile(Incoming call) {
        for (Incoming.Part p : call.parts()) {
            if ("file".equals(p.name) && p.filename != null) {
                return Reply.ok(store(call, p), "上传成功");
            }
        }
        return Reply.fail("请选择上传的文件");
    }

    /** Every part "files" with a file name; answers one UploadImageBean per file, in order. */
    private Reply uploadFiles(Incoming call) {
        List<UploadImage> stored = new ArrayList<>();
        for (Incoming.Part p : call.parts()) {
            if ("files".equals(p.name) && p.filename != null) stored.add(store(call, p));
        }
        if (stored.isEmpty()) return Reply.fail("请选择上传的文件");
        return Reply.ok(stored, "上传成功");
    }

    private UploadImage store(Incoming call, Incoming.Part part) {
        String name = part.filename.isEmpty() ? "file" : part.filename.replaceAll("[/\\\\]", "_");
        String path = "/files/" + call.state.nextId() + "/" + name;
        call.state.putFile(path, name, contentTypeOf(name, part.contentType), part.bytes);
        return new UploadImage(server.url(path), name);
    }

    private static String contentTypeOf(String name, String declared) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return declared != null && !declared.isEmpty() ? declared : "application/octet-stream";
    }

    /**
     * GET of a stored file. A "RANGE: bytes=from-[to]" header (the app's resumed APK download) answers 206 with
     * that slice; an empty or absent one answers the whole file.
     */
    static Reply serveFile(Incoming call, BackendState.StoredFile file) {
        byte[] all = file.bytes;
        String range = call.header("Range");
        if (range != null && !range.trim().isEmpty()) {
            Matcher m = RANGE.matcher(range.trim());
            if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                long from;
                long to;
                if (m.group(1).isEmpty()) {            // suffix: the last n bytes
                    long n = Long.parseLong(m.group(2));
                    from = Math.max(0, all.length - n);
                    to = all.length - 1;
                } else {
                    from = Long.parseLong(m.group(1));
                    to = m.group(2).isEmpty() ? all.length - 1 : Math.min(Long.parseLong(m.group(2)), all.length - 1);
                }
                if (from >= all.length || from > to) {
                    return Reply.bytes(416, new byte[0], file.contentType)
                            .header("Content-Range", "bytes */" + all.length);
                }
                byte[] slice = new byte[(int) (to - from + 1)];
                System.arraycopy(all, (int) from, slice, 0, slice.length);
                return Reply.bytes(206, slice, file.contentType)
                        .header("Content-Range", "bytes " + from + "-" + to + "/" + all.length)
                        .header("Accept-Ranges", "bytes");
            }
        }
        return Reply.bytes(200, all, file.contentType).header("Accept-Ranges", "bytes");
    }
}
