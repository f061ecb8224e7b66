/*
 * The main screen. It inflates the main layout, checks that every required view exists, wires the
 * start, about, help and account controls, starts crash reporting, and opens the privacy screen
 * until the stored consent flag is set. Each creation clears the stored token and login flag, then
 * logs in again only if both a username and a code are stored. login() resets the session flags,
 * shows the loading overlay and posts the credentials, leaving the reply to ApiCallback. A static
 * handler reference points at the newest instance.
 */
package com.melvotra.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.DispatchHandler;
import util.DbHelper;

import com.tencent.bugly.proguard.BuglyLogger;
import com.tencent.bugly.proguard.BuglyUtils;
import bindings.ActivityMainBinding;

import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.view.DhImageView;

import app.lib.logging.ComInfoManager;
import crashreport.CrashCollector;
import crashreport.CrashHandler;
import crashreport.CrashModule;
import crashreport.DeviceInfo;
import crashreport.ModuleManager;
import crashreport.ModuleRegistry;
import crashreport.ModuleSwitch;
import crashreport.StoreManager;
import crashreport.UploadManager;

import http.HttpClient;
import http.HttpRequest;
import model.UserInfo;
import reportmodule.ModuleHolder;
import tasks.DispatchTask;
import util.PrefsUtil;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * This is set only after every required view is found; showLoading and hideLoading depend on
     * it being non-null.
     */
    public ActivityMainBinding binding;
    public DbHelper dbHelper;
    /**
     * One listener instance is shared by the start, about and help images.
     */
    public final DispatchClickListener clickListener = new DispatchClickListener(2,this);
    /**
     * This handler is published into the static sharedDialog, and onDestroy compares against it by
     * identity.
     */
    public final DispatchHandler handler = new DispatchHandler(3,this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);

        // 依次查找布局中必需的控件，缺少任何一个都会抛出异常
        int id = R.id.about_img;
        DhImageView aboutImg = (DhImageView) ViewBindings.findChildViewById(view, id);
        if (aboutImg != null) {
            id = R.id.help_img;
            DhImageView helpImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (helpImg != null) {
                id = R.id.loading_layout;
                FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (loadingLayout != null) {
                    id = R.id.loading_progressbar;
                    ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (loadingProgressBar != null) {
                        id = R.id.loading_textView;
                        TextView loadingTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (loadingTextView != null) {
                            id = R.id.my_account_layout;
                            LinearLayout myAccountLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (myAccountLayout != null) {
                                id = R.id.my_account_view;
                                TextView myAccountView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (myAccountView != null) {
                                    id = R.id.school_view;
                                    TextView schoolView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (schoolView != null) {
                                        id = R.id.start_img;
                                        DhImageView startImg = (DhImageView) ViewBindings.findChildViewById(view, id);
                                        if (startImg != null) {
                                            // The layout's root must be a FrameLayout for this
                                            // cast to work.
                                            binding = new ActivityMainBinding((FrameLayout) view, aboutImg, helpImg, loadingLayout,
                                                    loadingProgressBar, loadingTextView, myAccountLayout,
                                                    myAccountView, schoolView, startImg);
                                            dbHelper = new DbHelper(getApplicationContext());
                                            setContentView(binding.root);

                                            binding.startImg.setonClick(clickListener);
                                            binding.aboutImg.setonClick(clickListener);
                                            binding.helpImg.setonClick(clickListener);

                                            // A newer instance overwrites this value, which is why
                                            // onDestroy clears it only when it still matches.
                                            sharedDialog = handler;

                                            // This runs on every creation, but after the first
                                            // call the initialized flag makes later calls log a
                                            // line and return.
                                            initCrashReport(getApplicationContext());

                                            // A missing key counts as "0" here, so a fresh install
                                            // also opens the privacy screen, on top of this
                                            // activity.
                                            if(PrefsUtil.getString(getApplicationContext(), "piv", "0").equals("0")){
                                                Intent intent = new Intent(getApplicationContext(), PrivacyActivity.class);
                                                startActivity(intent);
                                            }

                                            binding.myAccountLayout.setOnClickListener(new MenuClickListener(this, 0));
                                            // The stored token and login flag are dropped each
                                            // time, so the user counts as logged out until the
                                            // login below runs.
                                            PrefsUtil.putString(getApplicationContext(), "token", "");
                                            PrefsUtil.putString(getApplicationContext(), "isLogin", "0");

                                            String username = PrefsUtil.getString(getApplicationContext(), "username", "");
                                            String code     = PrefsUtil.getString(getApplicationContext(), "code", "");


                                            // Both values are needed. For example, username "a"
                                            // with an empty code skips login, and the user stays
                                            // logged out.
                                            if(!username.isEmpty() && !code.isEmpty()){
                                                login(username, code);
                                            }
                                            // Returning skips the exception below, which is
                                            // reached only when a lookup returns null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that failed. For example, if school_view is missing, the message
        // names R.id.school_view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化崩溃上报（调试模式）
     */
    private void initCrashReport(Context applicationContext) {
        // A null context registers and starts nothing.
        if (applicationContext == null) {
            return;
        }
        CrashModule crashModule = ModuleHolder.crashModule;
        // The id is set before registration because moduleSwitch.isEnabled keys off it further
        // down.
        crashModule.id = 1004;
        ArrayList modules;
        synchronized (ModuleRegistry.class) {
            modules = ModuleRegistry.modules;
            // The module is one static instance, so this check stops it being added again when the
            // activity is recreated.
            if (!modules.contains(crashModule)) {
                modules.add(crashModule);
            }
        }
        // The rest of the setup runs while holding the ModuleRegistry lock. The ModuleManager,
        // StoreManager and UploadManager locks are always taken inside it, never the other way
        // round.
        synchronized (ModuleRegistry.class) {
            if (ModuleRegistry.initialized) {
                BuglyLogger.log(2, "[init] initial Multi-times, ignore this.");
                return;
            }
            // The flag is set before any of the steps below. If a step later returns early or
            // throws, the next call still takes the early-return path and does not retry.
            ModuleRegistry.initialized = true;
            ModuleRegistry.debug = true;
            BuglyLogger.enabled = true;
            BuglyLogger.log(2, "Bugly debug\u6a21\u5f0f\u5f00\u542f\uff0c\u8bf7\u5728\u53d1\u5e03\u65f6\u628aisDebug\u5173\u95ed\u3002 -- Running in debug model for 'isDebug' is enabled. Please disable it when you release.");
            BuglyLogger.log(3, "--------------------------------------------------------------------------------------------");
            BuglyLogger.log(2, "Bugly debug\u6a21\u5f0f\u5c06\u6709\u4ee5\u4e0b\u884c\u4e3a\u7279\u6027 -- The following list shows the behaviour of debug model: ");
            BuglyLogger.log(2, "[1] \u8f93\u51fa\u8be6\u7ec6\u7684Bugly SDK\u7684Log -- More detailed log of Bugly SDK will be output to logcat;");
            BuglyLogger.log(2, "[2] \u6bcf\u4e00\u6761Crash\u90fd\u4f1a\u88ab\u7acb\u5373\u4e0a\u62a5 -- Every crash caught by Bugly will be uploaded immediately.");
            BuglyLogger.log(2, "[3] \u81ea\u5b9a\u4e49\u65e5\u5fd7\u5c06\u4f1a\u5728Logcat\u4e2d\u8f93\u51fa -- Custom log will be output to logcat.");
            BuglyLogger.log(3, "--------------------------------------------------------------------------------------------");
            BuglyLogger.log(5, "[init] Open debug mode of Bugly.");
            BuglyLogger.log(0, " crash report start initializing...");
            BuglyLogger.log(5, "[init] Bugly start initializing...");
            BuglyLogger.log(0, "[init] Bugly complete version: v%s", "4.1.9.3");

            Context context = BuglyUtils.getApplicationContext(applicationContext);
            ComInfoManager appInfo = ComInfoManager.get(context);
            appInfo.refresh();
            DeviceInfo.init(context);
            // These three singletons are created lazily, once each. ModuleManager and
            // UploadManager share the same registry list.
            synchronized (ModuleManager.class) {
                if (ModuleManager.instance == null) {
                    ModuleManager.instance = new ModuleManager(context, modules);
                }
            }
            synchronized (StoreManager.class) {
                if (StoreManager.instance == null) {
                    StoreManager.instance = new StoreManager(context);
                }
            }
            synchronized (UploadManager.class) {
                if (UploadManager.instance == null) {
                    UploadManager.instance = new UploadManager(context, modules);
                }
            }
            ModuleSwitch moduleSwitch = ModuleSwitch.get(context);
            List closedModules = appInfo.closedModules;
            // If the app info marks this module as closed, setup stops before the app ID, module
            // init, crash handler and upload task, and initialized stays true.
            if (closedModules != null && closedModules.contains("bugly")) {
                return;
            }
            appInfo.appId = "YOUR_BUGLY_APP_ID";
            // The app ID is stored both as a field and under the "APP_ID" key.
            appInfo.putValue("APP_ID", "YOUR_BUGLY_APP_ID");
            BuglyLogger.log(0, "[param] Set APP ID:%s", "YOUR_BUGLY_APP_ID");
            // ModuleRegistry.modules is the same list as the local modules variable.
            for (int i = 0; i < ModuleRegistry.modules.size(); i++) {
                // Each module's init has its own try block, so a Throwable from one module is
                // logged and the loop goes on to the next.
                try {
                    if (moduleSwitch.isEnabled(((CrashModule) ModuleRegistry.modules.get(i)).id)) {
                        ((CrashModule) ModuleRegistry.modules.get(i)).init(context);
                    }
                } catch (Throwable e) {
                    // The stack trace is printed only when the logger reports that it did not log
                    // the error.
                    if (!BuglyLogger.logError(2, e)) {
                        e.printStackTrace();
                    }
                }
            }
            // CrashHandler keeps its own flag, so only the first caller installs the collector and
            // starts the handler.
            if (!CrashHandler.initialized) {
                CrashHandler.debuggable = ComInfoManager.get(context).debuggable;
                CrashHandler.handler = new CrashCollector(context, CrashHandler.debuggable);
                CrashHandler.initialized = true;
                CrashHandler.start(context);
            }
            UploadManager uploadManager = UploadManager.getInstance();
            // A zero delay still queues the task on the handler's looper, so it runs later on that
            // thread instead of inside this call.
            uploadManager.handler.postDelayed(new DispatchTask(2, uploadManager), 0L);
            BuglyLogger.log(5, "[init] Bugly initialization finished.");
        }
    }

    /**
     * Clears sharedDialog unless a newer MainActivity has replaced it, so the static field does not
     * keep this destroyed activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (sharedDialog == handler) {
            sharedDialog = null;
        }
    }

    /**
     * 显示加载提示(已包含show)
     */
    @Override
    public final void showLoading(String text) {
        // This expects onCreate to have finished; before that, binding is null.
        binding.loadingTextView.setText(text);
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        // GONE also removes the overlay from layout, not only from view.
        binding.loadingLayout.setVisibility(View.GONE);
    }

    /**
     * This is created once when the class loads and is shared by all instances.
     */
    public static UserInfo sharedState = new UserInfo();
    public static DispatchHandler sharedDialog;

    public final void login(String username, String  password){
        // The flags are reset before the request, so if the request fails the user stays logged
        // out.
        PrefsUtil.putString(getApplicationContext(), "isLogin", "0");
        PrefsUtil.putString(getApplicationContext(), "isShare", "0");
        PrefsUtil.putString(getApplicationContext(), "token", "");

        // The overlay stays visible until something calls hideLoading; nothing in this method
        // does.
        showLoading("登录中");

        ApiCallback callback = new ApiCallback(this,username,password,1);

        ArrayList files = new ArrayList<>();
        LinkedHashMap fields = new LinkedHashMap<>();
        // The password is sent under "code", the same name as the stored value that onCreate
        // passes in as the password.
        fields.put("code", password);
        fields.put("username", username);

        new HttpClient(new HttpRequest("https://www.appsite.example/MmOPEZoLHr.php/api/userLogin", fields,null,files)).execute(callback);
    }

}
