/*
 * Shows one medical record fetched by the id passed in the starting intent. initViews stores that
 * id and gives the picture list a horizontal layout. initData wires the adapter to the shared
 * images list and requests the record. showDetail then appends the doctor, department, hospital
 * and creation time to their text views and refills the picture strip. Tapping a picture collects
 * every image's network URL and opens them in the large-image viewer at the tapped position.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.adapter.PhotoShowAdapter;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.CustomMedicalDetailBean;
import com.seltemex.baiyaohealth.model.ImageBean;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CustomIllnessDetailActivity extends BaseTitleBarActivity implements PhotoShowAdapter.ItemClickListener {

    @BindView(R.id.rvPic)
    RecyclerView mRvPic;
    @BindView(R.id.doctor)
    TextView tvDoctor;
    @BindView(R.id.department)
    TextView tvDdepartment;
    @BindView(R.id.hospital)
    TextView tvHospital;
    @BindView(R.id.time)
    TextView tvTime;

    /**
     * Backing list shared with the adapter; showDetail refills it in place, so the adapter sees
     * the new items after notifyDataSetChanged.
     */
    private ArrayList<ImageBean> images;

    private PhotoShowAdapter adapter;

    private String medicalRecordId;
    /**
     * Cleared and rebuilt from images on each picture tap, so its order always matches the strip.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();


    /**
     * The record id travels as the "medicalRecordId" extra, which initViews reads back.
     */
    public static void start(Activity context, String medicalRecordId) {
        Intent intent = new Intent(context, CustomIllnessDetailActivity.class);
        intent.putExtra("medicalRecordId", medicalRecordId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_illness_detail;
    }

    @Override
    protected void initData() {
        images = new ArrayList<>();
        adapter = new PhotoShowAdapter(this, images);
        mRvPic.setAdapter(adapter);
        adapter.setListener(this);
        loadDetail();
    }

    private void loadDetail() {
        // The request uses medicalRecordId as stored by initViews; if that has not happened yet,
        // the id sent is null.
        ApiClient.getMedicalRecordDetail(medicalRecordId, new AuthCallback<MyResponse<CustomMedicalDetailBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<CustomMedicalDetailBean>> response) {
                // Only a reply whose success code is 1000 is shown; any other reply leaves the
                // screen as laid out.
                if (response.body().success == 1000) {
                    showDetail(response.body().data);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void showDetail(CustomMedicalDetailBean detail) {

        // The images field holds a JSON array of ImageBean. A null or empty result leaves the
        // strip empty, through the check below.
        List<ImageBean> imageList = JsonUtil.fromJson(detail.getImages(), new TypeToken<List<ImageBean>>() {
        }.getType());
        images.clear();
        if (!TextUtils.isEmpty(detail.getCreateTime())) {
            // append keeps whatever text the view already shows and adds the value after it; null
            // or empty values add nothing.
            tvTime.append(detail.getCreateTime());
        }
        if (!TextUtils.isEmpty(detail.getDoctorName())) {
            tvDoctor.append(detail.getDoctorName());
        }
        if (!TextUtils.isEmpty(detail.getHospitalDepartmentName())) {
            tvDdepartment.append(detail.getHospitalDepartmentName());
        }
        if (!TextUtils.isEmpty(detail.getHospitalName())) {
            tvHospital.append(detail.getHospitalName());
        }
        if (imageList != null && imageList.size() > 0) {
            images.addAll(imageList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initViews() {
        setTitleText("病历详情");
        medicalRecordId = getIntent().getStringExtra("medicalRecordId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPic.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemClick(ImageView imageView, int position, String url) {
        imageUrls.clear();
        for (ImageBean img : images) {
            imageUrls.add(img.getNetUrl());
        }
        // The position indexes imageUrls, which has the same order as images, so the viewer opens
        // on the tapped picture.
        ViewBigImageActivity.startWithTransition(imageView, this, 2, position, imageUrls);
    }
}
