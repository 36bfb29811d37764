/*
 * Runs the pharmacist's main screen: four fragments in a ViewPager with a tab strip whose
 * selection drives the title bar, its right-hand image and the status bar background. On start it
 * checks a status-bar permission and asks the server for the newest version. If a newer version
 * exists it offers a dialog that downloads the package, which is installed only when its
 * signatures match the running app's. When onUserInfo is called with user details, it fetches an
 * instant messaging token, connects to RongIM and watches for being kicked offline, which sends
 * the user back to the login screen. Back must be pressed twice within three seconds to finish.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.ConfigStore;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.base.MainPagerAdapter;
import com.seltemex.baiyaohealth.fragment.ConversationFragment;
import com.seltemex.baiyaohealth.fragment.ContractFragment;
import com.seltemex.baiyaohealth.fragment.PharmacistCenterFragment;
import com.seltemex.baiyaohealth.fragment.PharmacistHomeFragment;
import com.seltemex.baiyaohealth.listener.IntCallback;
import com.seltemex.baiyaohealth.listener.UserInfoCallback;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.model.VersionBean;
import com.seltemex.baiyaohealth.util.AppUtils;
import com.seltemex.baiyaohealth.util.DialogHelper;
import com.seltemex.baiyaohealth.util.ProgressDialogHelper;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;
import com.seltemex.baiyaohealth.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 药师端首页
 */
