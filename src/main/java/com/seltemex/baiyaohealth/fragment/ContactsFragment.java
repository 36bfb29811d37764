/*
 * Shows the contacts of one type (1 or 2, from the fragment arguments) in a list with a letter
 * side bar, and opens a RongIM private chat when a contact is tapped. onCreateView registers for
 * EventBus, finds the views, then posts an auto refresh. The refresh runs onRefresh, which loads
 * from the server when the network is up and from the local greenDAO table otherwise. Both paths
 * end in showContacts, which fills first letters, sorts the list, swaps in a new adapter and binds
 * click handlers. A Wrapper event with one specific value starts the same refresh again.
 */
package com.seltemex.baiyaohealth.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.adapter.ContactsAdapter;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.model.ContactsBeanDao;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.util.NetworkUtils;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.seltemex.baiyaohealth.util.pinyin.CharacterParser;
import com.seltemex.baiyaohealth.util.pinyin.PinyinComparator;
import com.seltemex.baiyaohealth.util.pinyin.SideBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * desc :  通讯录
 */

public class ContactsFragment extends Fragment implements OnRefreshListener {

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Used by showContacts to sort each loaded list; the same instance serves every refresh.
     */
    private PinyinComparator pinyinComparator;
    private ListView listView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private SideBar sideBar;
    private TextView groupDialog;
    /**
     * The list on screen. showContacts replaces it with each loaded list, sorts it in place and
     * gives that same object to the adapter, so a click position indexes straight into it.
     */
    private List<ContactsBean> contacts;
    private List<ContactsBean> sortedContacts;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only in showContacts; the side bar listener reads it to turn a letter into a list
     * position.
     */
    private ContactsAdapter contactsAdapter;
    private ContactsBeanDao contactsDao;
    /**
     * Read from the "user.uid" preference that MainLoginActivity stores after login;
     * refreshExtensionModules looks at its last character.
     */
    private String userId;

    private int contactType;//通讯录的类型：1-患者，2-医生

    /**
     * Stores the type under the "type" key that initViews reads back, so the value survives when
     * the system re-creates the fragment.
     */
    public static ContactsFragment newInstance(int contactType) {
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",contactType);
        contactsFragment.setArguments(bundle);
        return contactsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so only a fragment that has a view
        // receives events.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.contract_fragment_layout, container, false);
        initViews(view);
        // initData must run after initViews because it uses listView and refreshLayout, which
        // initViews looks up.
        initData();
        return view;
    }

