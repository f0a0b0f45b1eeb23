/*
 * Shows a factory's workshops as a list and renders the selected workshop's panorama image in a GL
 * view inside a LoadSir-managed container. initData creates the presenter and requests the
 * workshop list. showWorkShopList then loads the first image and wires the list clicks that switch
 * the image and the workshop id. A data button opens a panel that polls live data: each successful
 * non-null response schedules the next request a minute later. Hiding the panel, opening the list
 * panel, onStop and onDestroy remove the pending refresh. The factory id comes from the launching
 * intent.
 */
package com.brinotia.v30.models.monitor_pano.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_panorama.GLPanorama;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorpanoActivityRootBinding;
import com.brinotia.v30.models.monitor_pano.adapter.MonitorPanoAdapter;
import com.brinotia.v30.models.monitor_pano.adapter.PanoDataAdapter;
import com.brinotia.v30.models.monitor_pano.m.MonitorPanoModel;
import com.brinotia.v30.models.monitor_pano.m.WorkShopModel;
import com.brinotia.v30.models.monitor_pano.p.MonitorPanoPresenter;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.pelviza.baselibrary.base.BaseBindingActivity;

import java.util.List;

public class MonitorPanoBindingActivity extends BaseBindingActivity<MonitorpanoActivityRootBinding> {

    private MonitorpanoActivityRootBinding binding;
    private MonitorPanoPresenter presenter;
    private String factoryId;
    private LoadService loadService;
    private RelativeLayout llDialog;
    private ListView lvData;
    private TextView tvDescribe;
    private Button btData;
    /**
     * Workshop id sent with every live-data request. It stays "1" until a list item is clicked,
     * and the refresh runnable reads it at run time, so a click changes what the next refresh
     * fetches.
     */
    private String manageId = "1";
    /**
     * Pause in milliseconds between a successful live-data response and the next request, i.e. 60
     * seconds.
     */
    private static final int DELAY_MILLIS = 60000;

