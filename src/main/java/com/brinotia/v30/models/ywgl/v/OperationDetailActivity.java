/*
 * Shows one duty log fetched by the id in the launching intent, lets permitted users edit or
 * delete it, and lets the named next keeper confirm the handover. The presenter created in
 * initData does the network work and hands results back through the public show, delete and upload
 * methods. The activity holds the chosen times, department and three people as id strings that
 * stay empty until set. Selections must follow the order department, watch keeper, supervisor,
 * successor. Saving uploads any newly picked images, joins every image path into one
 * comma-separated string and submits the whole record through the presenter.
 */
package com.brinotia.v30.models.ywgl.v;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.adpter.SenderAdapter;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.me.m.UploadIconResult;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.ywgl.adapter.GridImageAdapter;
import com.brinotia.v30.models.ywgl.m.FullyGridLayoutManager;
import com.brinotia.v30.models.ywgl.m.OperationDetailModel;
import com.brinotia.v30.models.ywgl.p.OperationDetailPresenter;
import com.brinotia.v30.ui.TwoButtonDialog;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OnClickListener so one onClick switch serves edit, save, delete and every picker
 * field; the picker fields get this listener only when edit mode begins.
 */
public class OperationDetailActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText etCondition;
    private EditText etSuggestion;
    private RecyclerView rvPicture;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvDepartment;
    private TextView tvWatch;
    private TextView tvSatrap;
    private TextView tvSuccessor;
    private Button btSave;

    /**
     * Content view of the single shared PopupWindow; each picker looks up the same list view in it
     * and replaces its adapter and item-click handler.
     */
    private View pop;
    /**
     * Reused by all four pickers, so only one dropdown is open at a time and the most recently
     * opened picker's listener decides what a tap stores.
     */
    private PopupWindow popupWindow;

    private List<FactoryListModel.FactoryInfo> factoryList;//所属部门集合
    private List<RecipientModel.DataBean> operatorList;//值班人集合
    /**
     * People list last passed to showOperators or showOperatorPop; the supervisor and successor
     * pickers both read it, so it must be set before either opens.
     */
    private List<RecipientModel.DataBean> data;

    /**
     * Selected values start as empty strings, not null, because isFill and the onClick guards
     * compare them with "" through TextUtils.equals.
     */
    private String startTimes = "";
    private String endTimes = "";
    private String departmentId = "";
    private String watchId = "";
    private String satrapId = "";
    private String successorId = "";
    /**
     * Captured from the two text fields at save time and sent by both submit paths.
     */
    private String condition;
    private String suggestion;

    /**
     * Created in initData; every request for the detail, people lists, submit, delete and confirm
     * goes through it.
     */
    private OperationDetailPresenter p;
    /**
     * Log id from the launching intent, passed unchanged to the load, submit, delete and confirm
     * calls.
     */
    private String dmId;

    private String userId;
    private String userDeptType;

    /**
     * Images in the grid, mixing entries built from the loaded log (marked checked) with newly
     * picked local files (unchecked); upLoadFiles tells them apart by that flag.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Style applied when previewing the images that came with the loaded log.
     */
    private int themeId = R.style.picture_default_style;
    /**
     * Server paths collected during a save; its size is compared with selectList to detect when
     * every image has a path.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Comma-joined result of getPath, sent as the file list; stays "" until getPath has run.
     */
    private String filesPath = "";
    /**
     * Reset at each upload run so that several failed uploads in one run raise only one error
     * toast and one popup toggle.
     */
    private boolean uploadFailed = false;
    /**
     * echoImgs entries of the loaded log, kept after the image list is built from them.
     */
    private List<String> strings;

    private LoadService loadService;
    private FrameLayout flButton;
    private TextView tvRight;
    /**
     * Loading popup created lazily by showUploading; each result method toggles it again to hide
     * it.
     */
    private BasePopupView popupView;
    private TextView toolbarTitle;
    private LinearLayout llContain;
    private RelativeLayout rlContent;
    /**
     * Storage permission is requested on every add tap; the album opens only when it is granted,
     * otherwise a short toast reports the refusal.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermission = new RxPermissions(OperationDetailActivity.this);
            //权限申请
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            showAlbum();
                        } else {
                            Toast.makeText(OperationDetailActivity.this, "拒绝", Toast.LENGTH_SHORT).show();

                        }
                    });
        }
    };

    @Override
    protected int getRootID() {
        return R.layout.activity_add_operation;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // Runs after toolbarTitle is found because initToolbar writes the title into it.
        initToolbar(toolbar);

        llContain = findViewById(R.id.ll_contain);
        rlContent = findViewById(R.id.rl_content);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);
        // LoadSir wraps rlContent, so showError, showEmpty, showSuccess and showLoading swap that
        // area's content rather than the whole screen.
        loadService = LoadSir.getDefault().register(rlContent);

        initView();
        //设置弹出布局
        LayoutInflater inflater = (LayoutInflater) this.
                getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so its root layout params are dropped and the PopupWindow
        // below decides its size.
        pop = inflater.inflate(R.layout.fac_popup, null, false);

        // Built focusable so it takes input while shown; the MATCH_PARENT width is overwritten by
        // each picker with its anchor field's width.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

    }


    /**
     * Binds views and leaves the screen read-only: save hidden, text fields unfocusable, and the
     * picker fields without click listeners until isEditor runs.
     */
    private void initView() {
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvDepartment = findViewById(R.id.tv_department);
        tvWatch = findViewById(R.id.tv_watch);
        tvSatrap = findViewById(R.id.tv_satrap);
        tvSuccessor = findViewById(R.id.tv_successor);
        etCondition = findViewById(R.id.et_condition);
        etSuggestion = findViewById(R.id.et_suggestion);
        btSave = findViewById(R.id.bt_save);
        rvPicture = findViewById(R.id.rv_picture);
        flButton = findViewById(R.id.fl_button);
        tvRight = findViewById(R.id.tv_right);

        tvRight.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space in the layout while the screen is
        // read-only.
        btSave.setVisibility(View.INVISIBLE);
        flButton.setOnClickListener(this);
        btSave.setOnClickListener(this);

        //禁止设置可点击
        etSuggestion.setFocusable(false);
        etCondition.setFocusable(false);
        AutoUtils.auto(flButton);
        // Three columns for the picture grid; the adapter is built here but attached to the list
        // only by initWidget or showOperationDetail.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rvPicture.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);

    }

    /**
     * Called when edit mode starts; switches the grid adapter to editable mode with a cap of nine
     * images and attaches it.
     */
    private void initWidget() {
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        adapter.setIsEditor(true);
        rvPicture.setAdapter(adapter);

        // Previews by media kind, with 1 image, 2 video and 3 audio as returned by pictureToVideo;
        // the size check keeps an empty list from being indexed.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(OperationDetailActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(OperationDetailActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(OperationDetailActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the gallery for images only with multiple choice, limited to the room left under nine;
     * with 4 images listed, at most 9 - 4 = 5 more can be picked. Compression is on, which gives
     * each pick the compressPath that upLoadFiles sends, and the result returns through
     * onActivityResult with CHOOSE_REQUEST.
     */
    private void showAlbum() {
        PictureSelector.create(OperationDetailActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9 - selectList.size())
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(false)
                .glideOverride(200, 200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save://保存
                saveEditor();
                break;
            // Unlocks the fields, attaches the editable grid and swaps the edit button for the
            // save button.
            case R.id.fl_button://编辑
                isEditor();
                initWidget();
                flButton.setVisibility(View.GONE);
                btSave.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_department://部门
                hideKeyBoard();
                showFactorySelector();
                break;
            case R.id.tv_end_time://结束时间
                hideKeyBoard();
                showTimeSelectorOfEnd();
                break;
            // The delete action, made visible by showOperationDetail only for permitted users.
            case R.id.tv_right:
                isDelete();
                break;
            case R.id.tv_satrap://现场主管
                hideKeyBoard();
                // Each people picker refuses with a toast and breaks out until the previous choice
                // exists, enforcing department, then watch keeper, then supervisor, then
                // successor.
                if (TextUtils.equals("", watchId)) {
                    T.showToast(this, "请先选择值班人员");
                    break;
                }
                showSatrapPop();
                break;
            case R.id.tv_start_time://开始时间
                hideKeyBoard();
                showTimeSelectorOfStart();
                break;
            case R.id.tv_successor://接班人
                hideKeyBoard();
                if (TextUtils.equals("", satrapId)) {
                    T.showToast(this, "请先选择现场主管");
                    break;
                }
                showSuccessorPop();
                break;
            case R.id.tv_watch://值班人
                hideKeyBoard();
                if (TextUtils.equals("", departmentId)) {
                    T.showToast(this, "请先选择所属部门！");
                    break;
                }
                showOperatorSelector();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first; only the yes button starts deletion, and the message text is
     * styled after the dialog is shown.
     */
    private void isDelete() {
        TwoButtonDialog dialog = new TwoButtonDialog(this);

        dialog.setMessage("提示：是否删除值班日志？");
        dialog.show();
        dialog.setFoucus(false);
        dialog.messageTv.setTextSize(16);
        // 对提示文本内容居中
        dialog.messageTv.setGravity(Gravity.CENTER);
        // 确定按钮事件
        dialog.setYesOnclickListener("确定", new TwoButtonDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteOperation();
            }
        });
        dialog.setNoOnclickListener("取消", new TwoButtonDialog.OnNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the loading popup; deleteSuccess or deleteError later hides it and closes the screen.
     */
    private void deleteOperation() {
        showUploading();
        p.deleteOperation(dmId);
    }

    //接班人选择弹出框
    private void showSuccessorPop() {
        // Lists the people in data under the successor field; choosing one sets its name and id,
        // restores full opacity and closes the popup.
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        addBackground();
        popupWindow.setWidth(tvSuccessor.getWidth());
        popupWindow.showAsDropDown(tvSuccessor, 0, 0);

        SenderAdapter adapter = new SenderAdapter(OperationDetailActivity.this, data);
        popFac.setAdapter(adapter);

        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvSuccessor.setText(data.get(position).name);
            successorId = data.get(position).id;
            addBackground2();
            popupWindow.dismiss();
        });
        // Also registers the opacity restore for other ways of closing, such as a tap outside; it
        // is set after showing but before any dismissal can happen.
        dismiss();
    }

    /**
     * Same flow as the successor picker, storing the supervisor id; both read data, so they offer
     * the same people.
     */
    private void showSatrapPop() {
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        addBackground();
        popupWindow.setWidth(tvSatrap.getWidth());
        popupWindow.showAsDropDown(tvSatrap, 0, 0);

        SenderAdapter adapter = new SenderAdapter(OperationDetailActivity.this, data);
        popFac.setAdapter(adapter);

        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvSatrap.setText(data.get(position).name);
            satrapId = data.get(position).id;
            addBackground2();
            popupWindow.dismiss();
        });
        dismiss();
    }

    /**
     * Only stores the list without showing anything; the next supervisor or successor picker uses
     * it.
     */
    public void showOperators(List<RecipientModel.DataBean> data) {
        this.data = data;
    }


    /**
     * Only requests the department's default people; showOperatorPop is the method that displays
     * such a list under the watch field.
     */
    private void showOperatorSelector() {

        p.loadDefaultOperator(departmentId);

    }

    /**
     * Replaces data with the given list, so the supervisor and successor pickers afterwards offer
     * the same people as this watch-keeper list.
     */
    public void showOperatorPop(List<RecipientModel.DataBean> data) {
        this.data = data;
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        addBackground();
        popupWindow.setWidth(tvWatch.getWidth());
        popupWindow.showAsDropDown(tvWatch, 0, 0);

        SenderAdapter adapter = new SenderAdapter(OperationDetailActivity.this, data);
        popFac.setAdapter(adapter);

        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvWatch.setText(data.get(position).name);
            watchId = data.get(position).id;
            addBackground2();
            popupWindow.dismiss();
        });
        dismiss();
    }

    /**
     * Department picker over factoryList; a choice stores deptCode as departmentId and asks the
     * presenter for that department's people, leaving any people ids already chosen as they were.
     */
    private void showFactorySelector() {
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        addBackground();
        popupWindow.setWidth(tvDepartment.getWidth());
        popupWindow.showAsDropDown(tvDepartment, 0, 0);

        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this, factoryList);
        popFac.setAdapter(adapter);

        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvDepartment.setText(factoryList.get(position).deptName);
            departmentId = factoryList.get(position).deptCode;
            p.loadOperator(departmentId);
            popupWindow.dismiss();
            addBackground2();

        });
        dismiss();
    }

    /**
     * 结束时间选择
     */
    private void showTimeSelectorOfEnd() {
        // Calendar months are zero-based, so 0 is January and 11 is December; set() leaves the
        // millisecond field at its current value.
        Calendar startTime = Calendar.getInstance();
        startTime.set(2010, 0, 1, 0, 0, 0);
        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 30, 0, 0, 0);

        // Writes the same formatted string to the label and to endTimes, which isFill and submit
        // read.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
            tvEndTime.setText(getTime(date));
            endTimes = getTime(date);
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        // Opens on the current moment, not on the stored endTimes.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }

    /**
     * 开始时间选择
     */
    private void showTimeSelectorOfStart() {

        // Same range, fields and format as the end-time picker, storing into startTimes instead.
        Calendar startTime = Calendar.getInstance();
        startTime.set(2010, 0, 1, 0, 0, 0);
        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 30, 0, 0, 0);

        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
            tvStartTime.setText(getTime(date));
            startTimes = getTime(date);
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        // Opens on the current moment, not on the stored startTimes.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Builds a new formatter on every call in the default locale, producing year-month-day with
     * 24-hour time and seconds, separated by dashes and colons.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    //阴影
    private void addBackground() {
        // Makes the whole activity window 70% opaque while a dropdown is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void addBackground2() {
        // Restores full opacity; it can run twice per popup, once on item choice and once from the
        // dismiss listener, and both just set 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);

    }

    //弹窗关闭时恢复背景
    private void dismiss() {
        // Restores opacity whenever the popup closes by any route.
        popupWindow.setOnDismissListener(this::addBackground2);

    }

    //隐藏键盘
    private void hideKeyBoard() {
        // tvStartTime is used only for its window token, which any view in this window shares; the
        // null check covers getSystemService returning null.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(tvStartTime.getWindowToken(), 0);
        }
    }

    /**
     * Edit mode adds arrow and clock icons, makes both text fields editable by touch, and attaches
     * this onClick to the six picker fields, which had no listener before.
     */
    private void isEditor() {
        showArrows(tvDepartment);
        showArrows(tvWatch);
        showArrows(tvSatrap);
        showArrows(tvSuccessor);
        showTimeIcon(tvStartTime);
        showTimeIcon(tvEndTime);

        etSuggestion.setFocusable(true);
        etSuggestion.setFocusableInTouchMode(true);
        etCondition.setFocusable(true);
        etCondition.setFocusableInTouchMode(true);

        tvWatch.setOnClickListener(this);
        tvDepartment.setOnClickListener(this);
        tvSuccessor.setOnClickListener(this);
        tvSatrap.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    //箭头
    private void showArrows(TextView view) {
        // setCompoundDrawables draws nothing without bounds, so they are first set to the
        // drawable's own minimum size.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_pull);
        //设置drawable组件的边界 左上右下
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //设置图标，顺序：左上右下
        view.setCompoundDrawables(null, null, drawable, null);
    }

    //时间
    private void showTimeIcon(TextView view) {
        // Same steps as showArrows, with the clock icon.
        Drawable drawable = getResources().getDrawable(R.drawable.weight_icon_time);
        //设置drawable组件的边界
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //设置图标，顺序：左上右下
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Trims both texts, then validates; with pictures the record is submitted later from getPath,
     * without pictures it is submitted at once with the current filesPath.
     */
    private void saveEditor() {
        condition = etCondition.getText().toString().trim();
        suggestion = etSuggestion.getText().toString().trim();
        if (selectList.size() > 0) {

            if (isFill()) {
                return;
            }
            upLoadFiles();
        } else {
            if (isFill()) {
                return;
            }
            showUploading();
            p.submit(dmId, departmentId, condition, endTimes, watchId,
                    successorId, startTimes, satrapId, suggestion, filesPath);
        }
    }

    /**
     * 提交添加的值班日志
     */
    private void upLoadFiles() {
        // Each run starts from an empty path list and a cleared failure flag.
        path.clear();
        uploadFailed = false;
        L.e("selected==" + new Gson().toJson(selectList) + ";;;" + selectList.size());

        showUploading();
        // Checked entries came from the loaded log and reuse their stored server path (cutPath);
        // unchecked ones are new local files, uploaded from their compressed copy.
        for (LocalMedia media : selectList) {

            if (!media.isChecked()) {


                File file = new File(media.getCompressPath());
                // Uploads one file as form field "file" with the saved token as Authorization;
                // replies can arrive in any order, so path follows completion order, not list
                // order.
                OkGo.<UploadIconResult>post("http://uploads.example:8765/api/tool/oss/upload")
                        .tag(this)
                        .headers("Authorization", SPHelper.getInstance().getToken(App.getContext()))
                        .params("file", file)
                        .execute(new JsonCallback<UploadIconResult>(UploadIconResult.class) {
                            @Override
                            public void onSuccess(Response<UploadIconResult> response) {
                                L.e("data" + response.body().data);
                                path.add(response.body().data);
                                // Submission waits for the last reply: with 2 loaded and 1 new
                                // image the loop leaves path at 2 of 3, and this success raises it
                                // to 3, clears the picker's cache directory and calls getPath.
                                if (path.size() == selectList.size()) {
                                    PictureFileUtils.deleteCacheDirFile(OperationDetailActivity.this);
                                    getPath();
                                }

                            }

                            @Override
                            public void onError(Response<UploadIconResult> response) {
                                super.onError(response);
                                // Only the first failure in a run hides the loading popup and
                                // toasts; path then stays short of selectList in that run, so
                                // getPath is not reached.
                                if (!uploadFailed) {
                                    uploadFailed = true;
                                    showUploadIconError();
                                }
                            }
                        });

            } else {
                path.add(media.getCutPath());

            }
        }
        // Covers runs where every image was already on the server and no request was sent, so path
        // is full right after the loop.
        if (path.size() == selectList.size()) {
            getPath();
        }
    }

    /**
     * 获取值班日志文件的路径
     */
    private void getPath() {
        // Rebuilds filesPath from scratch with commas between entries: ["a","b","c"] gives "a,b,c"
        // and an empty list gives "".
        filesPath = "";
        L.e("data==" + new Gson().toJson(path));
        for (int i = 0; i < path.size(); i++) {
            if (i == path.size() - 1) {
                filesPath += path.get(i);
            } else {
                filesPath += path.get(i) + ",";
            }
        }
        L.e("最终filePath==" + filesPath);
        // Checks the fields again before the delayed submit that follows the asynchronous uploads.
        if (isFill()) {
            return;
        }
        p.submit(dmId, departmentId, condition, endTimes, watchId,
                successorId, startTimes, satrapId, suggestion, filesPath);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        userDeptType = SPHelper.getInstance().getUserDeptType(this);
        userId = SPHelper.getInstance().getUserId(this);
        // Read from the launching intent; a missing extra yields null, which is passed on to the
        // presenter as is.
        dmId = getIntent().getStringExtra("dmId");
        L.e("dmid==" + dmId);

        p = new OperationDetailPresenter(this);
        p.loadDetail(dmId);


    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("值班日志详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow finishes the activity without saving.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * Fills the screen from a loaded log. Dept type "3" or being the log's keeper shows delete and
     * edit; being the next keeper while meetClassState is 0 shows a confirm-handover button.
     */
    public void showOperationDetail(OperationDetailModel.DataBean data) {
        showSuccess();
        if (TextUtils.equals("3", userDeptType) || TextUtils.equals(userId, data.dmKeeper)) {
            tvRight.setText("删除");
            tvRight.setVisibility(View.VISIBLE);
            flButton.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
            flButton.setVisibility(View.GONE);

        }
        if (data.dmNextKeeper.equals(SPHelper.getInstance().getUserId(this))
                && data.meetClassState == 0) {
            btSave.setVisibility(View.VISIBLE);
            btSave.setText("确认接班");
            // This lambda replaces the listener set in initView, so in this state the button
            // confirms the handover instead of saving.
            btSave.setOnClickListener(v -> p.sure(dmId));
        }

        // Departments and people come from OperationManagerActivity's static lists; both must be
        // non-null here, or the loops below throw.
        factoryList = OperationManagerActivity.factoryList;
        operatorList = OperationManagerActivity.operatorList;
        L.e("人员=" + new Gson().toJson(operatorList));
        tvStartTime.setText(data.dmStartTime);
        tvEndTime.setText(data.dmEndTime);

        startTimes = data.dmStartTime;
        endTimes = data.dmEndTime;

        // Maps the log's department code to its name and loads that department's people;
        // departmentId is set only when a match exists.
        for (FactoryListModel.FactoryInfo info : factoryList
        ) {
            if (TextUtils.equals(data.creDept, info.deptCode)) {
                tvDepartment.setText(info.deptName);
                departmentId = data.creDept;
                p.loadOperator(departmentId);
            }
        }
        // Fills keeper, supervisor and successor from one list; a person missing from operatorList
        // leaves that id as "" and isFill then blocks saving.
        for (RecipientModel.DataBean bean : operatorList
        ) {
            if (TextUtils.equals(data.dmKeeper, bean.id)) {
                tvWatch.setText(bean.name);
                watchId = data.dmKeeper;
            }
            if (TextUtils.equals(data.dmSurpervisor, bean.id)) {
                tvSatrap.setText(bean.name);
                satrapId = data.dmSurpervisor;
            }
            if (TextUtils.equals(data.dmNextKeeper, bean.id)) {
                tvSuccessor.setText(bean.name);
                successorId = data.dmNextKeeper;
            }
        }
        // Hints are cleared so an empty value shows blank rather than prompt text.
        etCondition.setHint("");
        etCondition.setText(data.dmCondition);
        etSuggestion.setHint("");
        etSuggestion.setText(data.dmdSug);

        // echoImgs and dmdFiles are split in parallel: the echoImgs entry is displayed, and the
        // dmdFiles entry at the same index becomes cutPath, which upLoadFiles resubmits; dmdFiles
        // needs at least as many entries as echoImgs.
        if (data.echoImgs != null) {
            String[] split = data.echoImgs.split(",");
            strings = new ArrayList<>(Arrays.asList(split));
            String[] split1 = data.dmdFiles.split(",");
            List<String> strings1 = new ArrayList<>(Arrays.asList(split1));
            for (int i = 0; i < strings.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setCompressed(true);
                media.setCompressPath(strings.get(i));
                media.setPath(strings.get(i));
                media.setCutPath(strings1.get(i));
                media.setPictureType("image/jpeg");
                media.setMimeType(PictureMimeType.ofImage());
                media.setWidth(3300);
                // Marks the entry as already on the server so upLoadFiles takes its cutPath
                // instead of uploading it.
                media.setChecked(true);
                media.setHeight(4160);
                selectList.add(media);
            }

            // Attached here in read-only mode with its own themed preview; initWidget reattaches
            // it as editable when edit mode starts.
            adapter.setSelectMax(9);
            adapter.setList(selectList);
            rvPicture.setAdapter(adapter);

            adapter.setOnItemClickListener((position, v) -> {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(OperationDetailActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(OperationDetailActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(OperationDetailActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result appends the picks to the existing list; a cancelled one
        // leaves it unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(images);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
        L.e("local==" + new Gson().toJson(selectList));
    }

    /**
     * Returns true when something is missing, toasting only the first gap in the order start time,
     * end time, department, keeper, supervisor, successor.
     */
    private boolean isFill() {
        if (TextUtils.equals("", startTimes)) {
            T.showToast(this, "请选择开始时间");
            return true;
        }
        if (TextUtils.equals("", endTimes)) {
            T.showToast(this, "请选择结束时间");
            return true;
        }
        if (TextUtils.equals("", departmentId)) {
            T.showToast(this, "请选择所属部门");
            return true;
        }
        if (TextUtils.equals("", watchId)) {
            T.showToast(this, "请选择值班人");
            return true;
        }
        if (TextUtils.equals("", satrapId)) {
            T.showToast(this, "请选择现场主管");
            return true;
        }
        if (TextUtils.equals("", successorId)) {
            T.showToast(this, "请选择接班人");
            return true;
        }
        return false;
    }


    /**
     * Hides the loading popup, reports success and closes the screen.
     */
    public void showUploadIconSuccess() {
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(this, "值班日志上传成功");
        finish();

    }

    public void deleteSuccess() {
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(this, "值班日删除成功");
        finish();

    }

    /**
     * Closes the screen on failure too, after the toast.
     */
    public void deleteError() {
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(this, "值班日志删除失败,请检查网络状况后重试");
        finish();

    }

    /**
     * Creates the loading popup once and reuses it; toggle shows it here and the result methods
     * toggle it off again.
     */
    public void showUploading() {
        if (popupView == null) {
            popupView = new XPopup.Builder(this)
                    .asLoading("正在上传值班日日志");
        }
        popupView.toggle();

    }

    /**
     * Leaves the screen open with the chosen values, so saving can be retried.
     */
    public void showUploadIconError() {
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(this, "值班日志上传失败,请检查网络状况后重试");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // p stays null if initData never ran; the presenter's teardown runs after the activity's
        // own.
        if (p != null) {
            p.onDestroy();
        }
    }


}
