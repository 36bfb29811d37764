/*
 * Shows the details of one contact, fetched from the server by userId: a patient when the tab
 * extra is 0 and a doctor otherwise. At the same time it asks the server whether that person is
 * already a contact and writes the answer into the action button's label. A click compares that
 * label with the add label. A match adds the person as a contact; anything else switches the chat
 * extension modules and opens a private RongIM chat with the uuId, name and avatar stored from the
 * detail response.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.DoctorInfoBean;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.PatientInfoBean;
import com.seltemex.baiyaohealth.util.ImageLoader;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:通讯录详情
 */

public class PersonInfoDetailsActivity extends BaseTitleBarActivity {


    @BindView(R.id.details_top_tv1)
    TextView details_top_tv1;
    @BindView(R.id.details_top_tv2)
    TextView details_top_tv2;
    @BindView(R.id.detail_icon)
    AsyncImageView detail_icon;
    @BindView(R.id.detail_position)
    TextView detail_position;
    @BindView(R.id.detail_name)
    TextView detail_name;
    @BindView(R.id.detail_sex_age)
    TextView detail_sex_age;
    @BindView(R.id.previousHis)
    TextView previousHis;
    @BindView(R.id.allergicHis)
    TextView allergicHis;
    @BindView(R.id.clinicalDiagnosis)
    TextView clinicalDiagnosis;
    @BindView(R.id.detail_line)
    View detail_line;
    @BindView(R.id.addAddress)
    TextView BtnAddAddress;

    /**
     * Sent to every server call here as a decimal string; defaults to 1 when the extra is missing.
     */
    private long userId;
    /**
     * 0 selects the patient requests and layout, any other value the doctor ones.
     */
    private int tab;
    private long guid;

    /**
     * uuId, userName and avatarUrl are filled by showPatientInfo or showDoctorInfo and read by the
     * chat branch of addAddress; they stay null until a detail response arrives.
     */
    private String uuId;
    private String userName;
    private String avatarUrl;
    private String addType;

