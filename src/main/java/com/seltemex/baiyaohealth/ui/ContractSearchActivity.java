/*
 * A search screen for contacts: patients when inType is 0, doctors otherwise. The "type" extra
 * picks the source: "old" queries the local ContactsBean table, and anything else calls the
 * server. Both paths refill the one contacts list the adapter was given in initData, and
 * showResults switches between that list and the empty view. Tapping a result opens a private chat
 * for "old" searches and the person details page otherwise.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.adapter.SearchResultAdapter;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.model.ContactsBeanDao;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContractSearchActivity extends BaseTitleBarActivity implements SearchResultAdapter.OnItemClickListener {
    @BindView(R.id.btnCancle)
    TextView btnCancle;
    @BindView(R.id.search_list)
    RecyclerView mResultList;
    @BindView(R.id.et_search)
    EditText editText;

    @BindView(R.id.emptyView)
    CommonEmptyView emptyView;

    @BindView(R.id.btn_search_clear)
    ImageView btnClear;

    /**
     * The adapter holds this same list instance. It is cleared and refilled in place, and
     * assigning a new list would cut it off from the adapter.
     */
    private List<ContactsBean> contacts;
    private SearchResultAdapter resultAdapter;

    private ContactsBeanDao contactsDao;

    private String searchType;
    private int inType;


    public static void start(Activity activity, String type, int inType) {
        Intent intent = new Intent(activity, ContractSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("inType", inType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contract;
    }

    @Override
    protected void initViews() {
        // There is no default for type. search and onItemClick call equals on it, so a caller
        // must always pass it.
        searchType = getIntent().getStringExtra("type");
        // Defaults to 0 when the extra is absent, which means a patient search.
        inType = getIntent().getIntExtra("inType", 0);

        setHeadVisibility(View.GONE);

        contacts = new ArrayList<>();

        contactsDao = AppContext.getInstance().getDaoSession().getContactsBeanDao();

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //处理事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(editText.getText().toString());
                }

                // Returning false leaves the editor action unconsumed, so the system's default
                // handling still runs after the search.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        resultAdapter = new SearchResultAdapter(contacts, this, inType);
        resultAdapter.setOnItemClickListener(this);
        mResultList.setAdapter(resultAdapter);
    }

    /**
     * Only the exact string "old" selects the local cache; every other value goes to the server.
     */
    private void search(String key) {
        if (searchType.equals("old")) {
            // 本地缓存
            searchLocal(key);
        } else {
            // 远程
            searchRemote(key);
        }
    }

    /**
     * LIKE with "%" on both sides matches the key anywhere in the name, so "li" matches "Alice".
     * An empty key matches every contact of that type. A "%" or "_" typed in the key acts as a
     * wildcard.
     */
    private void searchLocal(String key) {
        contacts.clear();
        if (inType == 0) {
            // 患者
            List<ContactsBean> cacheUsers = contactsDao.queryBuilder()
                    .where(ContactsBeanDao.Properties.ContactType.eq(1),
                            ContactsBeanDao.Properties.UserName.like("%" + key + "%")
                    ).list();
            showResults(cacheUsers);
        } else {
            // 医生
            List<ContactsBean> friends = contactsDao.queryBuilder()
                    .where(ContactsBeanDao.Properties.Doctorname.like("%" + key + "%"),
                            ContactsBeanDao.Properties.ContactType.eq(2)
                    ).list();
            Log.i("searchCache", ": "+friends.toString() );

            showResults(friends);
        }
    }

    /**
     * Appends to contacts rather than replacing it, so every caller clears the list first. A null
     * or empty result hides the list and shows the empty view.
     */
    private void showResults(List<ContactsBean> friends) {
        if (friends != null && friends.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mResultList.setVisibility(View.VISIBLE);
            contacts.addAll(friends);
            resultAdapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
    }

    private void searchRemote(String key) {
        // Cleared now, and the list shown empty. Server results fill the list later, in the
        // callback.
        contacts.clear();
        resultAdapter.notifyDataSetChanged();
        if (inType == 0) {
            ApiClient.searchUser(key, new AuthCallback<MyResponse<List<ContactsBean>>>() {
                @Override
                public void onSuccess(Response<MyResponse<List<ContactsBean>>> response) {
                    MyResponse<List<ContactsBean>> body = response.body();
                    // Only code 1000 updates the view. Other codes leave the cleared list.
                    if (body.success == 1000) {
                        List<ContactsBean> friends = body.data;
                        showResults(friends);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            // Doctor searches use searchDoctor and handle the response the same way as patient
            // searches.
            ApiClient.searchDoctor(key, new AuthCallback<MyResponse<List<ContactsBean>>>() {
                @Override
                public void onSuccess(Response<MyResponse<List<ContactsBean>>> response) {
                    MyResponse<List<ContactsBean>> body = response.body();
                    if (body.success == 1000) {
                        List<ContactsBean> friends = body.data;
                        showResults(friends);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * Hides the list and shows the "not found" message with its image.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        mResultList.setVisibility(View.GONE);
        emptyView.showEmpty("未找到搜索内容", R.drawable.emptysix);
    }

    /**
     * Cancel and clear share this handler and are told apart by view id.
     */
    @OnClick({R.id.btnCancle, R.id.btn_search_clear})
    public void onBtnCancleClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancle:
                showToast("取消搜索");
                finish();
                break;
            case R.id.btn_search_clear:
                // Clearing the text does not start a search, because search runs only on the
                // keyboard's search action. The empty view keeps whatever visibility it had.
                editText.setText("");
                contacts.clear();
                resultAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onItemClick(ContactsBean contactsBean) {
        // Before starting the chat, the chat library's user cache is refreshed with id, name and
        // portrait, so the chat shows this contact. Patients get userName, and doctors get
        // doctorname with smallNetUrl.
        if (searchType.equals("old")) {
            String id = contactsBean.getUuId();
            String portraitUri = "";
            String title = "";
            if (inType == 0) {

                // Every patient gets the same fixed portrait image.
                portraitUri = "https://images.example/certifications/20181029/1540799575405%E7%94%B7%E6%82%A3%E8%80%85.png?Expires=3117599576&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE&code=1540799576510";
                title = contactsBean.getUserName();
            } else {
                portraitUri = contactsBean.getSmallNetUrl();
                title = contactsBean.getDoctorname();
            }
            // A null portrait is passed as a null Uri instead of being parsed. This can happen
            // only in the doctor branch.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, title, portraitUri == null ? null : Uri.parse(portraitUri)));
            RongIM.getInstance().startPrivateChat(this, id, title);
        } else {
            // Patients are opened by customerUserId and doctors by doctorId, each with inType and
            // the contact's guid.
            if (inType == 0) {
                PersonInfoDetailsActivity.start(this, contactsBean.getCustomerUserId(),inType,contactsBean.getGuId());
            } else {
                PersonInfoDetailsActivity.start(this, contactsBean.getDoctorId(),inType,contactsBean.getGuId());
            }
        }
    }
}