public class MainPharmacistActivity extends BaseTitleBarActivity implements UserInfoCallback, IntCallback {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.main_indicator)
    MagicIndicator magicIndicator;

    /**
     * Four entries, one per fragment; getTitleView and onSelected read titles by tab index, so
     * titles needs at least as many entries as fragments or get throws IndexOutOfBoundsException.
     */
    private static final String[] EMPTY_TITLES = {"", "", "", ""};

    /**
     * Filled once in initViews in the order home, conversation, contacts, center; the pager
     * adapter and the navigator's getCount both use this list, so the index checks in
     * initIndicator and onHeadRightIvClick rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = Arrays.asList(EMPTY_TITLES);
    private PharmacistHomeFragment homeFragment;
    private ConversationFragment conversationFragment;
    private ContractFragment contactFragment;
    private PharmacistCenterFragment centerFragment;
    /**
     * Last value passed to onValue, 0 until then; it is sent to ContractSearchActivity when the
     * head's right image is tapped on tab 2.
     */
    private int selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pharmacist_main;
    }

    /**
     * Returns true, so each idle callback queued by applyStatusBarColor goes on to set the
     * background.
     */
    protected boolean isStatusBarAllowed() {
        return true;
    }


    @Override
    protected void initData() {
        // checkStatusBarPermission is marked for API 19 and up, so older devices skip it and go
        // straight to the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            checkStatusBarPermission();
        }
        checkVersion();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkStatusBarPermission() {
        // A dialog is shown only when StatusBarUtils reports no permission; confirming it hands
        // off to StatusBarUtils.requestPermission, and dismissing it does nothing.
        boolean hasPermission = StatusBarUtils.hasPermission(this);
        if (!hasPermission) {
            DialogHelper.getInstance().showNotificationDialog(this, new DialogHelper.SimpleCallback() {
                @Override
                public void onConfirm() {
                    StatusBarUtils.requestPermission(context);
                }
            });
        }
    }

    @Override
    protected void initViews() {
        // The head starts hidden to match tab 0, whose onSelected also hides it.
        setHeadVisibility(View.GONE);

        homeFragment = PharmacistHomeFragment.newInstance();
        conversationFragment = ConversationFragment.newInstance();
        contactFragment = ContractFragment.newInstance();
        centerFragment = PharmacistCenterFragment.newInstance("myInfos");

        // The home and contact fragments receive this activity, which implements onUserInfo and
        // onValue from UserInfoCallback and IntCallback.
        homeFragment.setCallback(this);
        contactFragment.setListener(this);

//        初始化4个fragment
        fragments.add(homeFragment);
        fragments.add(conversationFragment);
        fragments.add(contactFragment);
        fragments.add(centerFragment);

        // The adapter gets the same list instance, so page positions match the indices the tab
        // strip uses.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        // The navigator's getCount reads fragments.size(), so the indicator is built only after
        // the list is filled.
        initIndicator();
        setLeftButtonVisibility(View.GONE);
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own icon-and-text layout; the final image and text views
                // are captured by the listeners below to restyle that tab alone.
                View view = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView imageView = view.findViewById(R.id.title_img);
                final TextView textView = view.findViewById(R.id.title_text);
                // Icons are chosen by position 0 to 3; any further index would keep the layout's
                // default image.
                if (index == 0) {
                    imageView.setImageResource(R.drawable.icon_home);
                } else if (index == 1) {
                    imageView.setImageResource(R.drawable.icon_conversation);
                } else if (index == 2) {
                    imageView.setImageResource(R.drawable.icon_contact);
                } else if (index == 3) {
                    imageView.setImageResource(R.drawable.icon_myinfos);
                }
                textView.setText(titles.get(index));

                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    //选中变色
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selecting a tab sets the head title from titles, then shows or hides the
                        // head: tab 0 hides it, tab 2 shows it with the add_contract image that
                        // onHeadRightIvClick reacts to, and tabs 1 and 3 show it without a right
                        // image.
                        setTitleText(titles.get(index));

                        if (index == 0) {
                            setHeadVisibility(View.GONE);
                        } else if (index == 1) {
                            setHeadVisibility(View.VISIBLE);
                            hideRightImage();
                        } else if (index == 2) {
                            setHeadVisibility(View.VISIBLE);
                            setRightImage(R.drawable.add_contract);
                        } else {
                            setHeadVisibility(View.VISIBLE);
                            hideRightImage();
                        }
                        // The status bar gets the main colour shape only on tab 0, whose head is
                        // hidden, and white on every other tab; e.g. swiping from tab 0 to tab 1
                        // queues white for the next idle moment.
                        if (index == 0) {
                            applyStatusBarColor(R.drawable.app_main_color_shape);
                        } else {
                            applyStatusBarColor(R.color.white);
                        }

                        textView.setTextColor(getResources().getColor(R.color.app_main_color));
                        imageView.setSelected(true);
                    }

                    //恢复颜色
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected tabs drop to light gray and the unselected icon state, so
                        // only the current tab keeps the main colour.
                        textView.setTextColor(Color.LTGRAY);
                        imageView.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click moves the pager; the bind call below carries the pager's changes
                        // back to the strip, which then calls onSelected and onDeselected.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab is marked only by its text colour
                // and icon state.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    View statusBarView;

    /**
     * Finds the window's status bar background view by its framework resource name on first use
     * and keeps it; if none is found the field stays null, the call does nothing and the next call
     * looks again.
     */
    public void setStatusBarBackground(int bgId) {
        if (statusBarView == null) {
            int identifier = getResources().getIdentifier("statusBarBackground", "", "android");
            statusBarView = getWindow().findViewById(identifier);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(bgId);
        }
    }

    private View.OnLayoutChangeListener statusBarLayoutListener;

    /**
     * Defers the work to the next idle moment of the calling thread's queue; returning false from
     * queueIdle removes the handler after one run. It sets the background at once, then installs a
     * decor view layout listener that sets the same background again whenever the decor view is
     * laid out anew.
     */
    public void applyStatusBarColor(final int bgId) {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (isStatusBarAllowed()) {
                    setStatusBarBackground(bgId);
                    // The listener of an earlier call is replaced, not kept beside the new one.
                    getWindow().getDecorView().removeOnLayoutChangeListener(statusBarLayoutListener);
                    statusBarLayoutListener = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            setStatusBarBackground(bgId);
                        }
                    };
                    getWindow().getDecorView().addOnLayoutChangeListener(statusBarLayoutListener);
                }
                return false;
            }
        });
    }

    @Override
    public void onHeadRightIvClick(View v) {
        super.onHeadRightIvClick(v);
        // Only the contacts tab acts on the right image, opening the search screen with "new" and
        // selectedId.
        if (mViewPager.getCurrentItem() == 2) {
            ContractSearchActivity.start(this, "new", selectedId);
        }
    }

    /**
     * 两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // A second press less than 3000 ms after the recorded one finishes the activity; otherwise
        // the time is recorded and a toast is shown. E.g. presses at 10000 and 12500 ms finish,
        // while presses at 10000 and 14000 ms only restart the window.
        double currentBackTime = SystemClock.uptimeMillis();
        if (currentBackTime - lastBackPressTime < 3 * 1000) {
            finish();
        } else {
            this.lastBackPressTime = currentBackTime;
            Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uptime in milliseconds of the press that showed the toast; 0 before any press.
     */
    private double lastBackPressTime;

    /**
     * 调用登陆融云接口
     */
    private void loginRongIM(final UserInfoBean userInfo) {
        ApiClient.getRongCloudToken(new AuthCallback<MyResponse<EmptyModel>>() {
            @Override
            public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                // Only a response with success code 1000 stores the token under "rongToken" and
                // connects; other codes leave the IM client unconnected.
                if (response.body().success == 1000) {
                    String rongCloudToken = response.body().token;
                    AppContext.instance.setPreference("rongToken", rongCloudToken);
                    connectRongIM(rongCloudToken, userInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        // The status listener is registered at once, without waiting for the token request to
        // answer.
        listenConnectionStatus();
    }

    private void listenConnectionStatus() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus code) {
                // Only being kicked offline by another client is handled; every other status
                // change is ignored.
                if (code == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    if (MainPharmacistActivity.this == null) {
                        return;
                    }
                    // The dialog is posted to the UI thread and skipped when this activity is
                    // already finishing.
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.getInstance().showCustomDialog(MainPharmacistActivity.this, "", "", "", new DialogHelper.SimpleCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // The login token is cleared in both stores and the login
                                        // screen started. Then every stacked activity except login
                                        // screens is finished, this one included, so the login
                                        // screen is what remains.
                                        AppContext.instance.setPreference("token", "");
                                        SharedPreferencesUtil.put(getApplicationContext(), "token", "");
                                        MainLoginActivity.start(MainPharmacistActivity.this);
                                        for (Activity activity : AppContext.getInstance().getActivityStack()) {
                                            if (!(activity instanceof MainLoginActivity)) {
                                                activity.finish();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    private void connectRongIM(String rongCloudToken, final UserInfoBean userInfo) {
        RongIM.connect(rongCloudToken, new RongIMClient.ConnectCallback() {
            // Token and connection errors are ignored; no retry or message follows.
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                refreshUserInfo(userId);
            }

            // Builds the IM profile using the stored "user.uid" preference as id rather than the
            // userId the connect returned, plus the name and avatar URL from the bean given to
            // loginRongIM; a null URL gives no portrait. The profile becomes the current user, is
            // attached to outgoing messages and replaces its cache entry.
            public void refreshUserInfo(String userId) {
                String currentUserId = AppContext.instance.getPreference("user.uid");
                UserInfo info = new UserInfo(currentUserId, userInfo.getUserName(), userInfo.getNetUrl() == null ? null : Uri.parse(userInfo.getNetUrl()));

                RongIM.getInstance().setCurrentUserInfo(info);
                RongIM.getInstance().setMessageAttachedUserInfo(true);

                RongIM.getInstance().refreshUserInfoCache(info);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 检查版本信息
     */
    private void checkVersion() {
        ApiClient.getPharmacistVersion(new AuthCallback<MyResponse<VersionBean>>() {
            @Override
            public void onSuccess(final Response<MyResponse<VersionBean>> response) {
                // A response without data ends the check silently.
                final VersionBean data = response.body().data;
                if (data == null) {
                    return;
                }
                // Element 1 of AppUtils.getVersionInfo is compared as the installed version;
                // nothing happens unless the server's version is newer.
                String[] versionInfo = AppUtils.getVersionInfo(context);
                final String upgradeLevel = data.getYsjkLevel();
                final String newVersionCode = data.getYsjkVersion();
                final String desc = data.getYsjkDescription();
                final String address = data.getYsjkAddress();
                if (compareVersions(versionInfo[1], newVersionCode) < 0) {
                    // Level "1" prompts once per server version: the version is stored under
                    // "local_server_version" (default "-1") before the dialog, so a later check
                    // for the same version stays quiet even if the dialog was dismissed. Level "2"
                    // prompts on every check, level "3" uses the permission dialog, and any other
                    // level does nothing.
                    final String localServerVersion = (String) SharedPreferencesUtil.get(context, "local_server_version", "-1");
                    switch (upgradeLevel) {
                        case "1":
                            if (!localServerVersion.equals(newVersionCode)) {
                                SharedPreferencesUtil.put(context, "local_server_version", newVersionCode);
                                confirmAndDownload(desc, address);
                            }
                            break;
                        case "2":
                            confirmAndDownload(desc, address);
                            break;
                        case "3":
                            DialogHelper.getInstance().showPermissionDialog(context, desc, new DialogHelper.SimpleCallback() {
                                @Override
                                public void onConfirm() {
                                    downloadApk(address);
                                }
                            });
                            break;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0: "1.0.10" is
     * newer than "1.0.9", "0.9.10" older than "1.0.0".
     */
    private static int compareVersions(String installed, String remote) {
        // Splits on literal dots; e.g. "1.2" against "1.2.1": parts 0 and 1 tie, part 2 gives 0 -
        // 1 = -1, so the server version counts as newer.
        String[] a = installed.split("\\.");
        String[] b = remote.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = (i < a.length ? Integer.parseInt(a[i]) : 0) - (i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Upgrade levels 1 and 2 both go through this refresh/cancel dialog; only confirming it starts
     * the download.
     */
    private void confirmAndDownload(String desc, final String address) {
        DialogHelper.getInstance().showRefreshCancelDialog(context, desc, new DialogHelper.SimpleCallback() {
            @Override
            public void onConfirm() {
                downloadApk(address);
            }
        });
    }

    private void downloadApk(String address) {
        String targetFolder = ConfigStore.apkDir;
        String targetFile = "";
        String fileName = targetFile;
        File file = new File(targetFolder, fileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        OkGo.<File>get(address).execute(new FileCallback(targetFolder, "") {
            // The progress dialog is created on the first progress callback and only updated after
            // that; the same dialog is dismissed on error or success.
            private ProgressDialogHelper helper;
            private Dialog dialog;

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (helper == null) {
                    helper = ProgressDialogHelper.getInstance();
                    dialog = helper.showProgressDialog(context, progress);
                } else {
                    helper.updateProgress(context, progress);
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // A failed download closes the progress dialog and says so.
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast("下载失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response<File> response) {
                dialog.dismiss();
                File apk = response.body();
                // A finished package is installed only when its signatures equal the running
                // app's; otherwise the downloaded file is deleted.
                if (hasMatchingSignature(apk)) {
                    installApk(apk);
                } else if (apk != null) {
                    apk.delete();
                }
            }
        });
    }

    @Override
    public void onUserInfo(UserInfoBean userInfo) {
        // Each call requests a new token and connects again with the given details.
        loginRongIM(userInfo);
    }

    @Override
    public void onValue(int value) {
        // Kept for the next tap on the head's right image on the contacts tab.
        this.selectedId = value;
    }

    /**
     * Reads the archive's signatures with getPackageArchiveInfo and the installed package's with
     * getPackageInfo. Returns true only when both exist and Arrays.equals finds the same
     * signatures in the same order. A missing file, an archive that can't be parsed or one without
     * signatures gives false.
     */
    private boolean hasMatchingSignature(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        // From API 24 a file Uri can't be handed to the installer, so a FileProvider content Uri
        // with a read grant is used; older versions pass the file Uri and start the installer as a
        // new task. setFlags replaces all flags, so each branch ends up with exactly one.
        Intent intent = new Intent(Intent.ACTION_VIEW);
//7.0专用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //第二个参数必须和manifest中provider标签中的authorities保持一致
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }
}
