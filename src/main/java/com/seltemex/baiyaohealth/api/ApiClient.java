/*
 * Static helpers that each build one POST request with OkGo and hand it to the caller's callback,
 * which OkGo runs asynchronously. Each URL is baseUrl plus a path, except sendSms, which posts to
 * smsUrl. Every method except sendSms takes an AuthCallback, whose onStart adds the stored token
 * header and whose converter turns the MyResponse envelope into either a result or an
 * IllegalStateException. sendSms takes a JsonCallback and sends a JSON body instead of form
 * fields. The methods return nothing and share no state beyond the two static URLs.
 */
package com.seltemex.baiyaohealth.api;

import android.util.Log;

import com.seltemex.baiyaohealth.login.model.SmsBean;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.model.CustomMedicalDetailBean;
import com.seltemex.baiyaohealth.model.DoctorInfoBean;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.FileInfoModel;
import com.seltemex.baiyaohealth.model.MyCaseHisBean;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.PatientInfoBean;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.seltemex.baiyaohealth.model.TakerDetailBean;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.model.VersionBean;
import com.seltemex.baiyaohealth.util.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Read once at class load from a system property, falling back to the built-in default;
     * setting the property after the class has loaded has no effect.
     */
    private static String baseUrl = System.getProperty("pharmacist.api.url", "https://api.pharmacist.example/pharmacist-api");
    /**
     * Resolved the same way as baseUrl, but used as the full SMS address with no path appended.
     */
    private static String smsUrl = System.getProperty("pharmacist.sms.url", "https://services.pharmacist.example/sms/send");
    private static String logTag = "API";


    /**
     * 文件上传
     * @param filePath
     * @param callback
     */
    public static void uploadFile(String filePath, AuthCallback<MyResponse<FileInfoModel>> callback){
        String url = baseUrl + "/common/upload";
        Log.e(logTag, "upLoadFile: " + url);
        // A File given as a parameter makes OkGo send multipart form data under the field name
        // updateFile; the reply is parsed as MyResponse<FileInfoModel>.
        PostRequest<MyResponse<FileInfoModel>> request = OkGo.post(url);
        File file = new File(filePath);
        // If the path is not an existing file, no request is sent and the callback gets no
        // onStart, onSuccess or onError, so a caller waiting on it must check the path itself.
        if (file.exists()){
            request.params("updateFile", file);
            request.execute(callback);
        }
    }

    //-------------系统基本类型start-----
    public static void sendSms(String phoneNum, String templateType, String vCode, JsonCallback<MyResponse<SmsBean>> callback){
        //---------------发送验证码------------------
        try {
            // The content object carries a fixed name field and is nested inside the outer JSON
            // object rather than sent as a flat field.
            JSONObject content = new JSONObject();
            content.put("name", "123");
            JSONObject jsonData = new JSONObject();
            jsonData.put("phoneNum", phoneNum);
            jsonData.put("templateType", templateType);
            jsonData.put("content", content);
            // upJson sends jsonData as the raw body, and because this is a JsonCallback no token
            // header is added. If building the object throws JSONException, the trace is printed,
            // nothing is sent and the callback is never invoked.
            OkGo.<MyResponse<SmsBean>>post(smsUrl).upJson(jsonData).execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the phone number and the SMS code as phoneNum and vcode, along with the same fixed
     * name field used by sendSms.
     */
    public static void phoneLogin(String phoneNumber, String vCode, AuthCallback<MyResponse<EmptyModel>> callback){
        String url = baseUrl + "/user/doctor/phone/login";
        HashMap<String, String> params = new HashMap<>();
        PostRequest<MyResponse<EmptyModel>> postRequest = OkGo.<MyResponse<EmptyModel>>post(url);
        params.put("name", "123");
        params.put("phoneNum", phoneNumber);
        params.put("vcode", vCode);
        // Each map entry becomes one form field; the map only gathers the fields before they are
        // copied into the request.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postRequest.params(entry.getKey(), entry.getValue());
        }
        postRequest.execute(callback);
    }

    public static void accountLogin(String account, String pwd, AuthCallback<MyResponse<EmptyModel>> callback){
        String url = baseUrl + "/user/doctor/account/login";
        HashMap<String, String> params = new HashMap<>();
        PostRequest<MyResponse<EmptyModel>> postRequest = OkGo.<MyResponse<EmptyModel>>post(url);
        params.put("name", "123");
        params.put("account", account);
        // The password goes out under passwd only after passing through AppUtils.md5, not as
        // typed; the account and fixed name field are handled as in phoneLogin.
        params.put("passwd", AppUtils.md5(pwd));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postRequest.params(entry.getKey(), entry.getValue());
        }
        postRequest.execute(callback);
    }
    //---------------------------系统基本类型end---------------------------------


    //---------------------------处方列表start---------------------------------
    public static void getPrescriptionList(String searchType, int currentPage, AuthCallback<MyResponse<List<TakerListBean>>> callback){
        // currentPage and searchType are sent unchecked, and the page size is fixed at ten per
        // request.
        PostRequest<MyResponse<List<TakerListBean>>> request = OkGo.<MyResponse<List<TakerListBean>>>post(baseUrl+"/prescriptionCheck/prescriptionList");
        request.params("currentPage", currentPage);//当前页
        request.params("showCount", "10");//每页显示数量
        request.params("searchType", searchType);//检索类型
        request.execute(callback);
    }

    /**
     * Sends the id under guid; getPrescriptionDetails further down uses a different endpoint and
     * different keys but is parsed into the same TakerDetailBean.
     */
    public static void getPrescriptionDetail(String prescriptionId, AuthCallback<MyResponse<TakerDetailBean>> callback){
        PostRequest<MyResponse<TakerDetailBean>> request = OkGo.<MyResponse<TakerDetailBean>>post(baseUrl+"/prescriptionCheck/selectIdPrescriptionList");
        request.params("guid", prescriptionId);
        request.execute(callback);
    }

    /**
     * 处方审核结果
     * @param guid 处方ID
     * @param result 审核结果
     * @param note 原因
     * @param callback
     */
    public static void auditPrescription(String guid, String result, String note, AuthCallback<MyResponse<TakerDetailBean>> callback){
        PostRequest<MyResponse<TakerDetailBean>> request = OkGo.<MyResponse<TakerDetailBean>>post(baseUrl+"/prescriptionCheck/toprescriptionCheck");
        // Here the same kind of id goes out as prescriptionId, not guid; result and note are
        // passed through without validation.
        request.params("prescriptionId", guid);
        request.params("auditResult", result);
        request.params("note", note);
        request.execute(callback);
    }
    //---------------------------处方列表end----------------------------------

    public static void getUserInfo(AuthCallback<MyResponse<UserInfoBean>> callback){
        // Sends no form fields, so the only per-user input is the token header that
        // AuthCallback.onStart adds when a token is stored.
        PostRequest<MyResponse<UserInfoBean>> request = OkGo.<MyResponse<UserInfoBean>>post(baseUrl + "/user/getUserInfo");
        request.execute(callback);
    }

    /**
     * 获取聊天token
     * @param callback
     */
    public static void getRongCloudToken(AuthCallback<MyResponse<EmptyModel>> callback){
        // Like getUserInfo, relies only on the token header.
        PostRequest<MyResponse<EmptyModel>> request = OkGo.<MyResponse<EmptyModel>>post(baseUrl + "/rongCloudToken/getToken");
        request.execute(callback);
    }

    //---------------------------联系人start----------------------------------------
    /**
     * 获取好友列表
     * @param userType 用户类型
     * @param callback
     */
    public static void getCommunicationList(String userType, AuthCallback<MyResponse<List<ContactsBean>>> callback){
        PostRequest<MyResponse<List<ContactsBean>>> request = OkGo.<MyResponse<List<ContactsBean>>>post(baseUrl + "/contacts/getCommumicationList");
        request.params("userType", userType);
        request.execute(callback);
    }

    /**
     * 搜索病人(模糊搜索)
     * @param name
     * @param callback
     */
    public static void searchUser(String name, AuthCallback<MyResponse<List<ContactsBean>>> callback){
        PostRequest<MyResponse<List<ContactsBean>>> request = OkGo.<MyResponse<List<ContactsBean>>>post(baseUrl + "/contacts/toSearchUser");
        request.params("userName", name);// 用户名
        request.execute(callback);
    }

    /**
     * 搜索医生(模糊搜索)
     * @param name
     * @param callback
     */
    public static void searchDoctor(String name, AuthCallback<MyResponse<List<ContactsBean>>> callback){
        PostRequest<MyResponse<List<ContactsBean>>> request = OkGo.<MyResponse<List<ContactsBean>>>post(baseUrl + "/contacts/toSearchDoctor");
        request.params("doctorName", name);// 医生名
        request.execute(callback);
    }

    /**
     * 查看医生详情
     * @param doctorId
     * @param callback
     */
    public static void getDoctorDetails(String doctorId, AuthCallback<MyResponse<List<DoctorInfoBean>>> callback){
        // A single doctorId is sent, but the reply is parsed as a list of DoctorInfoBean, so
        // callers read the doctor from that list.
        PostRequest<MyResponse<List<DoctorInfoBean>>> request = OkGo.<MyResponse<List<DoctorInfoBean>>>post(baseUrl + "/contacts/doctorDetails");
        request.params("doctorId", doctorId);
        request.execute(callback);
    }

    /**
     * 用户详情
     * @param userId
     * @param callback
     */
    public static void getUserDetails(String userId, AuthCallback<MyResponse<PatientInfoBean>> callback){
        // Unlike getDoctorDetails, the reply is one PatientInfoBean, not a list.
        PostRequest<MyResponse<PatientInfoBean>> request = OkGo.<MyResponse<PatientInfoBean>>post(baseUrl + "/contacts/userDetails");
        request.params("userId", userId);
        request.execute(callback);
    }

    /**
     * 添加好友时判断是否已经成为好友
     * @param role 联系人角色
     * @param id 目标用户ID
     * @param callback
     */
    public static void checkIsFriend(String role, String id, AuthCallback<MyResponse<String>> callback){
        // The reply is a MyResponse<String>, so the friend status arrives as the string payload;
        // the target id goes out as guid.
        PostRequest<MyResponse<String>> request = OkGo.<MyResponse<String>>post(baseUrl + "/contacts/toisFriend");
        request.params("contactsRole", role);
        request.params("guid", id);
        request.execute(callback);
    }

    /**
     * 添加好友
     * @param userId 目标用户ID
     * @param role 联系人角色
     * @param callback
     */
    public static void addUserByDoctor(String userId, String role, AuthCallback<MyResponse<EmptyModel>> callback){
        // Posts to the same endpoint as addContactByUuid; the two differ only in whether the
        // target is named by the userId field or the uuid field.
        PostRequest<MyResponse<EmptyModel>> request = OkGo.<MyResponse<EmptyModel>>post(baseUrl + "/phoneBook/doctorAddUser");
        request.params("userId", userId);// 目标用户ID
        request.params("contactsRole", role);
        request.execute(callback);
    }

    /**
     * 通过uuid添加好友
     * @param uuid 目标用户ID
     * @param role 联系人角色
     * @param callback
     */
    public static void addContactByUuid(String uuid, String role, AuthCallback<MyResponse<EmptyModel>> callback){
        PostRequest<MyResponse<EmptyModel>> request = OkGo.<MyResponse<EmptyModel>>post(baseUrl + "/phoneBook/doctorAddUser");
        request.params("uuid", uuid);// 目标用户ID
        request.params("contactsRole", role);
        request.execute(callback);
    }
    //---------------------------联系人end----------------------------------------

    /**
     * 获取患者的个人信息
     * @param uuid 目标用户ID
     * @param callback
     */
    public static void getPatientInfo(String uuid, AuthCallback<MyResponse<UserInfoBean>> callback){
        PostRequest<MyResponse<UserInfoBean>> request = OkGo.<MyResponse<UserInfoBean>>post(baseUrl + "/user/getPatientInfo");
        request.params("uuid", uuid);// 目标用户ID
        request.execute(callback);
    }

    /**
     * 保存处方建议
     * @param suggestion
     * @param userId
     * @param callback
     */
    public static void saveSuggestion(String suggestion, String userId, AuthCallback<MyResponse<EmptyModel>> callback){
        // The userId argument is sent under the key customerUserImgId, not userId.
        PostRequest<MyResponse<EmptyModel>> request = OkGo.<MyResponse<EmptyModel>>post(baseUrl + "/doctorPrescription/doctorSavearSuggest");
        request.params("customerSuggest", suggestion);// 建议
        request.params("customerUserImgId", userId);
        request.execute(callback);
    }

    /***************************系统消息start*****************************************/

    /**
     * 医师发送通知，如处方审核结审
     * @param callback
     */
    public static void getDoctorMessages(AuthCallback<MyResponse<List<PushMessageBean>>> callback) {
        PostRequest<MyResponse<List<PushMessageBean>>> request = OkGo.<MyResponse<List<PushMessageBean>>>post(baseUrl + "/doctorPrescription/doctorMessage");
        request.execute(callback);
    }
    /***************************系统消息end*****************************************/


    //----------------更多start--------------------------
    public static void getPharmacistVersion(AuthCallback<MyResponse<VersionBean>> callback){
        PostRequest<MyResponse<VersionBean>> request = OkGo.<MyResponse<VersionBean>>post(baseUrl + "/prescriptionCheck/pharmacistVersions");
        request.execute(callback);
    }
    //----------------更多end--------------------------

    /**
     * 找回密码
     * @param params
     * @param callback
     */
    public static void retrievePassword(Map<String, String> params, AuthCallback<MyResponse<EmptyModel>> callback){
        // The caller's map supplies the field names, each entry becoming one form field; an empty
        // map sends a request with no fields.
        PostRequest<MyResponse<EmptyModel>> postRequest = OkGo.<MyResponse<EmptyModel>>post(baseUrl+"/user/doctor/retrievePwd");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postRequest.params(entry.getKey(), entry.getValue());
        }
        postRequest.execute(callback);
    }

    /**
     * 获取病历列表
     * @param uuid
     * @param callback
     */
    public static void getMedicalRecordList(String uuid, AuthCallback<MyResponse<MyCaseHisBean>> callback) {
        PostRequest<MyResponse<MyCaseHisBean>> request = OkGo.<MyResponse<MyCaseHisBean>>post(baseUrl+"/medicalRecord/getMedicalRecordList");
        request.params("uuid", uuid);//用户UUID
        request.execute(callback);
    }

    /*************处方详情*************/
    public static void getPrescriptionDetails(String prescriptionId, String userId, AuthCallback<MyResponse<TakerDetailBean>> callback){
        // Differs from getPrescriptionDetail: the id goes out as prescription, plus a second key
        // userid in lower case.
        PostRequest<MyResponse<TakerDetailBean>> request = OkGo.<MyResponse<TakerDetailBean>>post(baseUrl+"/doctorPrescription/prescriptionIdGetDetails");
        request.params("prescription", prescriptionId);//处方号
        request.params("userid", userId);
        request.execute(callback);
    }

    /**
     * 退出登录
     * @param callback
     */
    public static void logout(AuthCallback<MyResponse<EmptyModel>> callback) {
        // Does not touch the token that AuthCallback.onStart keeps in SharedPreferences.
        PostRequest<MyResponse<EmptyModel>> request = OkGo.<MyResponse<EmptyModel>>post(baseUrl+"/user/logout");
        request.execute(callback);
    }


    /**
     * 结束会话
     * @param callback
     */
    public static void endConsultation(String userId, AuthCallback<MyResponse<UserInfoBean>> callback) {
        // Always sends the fixed status value end with the user id under userUuid; the reply is
        // parsed as a UserInfoBean.
        PostRequest<MyResponse<UserInfoBean>> request = OkGo.<MyResponse<UserInfoBean>>post(baseUrl+"/doctor/records/modifyAsk");
        request.params("userUuid", userId);
        request.params("status", "end"); //会话状态
        request.execute(callback);
    }

    /**
     * 获取病历详情
     * @param medicalRecordId
     * @param callback
     */
    public static void getMedicalRecordDetail(String medicalRecordId, AuthCallback<MyResponse<CustomMedicalDetailBean>> callback) {
        String url = baseUrl + "/medicalRecord/selectUserMedicalRecord";
        PostRequest<MyResponse<CustomMedicalDetailBean>> request = OkGo.<MyResponse<CustomMedicalDetailBean>>post(url);
        request.params("medicalRecordId", medicalRecordId);//ID
        request.execute(callback);
    }

    /**
     * 更新头像到服务器
     * @param portraitId
     * @param callback
     */
    public static void uploadPortrait(int portraitId, AuthCallback<MyResponse<EmptyModel>> callback) {
        String url = baseUrl + "/portrait/upload";
        PostRequest<MyResponse<EmptyModel>> request = OkGo.<MyResponse<EmptyModel>>post(url);
        // The int is sent as its decimal text, so an id of 42 is posted as portraitId=42; no image
        // data is sent here.
        request.params("portraitId", portraitId);
        request.execute(callback);
    }
}
