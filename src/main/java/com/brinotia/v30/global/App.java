/*
 * Sets up process-wide services once, when the application process starts, and holds state that
 * screens reach through the Application object. onCreate first saves this instance for getContext.
 * It then installs the OkGo-backed HTTP loader, registers the three LoadSir state pages and
 * initialises the NetEase IM client and its UI kit. The track client and its preferences stay null
 * until initLBS is called.
 */
package com.brinotia.v30.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.trace.LBSTraceClient;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.httploader.okgo.OkgoHttpLoader;
import com.kingja.loadsir.core.LoadSir;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.pelviza.baselibrary.base.BaseAPP;

/**
 * Application: 初始化网络请求、加载状态页和云信，并保存车辆轨迹(鹰眼)的全局配置
 */
public class App extends BaseAPP {
    /**
     * Assigned in onCreate, so getContext returns null only if called before the application has
     * been created.
     */
    private static Context context;

    /**
     * 鹰眼轨迹服务ID
     */
    public long serviceId = 1;

    /**
     * 轨迹实体名称，车辆定位页面设置为车牌号
     */
    public String entityName = "v30";

    /**
     * 轨迹服务客户端，initLBS之后可用
     */
    public LBSTraceClient mClient;

    /**
     * 轨迹服务的开启状态，保存在track_conf中
     */
    public SharedPreferences trackConf;

    /**
     * Starts false on every process start; nothing here reads it back from trackConf.
     */
    public boolean isTraceStarted = false;

    public boolean isGatherStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved before any other setup step, so every later step can already use getContext.
        context = this;
        // 网络请求交给OkGo
        HttpLoaderStratergy.getLoader().setStratergy(new OkgoHttpLoader(this));
        // 加载、错误、空数据三种状态页
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .commit();
        // 云信
        NIMClient.init(this, null, null);
        // Runs after NIMClient.init, keeping the client setup ahead of the UI kit.
        NimUIKit.init(this);
    }

    /**
     * The Application itself, so callers may cast it to App.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 初始化轨迹服务，车辆监管页面进入时调用
     */
    public void initLBS() {
        // Each call builds a new client and replaces any earlier one in mClient.
        mClient = new LBSTraceClient(this);
        trackConf = getSharedPreferences("track_conf", MODE_PRIVATE);
    }
}