    /**
     * The extras written here are read back in initViews under the same keys.
     */
    public static void start(Activity activity, long userId, int tab, long guid) {
        Intent intent = new Intent(activity, PersonInfoDetailsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("tab", tab);
        intent.putExtra("guid", guid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setHeadVisibility(View.VISIBLE);
        setTitleText("");
        userId = getIntent().getLongExtra("userId", 1);
        tab = getIntent().getIntExtra("tab", 0);

        guid = getIntent().getLongExtra("guid", 0);

        // Both requests run asynchronously and may answer in either order; neither uses the
        // other's result.
        loadDetail();
        checkContactAdded();
    }

    /**
     * 查询该人是否已经在通讯录
     */
    private void checkContactAdded() {
//        通讯录的“添加到通讯录”
        String classify = "";
        String userIdStr = userId + "";
        if (tab == 0) {//患者
            classify = "";
        } else {
            classify = "";
        }
        ApiClient.checkIsFriend(classify, userIdStr, new AuthCallback<MyResponse<String>>() {
            @Override
            public void onSuccess(Response<MyResponse<String>> response) {
                // Only a 1000 success code changes the button. Data equal to "true" marks the
                // person as a contact; any other value gives the button the add label that
                // addAddress later tests for.
                if (response.body().success == 1000) {
                    boolean isFriend = response.body().data.equals("true");
                    String text;
                    if (isFriend) {
                        text = "";
                    } else {
                        text = "\u6dfb\u52a0\u5230\u901a\u8baf\u5f55";
                    }
                    BtnAddAddress.setText(text);
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * The button's text is its state. Until checkContactAdded answers, the button holds the
     * layout's text, so a click takes the chat branch unless that text already equals the add
     * label.
     */
    @OnClick
    public void addAddress() {
//        通讯录的“添加到通讯录”--点击事件， 0患者   1医生
        String userIdStr = userId + "";
        if (BtnAddAddress.getText().equals("\u6dfb\u52a0\u5230\u901a\u8baf\u5f55")) {//如果还不是好友，就添加好友
            // addType "1" adds a patient and "2" a doctor, following tab.
            if (tab == 0) {//患者
                addType = "1";
            } else {
                addType = "2";
            }

            ApiClient.addUserByDoctor(userIdStr, addType, new AuthCallback<MyResponse<EmptyModel>>() {
                @Override
                public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                    if (response.body().success == 1000) {
                        // After a successful add the label is replaced, so a later click no longer
                        // matches and opens the chat instead; a Wrapper event is also posted on
                        // the default EventBus for its subscribers.
                        showToast("");
                        BtnAddAddress.setText("");

//                        通知改变按钮状态
                        EventBus.getDefault().post(new Wrapper(1118481));
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
//            通讯录进入单聊界面
            if (tab == 0) {//患者
                // The default extension modules are unregistered before module type 3 is
                // registered for patients or type 4 for doctors, so the registration starts from
                // no default modules when the chat opens.
                AppContext.getInstance().unregisterDefaultExtensionModules();
                AppContext.getInstance().registerModuleType3();
            } else {
                AppContext.getInstance().unregisterDefaultExtensionModules();
                AppContext.getInstance().registerModuleType4();
            }
            // A doctor without an avatar, or details not loaded yet, give no portrait.
            UserInfo user = new UserInfo(uuId, userName, avatarUrl == null ? null : Uri.parse(avatarUrl));
            // The cache is refreshed before the chat starts so the chat can show this name and
            // portrait; uuId serves as the chat's target id.
            RongIM.getInstance().refreshUserInfoCache(user);
            RongIM.getInstance().startPrivateChat(this, uuId, userName);
        }
    }

    private void loadDetail() {
        // tab picks which detail request runs and, through it, which show method fills the views.
        if (tab == 0) {
            loadPatientInfo();
        } else {
            loadDoctorInfo();
        }
    }

    private void showDoctorInfo(DoctorInfoBean bean) {
        // The fields used by the chat branch are stored before the views are filled.
        uuId = bean.getUuId();
        userName = bean.getDoctorname();
        avatarUrl = bean.getSmallNetUrl();

        String sex = bean.getSex();
//        图片解析
        if (TextUtils.isEmpty(bean.getSmallNetUrl())) {//如果为空则为性别对应默认图片
            if (sex.equals("0")) {//男
                detail_icon.setImageResource(R.drawable.txl_m);
            } else {
                detail_icon.setImageResource(R.drawable.txl_w);
            }
        } else {
            ImageLoader.getInstance().loadSquareImage(bean.getSmallNetUrl(), detail_icon);
        }

        detail_name.setText(bean.getDoctorname());

        // For doctors the sex/age line holds hospital and department, the position line is shown
        // with the clinical job, and the allergy line is hidden.
        detail_sex_age.setText(bean.getHospitalName() + "    " + bean.getHospitalDepartmentName());
        detail_position.setVisibility(View.VISIBLE);
        detail_position.setText(bean.getClinicalJob());

        details_top_tv1.setText("");
        if (TextUtils.isEmpty(bean.getAttend())) {
            previousHis.setText("");
        } else {
            previousHis.setText(bean.getAttend());
        }

        allergicHis.setVisibility(View.GONE);
        details_top_tv2.setText("");
        if (TextUtils.isEmpty(bean.getIntro())) {
            clinicalDiagnosis.setText("");
        } else {
            clinicalDiagnosis.setText(bean.getIntro());
        }


    }

    private void showPatientInfo(PatientInfoBean bean) {
        uuId = bean.getUuId();
        userName = bean.getUserName();
        String smallNetUrl = bean.getSmallNetUrl();
        if (TextUtils.isEmpty(smallNetUrl)) {
            // An empty patient avatar is replaced by a fixed default image URL, which the chat
            // later also shows as portrait.
            avatarUrl = "https://certifications.oss.example/certifications/20181029/1540799575405%E7%94%B7%E6%82%A3%E8%80%85.png?Expires=3117599576&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE&code=1540799576510";
        } else {
            avatarUrl = smallNetUrl;

        }

        ImageLoader.getInstance().loadSquareImage(avatarUrl, detail_icon);
        if (bean.getSex().equals("0")) {//男
            detail_sex_age.setText("" + bean.getAge() + "");
        } else {
            detail_sex_age.setText("" + bean.getAge() + "");
        }

        detail_name.setText(bean.getUserName());
        // Patients have no position line; the history, allergy and diagnosis texts fall back to
        // fixed texts when the field equals the empty string.
        detail_position.setVisibility(View.GONE);
        details_top_tv1.setText("");
        if (bean.getPastHistory().equals("")) {
            previousHis.setText("");
        } else {
            previousHis.setText("" + bean.getPastHistory());
        }

        if (bean.getDrugAllergy().equals("")) {
            allergicHis.setText("");
        } else {
            allergicHis.setText("" + bean.getDrugAllergy());
        }

        if (bean.getDiagnosticInfo().equals("")) {
            clinicalDiagnosis.setText("");
        } else {
            clinicalDiagnosis.setText(bean.getDiagnosticInfo());
        }
    }


    //获取医生个人详情
    private void loadDoctorInfo() {
        String userIdStr = userId + "";
        ApiClient.getDoctorDetails(userIdStr, new AuthCallback<MyResponse<List<DoctorInfoBean>>>() {

            @Override
            public void onSuccess(Response<MyResponse<List<DoctorInfoBean>>> response) {
                if (response.body().success == 1000) {
                    // Only the first doctor of the returned list is shown.
                    List<DoctorInfoBean> data = response.body().data;
                    showDoctorInfo(data.get(0));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取患者个人详情
    private void loadPatientInfo() {
        String userIdStr = userId + "";
        ApiClient.getUserDetails(userIdStr, new AuthCallback<MyResponse<PatientInfoBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<PatientInfoBean>> response) {
                // The detail is shown only on a 1000 success code; other codes leave the views as
                // laid out.
                if (response.body().success == 1000) {
                    if (response.body() != null) {
                        PatientInfoBean patientInfoBean = response.body().data;
                        showPatientInfo(patientInfoBean);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
