/*
 * Shows a prescription's details. start passes "guid" and "userid" extras, initViews installs the
 * list and its adapter, and initData requests the details with those extras and hands the
 * medicines and the detail to the adapter. The callback uses detailAdapter, which initViews
 * creates, so the adapter must exist before the response arrives.
 */
package com.seltemex.baiyaohealth.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.adapter.CaseDetailAdapter;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.MedicineBean;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.TakerDetailBean;
import com.seltemex.baiyaohealth.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CaseDetailActivity extends BaseTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mListView;

    private CaseDetailAdapter detailAdapter;
    private String guid;
    private String userId;

    public static void start(Context context, String guid,String userId) {
        Intent intent = new Intent();
        intent.setClass(context, CaseDetailActivity.class);
        intent.putExtra("guid", guid);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taker_confirm_layout;
    }

    @Override
    protected void initData() {
        guid = getIntent().getStringExtra("guid");
        userId = getIntent().getStringExtra("userid");
        ApiClient.getPrescriptionDetails(guid, userId, new AuthCallback<MyResponse<TakerDetailBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<TakerDetailBean>> response) {
                MyResponse<TakerDetailBean> body = response.body();
                // 1000 is the success code. Any other code leaves the list as it was.
                if (body.success==1000){
                    TakerDetailBean data = body.data;
                    // prescriptionMedicine holds a JSON array string that is parsed into
                    // MedicineBeans. When parsing yields null, the medicines are not replaced, but
                    // the detail is still set.
                    List<MedicineBean> medicineBeans = JsonUtil.fromJson(data.getPrescriptionMedicine(), new TypeToken<List<MedicineBean>>() {}.getType());
                    if(medicineBeans!=null){
                        detailAdapter.setMedicines(medicineBeans);
                    }
                    detailAdapter.setDetail(data);
                    // One refresh covers both the medicine update and the detail update.
                    detailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("病历详情");

        mListView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new CaseDetailAdapter(this);
        mListView.setAdapter(detailAdapter);
    }
}
