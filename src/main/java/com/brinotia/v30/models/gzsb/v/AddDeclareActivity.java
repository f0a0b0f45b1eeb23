/*
 * Runs a form for filing a fault declaration with a title, a description, a time, a department, a
 * recipient and up to nine images. The inputs must be filled in order: the time picker needs a
 * title, the department list needs a time, and the recipient list needs a department, and save
 * checks all four again. On save, each selected image's compressed file is posted on its own, and
 * the returned paths are joined with commas once all have arrived. That string goes to
 * AddDeclarePresenter.submitDeclare along with the other fields, and with no images the submit
 * happens at once. cacheFactoryData and showRecipientPop are not called within this class; they
 * take in the department list and the recipient list loaded for a department.
 */
package com.brinotia.v30.models.gzsb.v;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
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
import com.brinotia.v30.models.gzsb.p.AddDeclarePresenter;
import com.brinotia.v30.models.me.m.UploadIconResult;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.ywgl.adapter.GridImageAdapter;
import com.brinotia.v30.models.ywgl.m.FullyGridLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One onClick handles the department, recipient, time and save views, branching on the view id.
 */
public class AddDeclareActivity extends MyBaseActivity implements View.OnClickListener {
    private TextView toolbarTitle;
    private EditText etTitle;
    private EditText etDescribe;
    private TextView tvTime;
    /**
     * Empty means no time chosen yet; the picker fills it as yyyy-MM-dd HH:mm:ss.
     */
    private String time = "";
    private TextView tvDepartment;
    /**
     * Holds the deptCode of the chosen department; it stays empty until a pick, which blocks the
     * recipient list.
     */
    private String departmentId = "";
    private TextView tvRecipient;
    private String recipientId = "";
    /**
     * Comma-joined server paths of uploaded images, rebuilt by getPath.
     */
    private String filesPath = "";
    private RecyclerView rvPictrue;
    private GridImageAdapter adapter;
    /**
     * The same list object is handed to the grid adapter, so appending here and notifying the
     * adapter refreshes the grid.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server paths in the order their uploads succeed, which need not match the selection order.
     */
    private List<String> path = new ArrayList<>();
    private Button btSave;
    private AddDeclarePresenter presenter;
    /**
     * One inflated layout shared by the department and recipient popups; each show swaps in a new
     * adapter.
     */
    private View pop;
    private PopupWindow popupWindow;
    /**
     * Stays null until cacheFactoryData supplies the list.
     */
    private List<FactoryListModel.FactoryInfo> factoryList;
    private BasePopupView popupView;
    /**
     * Title and description are kept in fields so getPath can still read them after the
     * asynchronous uploads finish.
     */
    private String title;
    private String describe;
    /**
     * Lets only the first failed upload in a batch close the loading popup and show the error
     * toast.
     */
    private boolean uploadFailed = false;

    @Override
    protected int getRootID() {
        return R.layout.activity_add_declare;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        RelativeLayout rlContain = findViewById(R.id.rl_contain);
        // Scales the views under rlContain against a 1080x1920 design size.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(rlContain);

        initView();
    }