    private void initViews(View view) {
        // Falls back to 1 when no argument was set. The type selects the request parameter, the
        // database filter, the name field and the empty message.
        contactType = getArguments().getInt("type",1);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Only pull to refresh is on; each refresh reloads the whole list through onRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        listView = view.findViewById(R.id.listview);
        emptyLayout = view.findViewById(R.id.show_no_friend);
        emptyText = view.findViewById(R.id.tv_show_no_friend);
        sideBar = view.findViewById(R.id.sidrbar);
        groupDialog = view.findViewById(R.id.group_dialog);
        sideBar.setTextView(groupDialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = contactsAdapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no contact has that letter, so the list keeps its current
                // scroll position.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

    }

    private void showEmptyText() {
        // Type 1 gets the patient message; any other type gets the doctor message.
        if (contactType == 1) {
            emptyText.setText("您的通讯录还没有患者~");
        } else {
            emptyText.setText("您的通讯录还没有医生~");
        }
    }

    private void initData() {
        contacts = new ArrayList<>();
        contactsDao = AppContext.getInstance().getDaoSession().getContactsBeanDao();
        userId = AppContext.instance.getPreference("user.uid");

        // This first adapter wraps an empty list so the list view has an adapter before the first
        // refresh; showContacts later replaces it with contactsAdapter.
        ContactsAdapter mAdapter = new ContactsAdapter(getActivity(), contacts,contactType);
        listView.setAdapter(mAdapter);
        sortedContacts = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();

        // Posted so that refreshLayout.autoRefresh() runs after onCreateView has returned the view,
        // not during inflation.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void loadContactsFromServer() {

        // The type is sent as its decimal string, for example "2".
        ApiClient.getCommunicationList(contactType+"", new AuthCallback<MyResponse<List<ContactsBean>>>() {

            @Override
            public void onSuccess(Response<MyResponse<List<ContactsBean>>> response) {
                List<ContactsBean> data = response.body().data;
                // saveContacts runs first, so the stored rows get contactType before fillLetters
                // and sorting change the same objects in memory.
                saveContacts(data);
                showContacts(data);
            }

            @Override
            public void onFinish() {
                // Stops the refresh animation once the request ends, whether it succeeded or
                // failed.
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Offline path: shows rows of this type saved by earlier server loads. With nothing saved, the
     * empty message appears.
     */
    private void loadContactsFromLocal() {
        QueryBuilder<ContactsBean> queryBuilder = contactsDao.queryBuilder();
        queryBuilder.where(ContactsBeanDao.Properties.ContactType.eq(contactType));
        List<ContactsBean> allList = queryBuilder.list();
        showContacts(allList);
        refreshLayout.finishRefresh();
    }

    private void saveContacts(List<ContactsBean> data) {
        // Stamping contactType is what lets loadContactsFromLocal filter by type. insertOrReplace
        // overwrites a row with the same key, and rows missing from a newer response stay in the
        // table.
        for (ContactsBean contactsBean : data) {
            contactsBean.setContactType(contactType);
            contactsDao.insertOrReplace(contactsBean);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can be called before initViews has run, when groupDialog is still
        // null. Hiding the overlay stops a letter from staying on screen when the page changes.
        if (groupDialog != null) {
            groupDialog.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called once per refresh. It builds a fresh adapter and rebinds both list listeners each
     * time, so the handlers always see the current list.
     */
    private void showContacts(List<ContactsBean> data) {

        this.contacts = data;
        if (this.contacts != null && this.contacts.size() > 0) {
            fillLetters();
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            showEmptyText();
            sideBar.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

        // Sorts in place; the adapter built next wraps this same list, so what is shown and the
        // click lookup agree.
        Collections.sort(contacts, pinyinComparator);
        contactsAdapter = new ContactsAdapter(getActivity(), contacts,contactType);
        listView.setAdapter(contactsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactsBean bean = contacts.get(position);
                String peerUid = bean.getUuId();
                String smallNetUrl = bean.getSmallNetUrl();
                String userName = null;
                if(contactType == 1) {
                    userName = bean.getUserName(); // 患者通讯录使用 UserName
                } else if(contactType==2){
                    userName = bean.getDoctorname(); // 医生通讯录使用 doctorname
                } else {
                    userName = bean.getUserName();
                }
                // The extension modules are re-registered before the chat opens, so the chat
                // screen uses the set chosen for this pair of ids.
                refreshExtensionModules(peerUid);
                UserInfo userInfo = new UserInfo(peerUid, userName, smallNetUrl == null ? null : Uri.parse(smallNetUrl));
                // Puts the name and avatar into the IM user cache so the chat screen can show
                // them; a missing avatar URL becomes a null Uri.
                RongIM.getInstance().refreshUserInfoCache(userInfo);
                // 跳转到聊天界面
                RongIM.getInstance()
                        .startPrivateChat(getActivity(), bean.getUuId(), userName);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

    }

    /**
     * 根据当前用户和对方 uid 的末位重新注册融云扩展模块
     */
    private void refreshExtensionModules(String peerUid) {
        // Nothing changes for a null or empty peer id.
        if (TextUtils.isEmpty(peerUid)) {
            return;
        }
        // Example: the current user id ends in "3" and the peer id ends in "1", so the defaults
        // are removed and type 3 is registered. A peer ending in "2" gets type 4. Any other pair
        // leaves the modules as they are.
        if (userId.endsWith("3") && peerUid.endsWith("1")) {
            AppContext.getInstance().unregisterDefaultExtensionModules();
            AppContext.getInstance().registerModuleType3();
        } else if (userId.endsWith("3") && peerUid.endsWith("2")) {
            AppContext.getInstance().unregisterDefaultExtensionModules();
            AppContext.getInstance().registerModuleType4();

        }
    }

    /**
     * 为每个联系人设置首字母
     */
    private void fillLetters() {
        // Contact types other than 1 and 2 get no letters set.
        if (contactType == 1) {
            for (ContactsBean bean : contacts) {
                String name = bean.getUserName();
                String pinyin = characterParser.toPinyin(name);
                String firstLetter = getFirstLetter(pinyin);
                bean.setLetters(firstLetter);
            }

        } else if (contactType == 2) {

            for (ContactsBean bean :
                    contacts) {
                String doctorname = bean.getDoctorname();
                String pinyin = characterParser.toPinyin(doctorname);
                String firstLetter = getFirstLetter(pinyin);
                bean.setLetters(firstLetter);
            }
        }
    }

    /**
     * 将首字母转为大写，空字符串返回 "#"
     */
    private String getFirstLetter(String str) {

        if (!TextUtils.isEmpty(str)) {
            // Example: for "zhangsan", 'z' is 122; minus 32 gives 90, which is 'Z', so the result
            // is "Zhangsan". A first character outside a to z, such as a digit, is kept as it is.
            int letter = str.charAt(0);
            // 小写字母转为大写
            if (letter >= 97 && letter <= 122) {
                letter -= 32;
            }
            // The whole pinyin string is returned with only its first character changed, not a
            // single letter.
            StringBuilder builder = new StringBuilder(String.valueOf((char) letter));
            if (str.length() > 1) {
                String right = str.substring(1, str.length());
                builder.append(right);
            }
            return builder.toString();
        }

        // Reached for null or empty input.
        return "#";
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Online, the server result also refreshes the local copy. Offline, the last saved copy is
        // shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadContactsFromServer();
        } else {
            loadContactsFromLocal();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Wrapper wrapper) {
        // Only a Wrapper with exactly this value restarts the refresh. The MAIN thread mode lets
        // the handler touch refreshLayout.
        if (wrapper.getValue() == 1118481) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a destroyed view stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
