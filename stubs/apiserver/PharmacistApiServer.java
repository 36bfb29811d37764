/*
 * Stand-in for the pharmacist web API that ApiClient.baseUrl names (".../pharmacist-api") and for
 * the SMS gateway at ApiClient.smsUrl; neither can be had here. A small HTTP server on the JDK's
 * com.sun.net.httpserver with Gson. Its state is seeded from apiserver/seed.json (pharmacists with
 * phone, account and password, patients, doctors, prescriptions with their medicines, medical
 * records, messages, the current app version) and every answer is computed from that state and
 * the request. Answers are the JSON that MyResponse reads: success 1000, 2000 with msg for a
 * refused request, 4000 when the "token" header is missing or unknown on a route that needs a
 * logged-in pharmacist. One POST route per ApiClient method (form-urlencoded or multipart params;
 * JSON body for SMS), plus GET of the files it serves (images, uploads, the APK of the version).
 * Prescription list searchType: "dsh" awaiting review, "tg" passed, "btg" not passed.
 *
 * Start it alone: java -cp <classes>:<gson jar> apiserver.PharmacistApiServer [port]
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PharmacistApiServer {
    public static final String API = "/pharmacist-api";
    public static final String SMS = "/sms/send";

    interface Route {
        JsonObject answer(Call call);
    }

    /** One request: its params, uploaded files and the pharmacist its token belongs to. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String token;
        JsonObject pharmacist;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The live state, as loaded from seed.json and changed by the requests since. */
    public final JsonObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Integer, String> uploadNames = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, Route> userRoutes = new HashMap<>();
    private final Random random = new SecureRandom();

    /** Starts a server on 127.0.0.1 at the given port (0: a free one). */
    public static PharmacistApiServer start(int port) throws IOException {
        return new PharmacistApiServer(port);
    }

    private PharmacistApiServer(int port) throws IOException {
        try (InputStream in = PharmacistApiServer.class.getResourceAsStream("seed.json")) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonObject ph : all("pharmacists")) {
            ph.addProperty("passwd", md5(text(ph, "password")));
            ph.remove("password");
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pharmacist-api");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL ApiClient appends its paths to, e.g. http://127.0.0.1:PORT/pharmacist-api */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public String smsUrl() {
        return "http://127.0.0.1:" + port() + SMS;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the SMS stand-in sent to this phone and that is not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs the pharmacist with this account in as account login does: {token, doctorType, uuid}. */
    public synchronized JsonObject login(String account) {
        return session(find("pharmacists", "account", account));
    }

    /** Ends every session: each token stops working. */
    public synchronized void logoutAll() {
        sessions.clear();
    }

    /** The element of the array db[array] whose field has this value, or null. */
    public synchronized JsonObject find(String array, String field, String value) {
        for (JsonObject o : all(array)) {
            if (text(o, field).equals(value)) return o;
        }
        return null;
    }

    private void routes() {
        openRoutes.put(SMS, c -> {
            String phone = c.param("phoneNum");
            if (!phone.matches("1\\d{10}")) return refuse("手机号格式不正确");
            // The code is only kept in memory and printed to standard output. No text message is
            // sent to the phone, so a test reads the code back through smsCode.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[sms] " + c.param("templateType") + " code for " + phone + ": " + code);
            JsonObject data = new JsonObject();
            data.addProperty("phoneNum", phone);
            data.addProperty("templateType", c.param("templateType"));
            data.addProperty("resutlCode", "0");
            data.addProperty("resultMsg", "发送成功");
            return ok(data);
        });
        openRoutes.put("/user/doctor/phone/login", c -> {
            JsonObject ph = find("pharmacists", "phone", c.param("phoneNum"));
            if (ph == null) return refuse("该手机号未注册");
            if (!useCode(c.param("phoneNum"), c.param("vcode"))) return refuse("验证码错误");
            return ok(session(ph));
        });
        openRoutes.put("/user/doctor/account/login", c -> {
            JsonObject ph = find("pharmacists", "account", c.param("account"));
            if (ph == null || !text(ph, "passwd").equals(c.param("passwd"))) return refuse("账号或密码错误");
            return ok(session(ph));
        });
        openRoutes.put("/user/doctor/retrievePwd", c -> {
            JsonObject ph = find("pharmacists", "phone", c.param("phoneNum"));
            if (ph == null) return refuse("该手机号未注册");
            if (c.param("pwd").isEmpty()) return refuse("请输入新密码");
            if (!useCode(c.param("phoneNum"), c.param("verificationCode"))) return refuse("验证码错误");
            ph.addProperty("passwd", c.param("pwd"));
            return ok(null);
        });
        openRoutes.put("/prescriptionCheck/pharmacistVersions", c -> {
            JsonObject v = db.getAsJsonObject("version").deepCopy();
            v.addProperty("ysjkAddress", baseUrl() + "/download/" + text(v, "apk"));
            return ok(v);
        });
        userRoutes.put("/prescriptionCheck/prescriptionList", c -> {
            String type = c.param("searchType");
            if (!Arrays.asList("dsh", "tg", "btg").contains(type)) return refuse("未知的检索类型");
            int page = Math.max(1, Integer.parseInt(c.param("currentPage")));
            int size = Integer.parseInt(c.param("showCount"));
            List<JsonObject> list = prescriptions(c.pharmacist, type);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                data.add(taker(list.get(i)));
            }
            return counts(ok(data), c.pharmacist);
        });
        userRoutes.put("/prescriptionCheck/selectIdPrescriptionList", c -> {
            JsonObject p = find("prescriptions", "guId", c.param("guid"));
            if (p == null || !text(p, "pharmacist").equals(text(c.pharmacist, "uuid"))) return refuse("处方不存在");
            return ok(detail(p));
        });
        userRoutes.put("/prescriptionCheck/toprescriptionCheck", c -> {
            JsonObject p = find("prescriptions", "guId", c.param("prescriptionId"));
            String result = c.param("auditResult");
            if (p == null || !text(p, "pharmacist").equals(text(c.pharmacist, "uuid"))) return refuse("处方不存在");
            if (!"2".equals(text(p, "isValid"))) return refuse("该处方已审核");
            if (!"1".equals(result) && !"0".equals(result)) return refuse("审核结果无效");
            p.addProperty("isValid", "1");
            p.addProperty("auditResult", result);
            p.addProperty("reason", "1".equals(result) ? "" : c.param("note"));
            return counts(ok(detail(p)), c.pharmacist);
        });
        userRoutes.put("/user/getUserInfo", c -> {
            JsonObject data = pick(c.pharmacist, "userName", "sex", "clinicalJobName", "hospitalName", "deptName", "intro", "attend");
            data.addProperty("netUrl", url(text(c.pharmacist, "netUrl")));
            return ok(data);
        });
        userRoutes.put("/rongCloudToken/getToken", c -> {
            JsonObject r = ok(null);
            // The token is made on the spot from the pharmacist's uuid and random hex, not issued
            // by RongCloud. RongCloud's servers would refuse it when the IM SDK connects with it.
            r.addProperty("token", "rong-" + text(c.pharmacist, "uuid") + "-" + Long.toHexString(random.nextLong()));
            return r;
        });
        userRoutes.put("/contacts/getCommumicationList", c -> {
            if (!"1".equals(c.param("userType")) && !"2".equals(c.param("userType"))) return refuse("未知的用户类型");
            boolean patients = "1".equals(c.param("userType"));
            JsonArray data = new JsonArray();
            for (JsonElement id : c.pharmacist.getAsJsonArray(patients ? "patients" : "doctors")) {
                data.add(person(patients ? "patients" : "doctors", id.getAsString()));
            }
            return ok(data);
        });
        userRoutes.put("/contacts/toSearchUser", c -> ok(search("patients", "userName", c.param("userName"))));
        userRoutes.put("/contacts/toSearchDoctor", c -> ok(search("doctors", "doctorname", c.param("doctorName"))));
        userRoutes.put("/contacts/doctorDetails", c -> {
            JsonObject doctor = person("doctors", c.param("doctorId"));
            if (doctor == null) return refuse("医生不存在");
            doctor.addProperty("doctorid", doctor.get("doctorId").getAsLong());
            JsonArray data = new JsonArray();
            data.add(doctor);
            return ok(data);
        });
        userRoutes.put("/contacts/userDetails", c -> {
            JsonObject patient = person("patients", c.param("userId"));
            return patient == null ? refuse("患者不存在") : ok(patient);
        });
        userRoutes.put("/contacts/toisFriend", c -> {
            String role = c.param("contactsRole");
            boolean friend = (!"2".equals(role) && contains(c.pharmacist.getAsJsonArray("patients"), c.param("guid")))
                    || (!"1".equals(role) && contains(c.pharmacist.getAsJsonArray("doctors"), c.param("guid")));
            return ok(String.valueOf(friend));
        });
        userRoutes.put("/phoneBook/doctorAddUser", c -> {
            String role = c.param("contactsRole");
            if (!"1".equals(role) && !"2".equals(role)) return refuse("联系人角色无效");
            String array = "1".equals(role) ? "patients" : "doctors";
            JsonObject person = c.param("uuid").isEmpty() ? person(array, c.param("userId")) : find(array, "uuId", c.param("uuid"));
            if (person == null) return refuse("用户不存在");
            JsonArray contacts = c.pharmacist.getAsJsonArray(array);
            String id = text(person, "1".equals(role) ? "customerUserId" : "doctorId");
            if (contains(contacts, id)) return refuse("已在通讯录中");
            contacts.add(Long.parseLong(id));
            return ok(null);
        });
        userRoutes.put("/user/getPatientInfo", c -> {
            JsonObject patient = find("patients", "uuId", c.param("uuid"));
            return patient == null ? refuse("患者不存在") : ok(patientInfo(patient));
        });
        userRoutes.put("/doctorPrescription/doctorSavearSuggest", c -> {
            if (c.param("customerSuggest").isEmpty()) return refuse("请输入建议");
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("pharmacist", text(c.pharmacist, "uuid"));
            suggestion.addProperty("customerUserImgId", c.param("customerUserImgId"));
            suggestion.addProperty("customerSuggest", c.param("customerSuggest"));
            if (!db.has("suggestions")) db.add("suggestions", new JsonArray());
            db.getAsJsonArray("suggestions").add(suggestion);
            return ok(null);
        });
        userRoutes.put("/doctorPrescription/doctorMessage", c -> {
            JsonArray data = new JsonArray();
            List<JsonObject> messages = all("messages");
            Collections.reverse(messages);
            for (JsonObject m : messages) {
                if (text(m, "pharmacist").equals(text(c.pharmacist, "uuid"))) data.add(m);
            }
            return ok(data);
        });
        userRoutes.put("/medicalRecord/getMedicalRecordList", c -> {
            JsonObject patient = find("patients", "uuId", c.param("uuid"));
            if (patient == null) return refuse("患者不存在");
            return ok(caseHistory(patient));
        });
        userRoutes.put("/medicalRecord/selectUserMedicalRecord", c -> {
            JsonObject record = find("medicalRecords", "id", c.param("medicalRecordId"));
            if (record == null) return refuse("病历不存在");
            JsonObject data = pick(record, "createTime", "doctorName", "hospitalDepartmentName", "hospitalName");
            data.addProperty("images", images(record.getAsJsonArray("images"), "netUrl"));
            return ok(data);
        });
        userRoutes.put("/doctorPrescription/prescriptionIdGetDetails", c -> {
            JsonObject p = find("prescriptions", "guId", c.param("prescription"));
            if (p == null || (!c.param("userid").isEmpty() && !text(p, "patientId").equals(c.param("userid")))) return refuse("处方不存在");
            return ok(detail(p));
        });
        userRoutes.put("/user/logout", c -> {
            sessions.remove(c.token);
            return ok(null);
        });
        userRoutes.put("/doctor/records/modifyAsk", c -> {
            JsonObject patient = find("patients", "uuId", c.param("userUuid"));
            if (patient == null) return refuse("患者不存在");
            patient.addProperty("askStatus", c.param("status"));
            return ok(patientInfo(patient));
        });
        userRoutes.put("/common/upload", c -> {
            byte[] file = c.files.get("updateFile");
            if (file == null || file.length == 0) return refuse("请选择文件");
            String fileName = c.fileNames.get("updateFile");
            int fileId = uploadNames.size() + 1;
            String name = "upload-" + fileId + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
            uploads.put(name, file);
            uploadNames.put(fileId, name);
            JsonObject data = new JsonObject();
            data.addProperty("fileid", fileId);
            data.addProperty("netUrl", url(name));
            return ok(data);
        });
        userRoutes.put("/portrait/upload", c -> {
            String name = uploadNames.get(Integer.parseInt(c.param("portraitId")));
            if (name == null) return refuse("文件不存在");
            c.pharmacist.addProperty("netUrl", name);
            return ok(null);
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith(API + "/") ? path.substring(API.length()) : path;
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, route);
                return;
            }
            Call call = new Call();
            parseBody(call, ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            JsonObject answer;
            synchronized (this) {
                Route open = openRoutes.get(route);
                Route user = userRoutes.get(route);
                call.token = ex.getRequestHeaders().getFirst("token");
                call.pharmacist = call.token == null ? null : sessions.get(call.token);
                if (open == null && user == null) {
                    send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                } else if (open == null && call.pharmacist == null) {
                    answer = result(4000, "登录已失效，请重新登录");
                } else {
                    try {
                        answer = (open != null ? open : user).answer(call);
                    } catch (NumberFormatException e) {
                        answer = refuse("参数错误");
                    }
                }
            }
            System.out.println("[api] " + route + " " + call.params + " -> " + answer.get("success"));
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String route) throws IOException {
        byte[] bytes = null;
        String type = "image/png";
        if (route.startsWith("/files/")) {
            String name = route.substring("/files/".length());
            synchronized (this) {
                bytes = uploads.get(name);
            }
            if (bytes == null && name.matches("[\\w.-]+")) {
                InputStream in = PharmacistApiServer.class.getResourceAsStream("files/" + name);
                if (in != null) bytes = readAll(in);
            }
        } else if (route.equals("/download/" + text(db.getAsJsonObject("version"), "apk"))) {
            // The package of the version info: a zip holding its version, standing in for the APK.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The download is a zip holding only version.txt, not a real Android package. It is
            // served with the APK content type, but Android's package installer cannot install it.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(text(db.getAsJsonObject("version"), "ysjkVersion").getBytes(StandardCharsets.UTF_8));
            }
            bytes = out.toByteArray();
            type = "application/vnd.android.package-archive";
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", ("not found " + route).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    // ------------------------------------------------------------------ answers from state

    private JsonObject session(JsonObject ph) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, ph);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("doctorType", text(ph, "doctorType"));
        data.addProperty("uuid", text(ph, "uuid"));
        return data;
    }

    private boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private List<JsonObject> prescriptions(JsonObject ph, String searchType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : all("prescriptions")) {
            String state = "2".equals(text(p, "isValid")) ? "dsh" : "1".equals(text(p, "auditResult")) ? "tg" : "btg";
            if (text(p, "pharmacist").equals(text(ph, "uuid")) && state.equals(searchType)) list.add(p);
        }
        return list;
    }

    private JsonObject counts(JsonObject answer, JsonObject ph) {
        answer.addProperty("noAuditPreNum", String.valueOf(prescriptions(ph, "dsh").size()));
        answer.addProperty("auditPreNum", String.valueOf(prescriptions(ph, "tg").size()));
        answer.addProperty("notPassPreNum", String.valueOf(prescriptions(ph, "btg").size()));
        return answer;
    }

    /** A TakerListBean of the prescription. */
    private JsonObject taker(JsonObject p) {
        JsonObject patient = person("patients", text(p, "patientId"));
        JsonObject doctor = person("doctors", text(p, "doctorId"));
        JsonObject t = pick(p, "guId", "prescriptionNumber", "prescriptionDate", "diagnosticInfo", "isValid", "auditResult", "auditor");
        t.addProperty("doctor", text(doctor, "doctorname"));
        t.addProperty("hospitalDepartment", text(doctor, "hospitalDepartmentName"));
        t.addProperty("realName", text(patient, "userName"));
        t.addProperty("sex", text(patient, "sex"));
        t.add("age", patient.get("age"));
        return t;
    }

    /** A TakerDetailBean: images and prescriptionMedicine are JSON strings. */
    private JsonObject detail(JsonObject p) {
        JsonObject t = taker(p);
        JsonObject patient = person("patients", text(p, "patientId"));
        for (String f : new String[]{"userDescription", "illnessSelfReport", "reason", "note"}) t.addProperty(f, text(p, f));
        t.addProperty("pastHistory", text(patient, "pastHistory"));
        t.addProperty("drugAllergy", text(patient, "drugAllergy"));
        t.addProperty("images", images(p.getAsJsonArray("images"), "netUrl"));
        JsonArray medicines = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("medicines")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject m = db.getAsJsonObject("medicines").getAsJsonObject(text(item, "id")).deepCopy();
            String image = text(m, "image");
            m.remove("image");
            m.add("num", item.get("num"));
            m.addProperty("doctorAdvice", text(item, "doctorAdvice"));
            m.addProperty("smallUrl", url(image));
            JsonArray medicineImages = new JsonArray();
            medicineImages.add(image);
            m.addProperty("images", images(medicineImages, "url"));
            medicines.add(m);
        }
        t.addProperty("prescriptionMedicine", gson.toJson(medicines));
        return t;
    }

    /** A MyCaseHisBean: the patient and their prescriptions and medical records, newest first. */
    private JsonObject caseHistory(JsonObject patient) {
        List<JsonObject> cases = new ArrayList<>();
        String patientId = text(patient, "customerUserId");
        for (JsonObject p : all("prescriptions")) {
            if (!text(p, "patientId").equals(patientId)) continue;
            JsonObject doctor = person("doctors", text(p, "doctorId"));
            JsonObject c = pick(p, "guId", "prescriptionDate");
            c.addProperty("prescriptionNum", text(p, "prescriptionNumber"));
            c.addProperty("doctorName", text(doctor, "doctorname"));
            c.addProperty("clinicalJobName", text(doctor, "clinicalJob"));
            c.addProperty("hospitalName", text(doctor, "hospitalName"));
            c.addProperty("hospitalDeptName", text(doctor, "hospitalDepartmentName"));
            cases.add(c);
        }
        for (JsonObject r : all("medicalRecords")) {
            if (!text(r, "patientId").equals(patientId)) continue;
            JsonObject c = pick(r, "doctorName", "clinicalJobName", "hospitalName");
            c.addProperty("guId", text(r, "id"));
            c.addProperty("prescriptionDate", text(r, "createTime"));
            c.addProperty("prescriptionNum", "");
            c.addProperty("hospitalDeptName", text(r, "hospitalDepartmentName"));
            cases.add(c);
        }
        cases.sort((a, b) -> text(b, "prescriptionDate").compareTo(text(a, "prescriptionDate")));
        JsonArray list = new JsonArray();
        for (JsonObject c : cases) {
            c.addProperty("customerUserId", patientId);
            c.addProperty("uuid", text(patient, "uuId"));
            list.add(c);
        }
        JsonObject data = pick(patient, "userName", "sex", "age");
        data.addProperty("phoneNum", text(patient, "mobilePhone"));
        data.add("myMedicalRecordList", list);
        return data;
    }

    /** A UserInfoBean of a patient. */
    private JsonObject patientInfo(JsonObject patient) {
        JsonObject data = pick(patient, "userName", "sex");
        data.addProperty("realName", text(patient, "userName"));
        data.addProperty("netUrl", url(text(patient, "smallNetUrl")));
        return data;
    }

    /** A copy of the patient or doctor with this id, as ContactsBean, PatientInfoBean and DoctorInfoBean read it. */
    private JsonObject person(String array, String id) {
        JsonObject person = find(array, "patients".equals(array) ? "customerUserId" : "doctorId", id);
        if (person == null) return null;
        person = person.deepCopy();
        person.addProperty("guId", Long.parseLong(id));
        person.addProperty("smallNetUrl", url(text(person, "smallNetUrl")));
        return person;
    }

    private JsonArray search(String array, String field, String part) {
        JsonArray found = new JsonArray();
        for (JsonObject o : all(array)) {
            if (text(o, field).contains(part)) {
                found.add(person(array, text(o, "patients".equals(array) ? "customerUserId" : "doctorId")));
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ helpers

    private String images(JsonArray names, String key) {
        JsonArray images = new JsonArray();
        for (JsonElement name : names) {
            JsonObject image = new JsonObject();
            image.addProperty(key, url(name.getAsString()));
            images.add(image);
        }
        return gson.toJson(images);
    }

    private String url(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : baseUrl() + "/files/" + file;
    }

    private static JsonObject ok(Object data) {
        JsonObject r = result(1000, "成功");
        if (data != null) r.add("data", new Gson().toJsonTree(data));
        return r;
    }

    private static JsonObject refuse(String msg) {
        return result(2000, msg);
    }

    private static JsonObject result(int success, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("msg", msg);
        return r;
    }

    private List<JsonObject> all(String array) {
        List<JsonObject> list = new ArrayList<>();
        if (db.has(array)) {
            for (JsonElement e : db.getAsJsonArray(array)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) to.add(f, from.get(f).deepCopy());
        }
        return to;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseBody(Call call, String type, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.contains("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    call.files.put(name, bytes);
                    call.fileNames.put(name, fileName);
                } else {
                    call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) call.params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    call.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PharmacistApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Pharmacist API stand-in at " + server.baseUrl());
        System.out.println("SMS stand-in at " + server.smsUrl());
        System.out.println("Run the app with -Dpharmacist.api.url=" + server.baseUrl() + " -Dpharmacist.sms.url=" + server.smsUrl());
    }
}