    /**
     * Created while the activity is built on the main thread, so the runnable also runs there.
     */
    private Handler handler = new Handler();
    // Reloads the live data of the selected workshop
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            presenter.loadPhotoData(manageId, factoryId);
        }
    };
    private String describe;
    private TextView tvAllData;
    /**
     * Set in onStop and cleared in onRestart; keeps a response that arrives while the activity is
     * stopped from scheduling another refresh.
     */
    private boolean stopped;


    /**
     * Starts the screen without a factoryId extra, so initData reads null for factoryId when it is
     * started this way.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MonitorPanoBindingActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.monitorpano_activity_root;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, final MonitorpanoActivityRootBinding binding) {

        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);
        this.binding = binding;
        final RelativeLayout rlBack = binding.rlBack;
        // The workshop list panel starts hidden; btList toggles it with the scale animation.
        rlBack.setVisibility(View.GONE);
        btData = binding.btData;
        tvAllData = binding.tvAllData;
        binding.btList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(rlBack);
            }
        });
        binding.btData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the panel state. While it holds the first text, the
                // data panel is hidden, so a click opens it, closes the list panel if it is open
                // and starts polling. Otherwise the click hides the panel and removes the pending
                // refresh.
                if (TextUtils.equals("显示整体数据", binding.btData.getText())) {
                    binding.btData.setText("隐藏数据");
                    if (rlBack.getVisibility() == View.VISIBLE) {
                        close(rlBack);
                    }
                    startDialog(binding);
                } else {
                    binding.btData.setText("显示整体数据");
                    binding.llDialog.setVisibility(View.GONE);
                    L.e("停止定时刷新");
                    handler.removeCallbacks(runnable);

                }
            }
        });
    }

    /**
     * Caches the panel views that showPanoData needs; they stay null until the data panel is
     * opened for the first time.
     */
    private void startDialog(MonitorpanoActivityRootBinding binding) {
        llDialog = binding.llDialog;
        tvDescribe = binding.tvDescribe;
        lvData = binding.lvData;
        L.e("开始定时刷新");
        // Both the posted runnable and the direct call below send a live-data request for the
        // current manageId.
        handler.postDelayed(runnable, 0);
        L.e("manageId" + manageId);

        presenter.loadPhotoData(manageId, factoryId);
    }

    public void showPanoData(MonitorPanoModel model) {
        // A response that lands after the panel was hidden is dropped here. That also ends the
        // polling chain, since this method is the only place that posts the 60-second refresh.
        if (TextUtils.equals("显示整体数据", btData.getText())) {
            return;
        }
        llDialog.setVisibility(View.VISIBLE);
        // A null model shows the selected workshop's description text instead of the list and
        // schedules no further refresh. Errors go to showError through the presenter and also end
        // the chain.
        if (model == null) {
            lvData.setVisibility(View.GONE);
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(describe);
        } else {
            List<MonitorPanoModel.DataBean> data = model.data;
            tvDescribe.setVisibility(View.GONE);
            PanoDataAdapter adapter = new PanoDataAdapter(this, data);
            lvData.setAdapter(adapter);
            lvData.setVisibility(View.VISIBLE);
            // Example: a response handled at time t posts the next request for t plus 60000 ms,
            // unless onStop has already set stopped.
            if (!stopped) {
                L.e("开始定时刷新");
                handler.postDelayed(runnable, DELAY_MILLIS);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, final MonitorpanoActivityRootBinding binding) {
        presenter = new MonitorPanoPresenter(this);
        factoryId = getIntent().getStringExtra("factoryId");
        presenter.loadWorkShopList(factoryId);
        // The reload listener on the error view retries only the workshop list request.
        loadService = LoadSir.getDefault().register(binding.flContainer, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadWorkShopList(factoryId);
            }
        });
    }


    /**
     * Opening the list panel hides the data panel, resets the button label and removes the pending
     * refresh, so this path never leaves both panels shown.
     */
    private void toggle(RelativeLayout rlBack) {
        if (rlBack.getVisibility() == View.VISIBLE) {
            close(rlBack);
        } else if (View.GONE == rlBack.getVisibility()) {
            open(rlBack);
            if (llDialog != null && llDialog.getVisibility() == View.VISIBLE) {
                llDialog.setVisibility(View.GONE);
                btData.setText("显示整体数据");
                L.e("停止定时刷新");
                handler.removeCallbacks(runnable);
            }
        }
    }

    private void open(View rlBack) {
        rlBack.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);

        // Scales the height from 0 to full over 200 ms around a top-centre pivot (x 0.5, y 0 of
        // the view), so the panel unrolls downwards.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(200);

        animationSet.addAnimation(scaleAnimation);

        rlBack.startAnimation(animationSet);
    }

    private void close(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        // Mirror of open: the height scales from full to 0 around the same top-centre pivot over
        // 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        scaleAnimation.setDuration(200);

        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
        view.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.e("停止定时刷新");
        // Removes any pending refresh before the presenter ends its requests.
        handler.removeCallbacks(runnable);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.e("停止定时刷新");
        // Setting stopped as well as removing the callback covers a response still in flight,
        // which would otherwise repost the refresh.
        stopped = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stopped = false;
        // Polling resumes at once only if the data panel was open when the activity stopped;
        // llDialog is null until the panel has been opened once.
        if (llDialog != null && llDialog.getVisibility() == View.VISIBLE) {
            L.e("onStart(),开始定时刷新");
            handler.postDelayed(runnable, 0);
        }
    }

    public void showWorkShopList(final WorkShopModel data) {
        // Only the first workshop's image is shown at start. An empty workShopList gives no
        // URL, so the load fails.
        String imageUrl = data.workShopList.isEmpty() ? null : data.workShopList.get(0).imageUrl;
        // Disk caching is off, so each panorama image is fetched again rather than read from
        // Glide's disk cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showSuccess();
                        GLPanorama mgl = new GLPanorama(MonitorPanoBindingActivity.this);
                        mgl.setGLPanorama(resource);
                        // Old views are removed before adding, as in the click handler below.
                        binding.flContainer.removeAllViews();
                        binding.flContainer.addView(mgl);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showError();
                    }
                });

        final List<WorkShopModel.WorkShopListBean> workShopList = data.workShopList;
        MonitorPanoAdapter adapter = new MonitorPanoAdapter(this, workShopList);
        binding.lvMonitor.setAdapter(adapter);
        binding.lvMonitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click updates the id and description used by later live-data requests and by
                // null responses, and puts the workshop name on tvAllData. A running refresh keeps
                // its schedule and picks up the new id.
                manageId = data.workShopList.get(position).manageId;
                describe = data.workShopList.get(position).describe;
                tvAllData.setText(data.workShopList.get(position).name);

                L.e("开始加载");
                // The loading state stays until the new image arrives or fails to load.
                showLoading();
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(MonitorPanoBindingActivity.this)
                        .asBitmap()
                        .apply(options)
                        .load(workShopList.get(position).imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                L.e("加载完成");
                                binding.flContainer.removeAllViews();
                                GLPanorama mgl = new GLPanorama(MonitorPanoBindingActivity.this);
                                mgl.setGLPanorama(resource);
                                binding.flContainer.addView(mgl);
                                showSuccess();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                showError();
                            }
                        });
            }
        });
    }

    /**
     * These three swap the LoadSir state of flContainer. loadService is only set in initData, so
     * they need initData to have run first.
     */
    public void showSuccess() {
        loadService.showSuccess();
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }
}