    private void initView() {
        etTitle = findViewById(R.id.et_title);
        etDescribe = findViewById(R.id.et_describe);
        tvTime = findViewById(R.id.tv_declare_time);
        tvDepartment = findViewById(R.id.tv_department);
        tvRecipient = findViewById(R.id.tv_recipient);
        rvPictrue = findViewById(R.id.rv_picture);
        btSave = findViewById(R.id.bt_save);

        showArrows(tvRecipient);
        showArrows(tvDepartment);
        showTimeIcon(tvTime);

        tvDepartment.setOnClickListener(this);
        tvRecipient.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btSave.setOnClickListener(this);
        initWidget();
    }
    /**
     * init模块
     */
    private void initWidget() {
        // Lays out the image grid three per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rvPictrue.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Caps the grid at nine images, matching the 9 - selectList.size() quota in showAlbum.
        adapter.setSelectMax(9);
        adapter.setIsEditor(true);
        rvPictrue.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Guards against a click that arrives while the list is empty.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // Any code other than 1, 2 or 3 falls to default and opens nothing.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Opens the gallery only after write-storage permission is granted, and shows a toast on
        // refusal.
        RxPermissions rxPermission = new RxPermissions(AddDeclareActivity.this);
        rxPermission
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        showAlbum();
                    } else {
                        Toast.makeText(AddDeclareActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }
                });

    };

    private void showAlbum() {
        PictureSelector.create(AddDeclareActivity.this)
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the selection untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images =
                    PictureSelector.obtainMultipleResult(data);
            // Appends rather than replaces, so earlier picks stay in the grid.
            selectList.addAll(images);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
        L.e("local==" + new Gson().toJson(selectList));
    }

    /*
        初始化toolbar
     */
    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("新建故障申报");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Back navigation closes the screen and drops whatever was entered.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        pop = layoutInflater.inflate(R.layout.fac_popup, null, false);
        // Builds the popup window once, full width by default and focusable; each show resets its
        // width to the anchor view's.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        presenter = new AddDeclarePresenter(this);
        // Starts loading departments right away so that factoryList is ready before the user
        // reaches that field.
        presenter.loadFactoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_department:
                hideKeyBoard();
                if ("".equals(time)) {
                    T.showToast(this, "请先选择时间");
                    return;
                }
                showDepartmentPop();
                break;
            case R.id.tv_recipient:
                hideKeyBoard();
                if ("".equals(departmentId)) {
                    T.showToast(this, "请先选择所属部门");
                    return;
                }
                // Shows nothing here; the list appears when the loaded recipients come in through
                // showRecipientPop.
                presenter.loadRecipient(departmentId);
                break;
            case R.id.tv_declare_time:
                hideKeyBoard();
                // Stores the trimmed title, which must be non-empty before a time can be picked.
                title = etTitle.getText().toString().trim();
                if ("".equals(title)) {
                    T.showToast(this, "标题不能为空，请输入标题");
                    return;
                }
                showSelectedTime();
                break;
            case R.id.bt_save:
                hideKeyBoard();
                // Reads the title again, since it may have been cleared after the time was chosen.
                if (TextUtils.equals("", etTitle.getText().toString().trim())) {
                    com.garrilor.common.utils.T.showToast(this, "标题不能为空");
                } else if (TextUtils.equals("", time)) {
                    com.garrilor.common.utils.T.showToast(this, "时间不能为空");
                } else if (TextUtils.equals("", departmentId)) {
                    com.garrilor.common.utils.T.showToast(this, "所属部门不能为空");
                } else if (TextUtils.equals("", recipientId)) {
                    com.garrilor.common.utils.T.showToast(this, "接收人不能为空");
                } else {
                    saveDeclare();
                }
                break;
        }
    }

    private void saveDeclare() {
        title = etTitle.getText().toString().trim();
        describe = etDescribe.getText().toString().trim();

        // With images, submitting waits until every upload has returned a path.
        if (selectList.size() > 0) {
            uploadFiles();
        } else {
            L.e("filesPath==s是" + filesPath);
            showUploading();
            // With no images, filesPath is sent as it currently stands; it starts out empty.
            presenter.submitDeclare(title, describe, time, recipientId, departmentId, filesPath);
        }
    }

    private void uploadFiles() {
        // Resets the collected paths and the failure flag so a new attempt starts from zero.
        path.clear();
        uploadFailed = false;
        L.e("selected==" + new Gson().toJson(selectList));
        showUploading();
        // Sends one request per image, with all of them in flight at once.
        for (LocalMedia media : selectList) {
            File file = new File(media.getCompressPath());
            OkGo.<UploadIconResult>post("http://files.example:8765/api/tool/oss/upload")
                    .tag(this)
                    .headers("Authorization", SPHelper.getInstance().getToken(App.getContext()))
                    .params("file", file)
                    .execute(new JsonCallback<UploadIconResult>(UploadIconResult.class) {
                        @Override
                        public void onSuccess(Response<UploadIconResult> response) {
                            L.e("data" + response.body().data);
                            path.add(response.body().data);
                            // The request whose success brings the count up to the selection size
                            // starts the submit; with 3 images that is the third success. If any
                            // upload fails, the count never gets there and nothing is submitted.
                            if (path.size() == selectList.size()) {
                                //将缓存图片删除
                                PictureFileUtils.deleteCacheDirFile(AddDeclareActivity.this);
                                getPath();
                            }
                        }

                        @Override
                        public void onError(Response<UploadIconResult> response) {
                            super.onError(response);
                            // Later failures in the same batch are ignored, so the loading popup
                            // is not toggled open again.
                            if (!uploadFailed) {
                                uploadFailed = true;
                                showUploadIconError();
                            }
                        }
                    });
        }
    }

    private void getPath() {
        filesPath = "";
        L.e("data==" + new Gson().toJson(path));
        // Puts a comma after every path except the last, so ["a","b","c"] becomes "a,b,c" and a
        // single path gets no comma.
        for (int i = 0; i < path.size(); i++) {
            if (i == path.size() - 1) {
                filesPath = filesPath + path.get(i);
            } else {
                filesPath = filesPath + path.get(i) + ",";
            }
        }
        L.e("file==" + filesPath);
        presenter.submitDeclare(title, describe, time, recipientId, departmentId, filesPath);
    }

    private void showDepartmentPop() {
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        // Dims the screen before the list drops down under the department field.
        addBackground();
        popupWindow.setWidth(tvDepartment.getWidth());
        popupWindow.showAsDropDown(tvDepartment, 0, 0);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this, factoryList);
        popFac.setAdapter(adapter);
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvDepartment.setText(factoryList.get(position).deptName);
            // The displayed text is deptName, but deptCode is what gets submitted.
            departmentId = factoryList.get(position).deptCode;
            popupWindow.dismiss();
            addBackground2();
        });
        // Despite its name, dismiss() only registers a listener that restores full opacity however
        // the popup closes, including touches outside it.
        dismiss();
    }

    public void showRecipientPop(List<RecipientModel.DataBean> data) {
        ListView popFac = pop.findViewById(R.id.lv_pop_fac);
        addBackground();
        popupWindow.setWidth(tvRecipient.getWidth());
        popupWindow.showAsDropDown(tvRecipient, 0, 0);
        SenderAdapter adapter = new SenderAdapter(this, data);
        popFac.setAdapter(adapter);
        // Stores the chosen recipient's id for submitting and shows its name.
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvRecipient.setText(data.get(position).name);
            recipientId = data.get(position).id;
            addBackground2();
            popupWindow.dismiss();
        });
        dismiss();
    }

    /**
     * 显示时间
     */
    private void showSelectedTime() {
        Calendar startTime = Calendar.getInstance();
        // Calendar months count from zero, so 0 and 11 are January and December; the range ends on
        // the 30th day of that last month.
        startTime.set(2010, 0, 1, 0, 0, 0);
        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 30, 0, 0, 0);
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
            tvTime.setText(getTime(date));
            // The field and the label get the same formatted string, so what is shown is exactly
            // what is submitted.
            time = getTime(date);
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void showArrows(TextView view) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.icon_pull);
        //此为必须代码
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Puts the drawable at the right end of the text.
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void showTimeIcon(TextView view) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.weight_icon_time);
        //此为必须代码
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view in this window can supply the token; tvTime is used for every field.
            imm.hideSoftInputFromWindow(tvTime.getWindowToken(), 0);
        }
    }

    public void cacheFactoryData(List<FactoryListModel.FactoryInfo> data) {
        // Keeps the reference as given; showDepartmentPop builds its adapter from it every time it
        // opens.
        factoryList = data;
    }

    /**
     * 添加背景阴影
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lowers the whole window's opacity to 0.7 to dim the screen behind the popup.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Brings the window back to full opacity.
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void dismiss() {
        popupWindow.setOnDismissListener(() -> {
            addBackground2();
        });
    }

    public void showUploadIconSuccess() {
        // Toggles the loading popup closed before the toast, then closes the screen.
        if (popupView != null) {
            popupView.toggle();
        }
        com.garrilor.common.utils.T.showToast(AddDeclareActivity.this, "故障申报提交成功");
        finish();
    }

    public void showUploading() {
        //asLoading预览
        if (popupView == null) {
            popupView = new XPopup.Builder(this)
                    .asLoading("正在上提交故障申报");
        }
        popupView.toggle();
    }

    public void showUploadIconError() {
        if (popupView != null) {
            // Closes the loading popup and stays on the form so the user can try again.
            popupView.toggle();
        }
        com.garrilor.common.utils.T.showToast(this, "故障申报提交失败,请检查网络状况后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Passes teardown on to the presenter, which is null only if initData never ran.
            presenter.onDestroy();
        }
    }
}
