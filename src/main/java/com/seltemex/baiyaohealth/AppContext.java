/*
 * Application subclass that runs one-time setup when the process starts and serves as a global
 * access point through the static instance. onCreate stores the instance, starts tracking live
 * activities on a stack, configures the shared OkGo HTTP client, and opens the encrypted greenDAO
 * session. It initializes RongIM only when the process name equals the package name, then
 * registers Umeng push; when push registration reports back, the HTTP client is rebuilt with the
 * device token inside its headers. The static initializer sets global SmartRefreshLayout defaults
 * whose creators build views from instance, so refresh layouts must not be created before onCreate
 * has assigned it. Preferences go through ConfigStore, and the push token through
 * SharedPreferencesUtil.
 */
package com.seltemex.baiyaohealth;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.seltemex.baiyaohealth.base.DbOpenHelper;
import com.seltemex.baiyaohealth.model.DaoMaster;
import com.seltemex.baiyaohealth.model.DaoSession;
import com.seltemex.baiyaohealth.rongcloud.plugin.CustomExtensionModule;
import com.seltemex.baiyaohealth.rongcloud.message.FinishMessage;
import com.seltemex.baiyaohealth.rongcloud.message.FinishMsgProvider;
import com.seltemex.baiyaohealth.rongcloud.message.PrescribeMessage;
import com.seltemex.baiyaohealth.rongcloud.message.PrescribeProvider;
import com.seltemex.baiyaohealth.rongcloud.message.UserDataMessage;
import com.seltemex.baiyaohealth.rongcloud.message.UserDataProvider;
import com.seltemex.baiyaohealth.service.PushMessageService;
import com.seltemex.baiyaohealth.util.AppUtils;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;
import com.seltemex.baiyaohealth.widget.BallPulseHeader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate assigns it; the refresh creators and every getInstance caller depend on
     * it being set.
     */
    public static AppContext instance;

    static {
        //设置全局的刷新初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.q(true);
                layout.p(true);
                layout.l(false);
                layout.o(true);
                layout.m(true);
                layout.n(true);
                // With a header height of 80 dp, a max drag rate of 1.3 and a trigger rate of 0.5,
                // the header can be pulled to about 104 dp and a release past about 40 dp starts a
                // refresh; a drag rate of 0.7 moves the content 0.7 of the finger distance.
                layout.setHeaderHeight(80.0f);
                layout.setDragRate(0.7f);
                layout.setHeaderMaxDragRate(1.3f);
                layout.setHeaderTriggerRate(0.5f);
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Uses the static instance rather than the passed context, so this only works
                // after onCreate has run.
                return new BallPulseHeader(instance);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(instance);
            }
        });
    }

    /**
     * Set by initDatabase during onCreate; getDaoSession returns null before that.
     */
    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static AppContext getInstance() {
        return instance;
    }
    /**
     * 存放activity清理专用
     */
    private Stack<Activity> activityStack;
    private String tag = getClass().getSimpleName();



    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that getInstance and the static refresh creators see it during the
        // rest of setup.
        instance = this;

        // The stack must exist before callbacks are registered, because onActivityCreated pushes
        // onto it.
        activityStack = new Stack<>();
        registerActivityLifecycleCallbacks(this);

        // An empty token falls back to the saved push_token, or "-1" if none is saved; initPush
        // rebuilds the client again once registration reports a result.
        initHttpClient("");
        // 初始化数据库
        initDatabase();

        // getProcessName returns null when no process matches, and equals(null) is false, so
        // RongCloud setup is skipped in that case.
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext()))) {
            initRongCloud();
        }

        initPush();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any setup code loads classes from them.
        MultiDex.install(this);
    }

    public void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);

        mPushAgent.setDisplayNotificationNumber(2);

        mPushAgent.setPushIntentServiceClass(PushMessageService.class);

        UMConfigure.init(this, 1, "YOUR_UMENG_APP_KEY");
        UMConfigure.setLogEnabled(false);

        // Both outcomes rebuild the HTTP client: success passes the new device token, which
        // initHttpClient saves, and failure passes an empty token so the last saved one is reused.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                initHttpClient(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                initHttpClient("");
            }
        });
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
    }

    /**
     * Registers the vendor push channels for RongCloud, initializes RongIM with three custom
     * message types each paired with its display template, then removes the default extension
     * modules and registers custom module type 2 in their place.
     */
    public void initRongCloud() {
        RongPushClient.registerHWPush(this);
        RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // The main-process check is repeated here because this method is public and does not
        // depend on being called from onCreate.
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext()))) {
            RongIM.init(this);
            // Each message class is registered before its template; an exception in any
            // registration skips the ones after it and is not reported.
            try {
                RongIM.registerMessageType(UserDataMessage.class);
                RongIM.registerMessageTemplate(new UserDataProvider());
                RongIM.registerMessageType(PrescribeMessage.class);
                RongIM.registerMessageTemplate(new PrescribeProvider());
                RongIM.registerMessageType(FinishMessage.class);
                RongIM.registerMessageTemplate(new FinishMsgProvider());
            } catch (Exception e) {

            }
        }

        unregisterDefaultExtensionModules();
        registerModuleType2();

    }

    /**
     * instanceof also matches subclasses of DefaultExtensionModule; a null module list leaves
     * nothing to remove.
     */
    public void unregisterDefaultExtensionModules() {
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        if (modules != null) {
            for (IExtensionModule module : modules) {
                if (module instanceof DefaultExtensionModule) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(module);
                }
            }
        }
    }

    /**
     * Each of these four methods registers a CustomExtensionModule built with its own number;
     * during startup only type 2 is registered, by initRongCloud.
     */
    public void registerModuleType1() {
        RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule(1));
    }

    public void registerModuleType2() {
        RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule(2));
    }

    public void registerModuleType3() {
        RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule(3));
    }

    public void registerModuleType4() {
        RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule(4));
    }


    /**
     * 创建数据库
     */
    private void initDatabase() {
        //创建加密数据库
        DbOpenHelper devOpenHelper = new DbOpenHelper(this, "seltemex-db-encrypted");
        //获取可写数据库
        Database database = devOpenHelper.getEncryptedWritableDb("YOUR_DB_PASSWORD");
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(database);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }


    /**
     * Rebuilds and reinstalls the global OkGo client on every call. An empty token is replaced by
     * the saved push_token, and a non-empty one is saved first. Example: after registration
     * succeeds with token t, t is saved and sent in the appInfo header; a later call with "" reads
     * t back.
     */
    public void initHttpClient(String token) {
        if (TextUtils.isEmpty(token)) {
            token = (String) SharedPreferencesUtil.get(this, "push_token", "-1");
        } else {
            SharedPreferencesUtil.put(this, "push_token", token);
        }
        HttpHeaders headers = new HttpHeaders();
        OkHttpClient.Builder builder = buildClientBuilder(token, headers);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // 只记录请求行，避免在日志中输出token等头信息
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        // init must come before the client and headers are set; the retry count of 3, NO_CACHE and
        // the 60 s read, write and connect timeouts then apply to every request made through OkGo.
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式
                .setCacheTime(-1L)     //全局统一缓存时间
                .setRetryCount(3)                    //全局统一超时重连次数
                .addCommonHeaders(headers);

    }

    /**
     * Fills headers with the user token and app info and returns a new builder that has no
     * interceptors yet. The token comes from the ConfigStore token property, falling back to the
     * SharedPreferences copy when that is empty, and a non-empty value is copied into
     * SharedPreferences.
     */
    @NonNull
    private OkHttpClient.Builder buildClientBuilder(String token, HttpHeaders headers) {
        String access_token = getPreference("token");
        if (TextUtils.isEmpty(access_token)) {
            access_token = (String) SharedPreferencesUtil.get(getInstance(), "token", "");
        } else {
            SharedPreferencesUtil.put(getInstance(), "token", access_token);
        }

        JSONObject appInfo = buildAppInfo(token);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //头信息-----------------------------------------------------------------------------------
        headers.put("userType", "3");
        headers.put("Accept", "application/json");
        headers.put("token", access_token);
        headers.put("Content-Type", "application/x-www-form-urlencoded;encoding=utf-8");
        // The appInfo header is left out when buildAppInfo returned null after a JSON error.
        if (appInfo!=null) {
            headers.put("appInfo", appInfo.toString());
        }

        return builder;
    }

    /**
     * Collects channel, device and version details, plus the push token as deviceToken, into the
     * JSON sent as the appInfo header; returns null if any put throws JSONException.
     */
    private JSONObject buildAppInfo(String token) {
        String channel =  AppUtils.getMetaDataValue(this, "UMENG_CHANNEL");
        String deviceName = AppUtils.getBrand();
        String deviceVersion = AppUtils.getSystemVersion();
        String versionName = AppUtils.getVersionInfo(this)[1];
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("deviceToken", token);
            appInfo.put("market", channel);
            appInfo.put("clientVersion", versionName);
            appInfo.put("platform", "2");
            appInfo.put("deviceName", deviceName);
            appInfo.put("deviceVersion", deviceVersion);
            appInfo.put("brand", "1");
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
        return appInfo;
    }

    /**
     * Each call goes through ConfigStore, which reads the whole properties file from disk; setting
     * a value rewrites the file.
     */
    public void setPreference(String key, String value) {
        ConfigStore.getInstance(this).setProperty(key, value);
    }

    public String getPreference(String key) {
        return ConfigStore.getInstance(this).getProperty(key);
    }

    /**
     * 获取当前进程名，用于判断是否是主进程
     **/
    public static String getProcessName(Context cxt) {
        // Scans the running processes for the entry whose pid equals this process and returns its
        // name, or null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Returns the live stack itself, so callers see later lifecycle changes and can modify it.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities are pushed on creation and removed on destruction, so the stack holds those
        // created and not yet destroyed in this process.
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activities that were never added are skipped; remove takes out the first equal entry.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }


}
