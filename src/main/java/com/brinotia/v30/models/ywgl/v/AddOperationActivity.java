/*
 * Runs an Android form for logging a duty shift: the user picks start and end times, a department,
 * then the person on duty, an on-site supervisor and a successor, types two text fields, and may
 * attach up to nine pictures per pick. The person selectors are gated in order: duty needs a
 * department, supervisor needs a duty person, successor needs a supervisor. Saving checks every
 * required choice, uploads each attached file on its own, joins the returned paths with commas and
 * hands the whole form to AddOperationPresenter. The presenter reports back through
 * showOperatorPop, showUploadIconSuccess and showUploadIconError, and one loading popup is toggled
 * around the upload.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.lzy.okgo.request.PostRequest;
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
import com.brinotia.v30.models.ywgl.p.AddOperationPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Each selected id starts as an empty string, and isFill and onClick treat empty as not yet
 * chosen.
 */
public class AddOperationActivity extends MyBaseActivity implements View.OnClickListener {

	private TextView tvStartTime, tvEndTime, tvDepartment, tvWatch, tvSatrap, tvSuccessor;

	private Button btSave;
	private TextView toolbarTitle;
	private LinearLayout llContain;
	private EditText etCondition;
	private EditText etSuggestion;
	private String startTimes = "";
	private String endTimes = "";
	private String condition;
	private String suggestion;
	private String departmentId = "";
	private String watchId = "";
	private String satrapId = "";
	private String successorId = "";
	/**
	 * A single inflated list view inside one focusable PopupWindow is reused by all four
	 * selectors; each opening swaps in a new adapter and click listener.
	 */
	private View pop;
	private PopupWindow popupWindow;
	private List<FactoryListModel.FactoryInfo> factoryList;
	private AddOperationPresenter presenter;
	/**
	 * Holds the employee list from the last presenter load. It feeds the duty, supervisor and
	 * successor popups alike, so those two later choices come from the department picked for the
	 * duty person.
	 */
	private List<RecipientModel.DataBean> data;
	private BasePopupView popupView;

	private RecyclerView rvPicture;

	/**
	 * Pictures picked in the gallery. Repeated picks append, and the same list backs the grid
	 * adapter.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
	private GridImageAdapter adapter;
	/**
	 * Server paths returned by uploads, added in the order the responses arrive, not the order of
	 * selectList.
	 */
	private List<String> path = new ArrayList<>();
	private String filesPath = "";
	private List<RecipientModel.DataBean> operatorList;
	/**
	 * Keeps a batch of parallel uploads from showing the error state more than once.
	 */
	private boolean uploadFailed = false;

	@Override protected int getRootID() {
		return R.layout.activity_add_operation;
	}


	@Override
	protected void initUI(Bundle savedInstanceState) {
		super.initUI(savedInstanceState);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		initToolbar(toolbar);
		llContain = (LinearLayout) findViewById(R.id.ll_contain);
		// Scales the layout against a 1080 by 1920 design size before the views are looked up.
		AutoUtils.setSize(this, false, 1080, 1920);
		AutoUtils.auto(llContain);
		initView();

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Reads static lists kept on OperationManagerActivity, so that screen must have filled
		// them before this one opens.
		factoryList = OperationManagerActivity.factoryList;
		operatorList = OperationManagerActivity.operatorList;
		pop = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fac_popup, null,
		        false);

		// The last argument makes the popup focusable, so touching outside closes it and fires the
		// dismiss listener set in dismiss().
		popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
		        true);
		presenter = new AddOperationPresenter(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_department:
				hideKeyBoard();
				showFactorySelector();
				break;

			case R.id.tv_start_time:
				hideKeyBoard();
				showTimeSelectorOfStart();
				break;

			case R.id.tv_end_time:
				hideKeyBoard();
				showTimeSelectorOfEnd();
				break;

			case R.id.tv_watch:
				hideKeyBoard();
				// An empty department id stops the employee load, since employees are fetched by
				// department.
				if (TextUtils.equals("", departmentId)) {
					T.showToast(this, "请先选择所属部门！");
					return;
				}
				showOperatorSelector();
				break;

			case R.id.bt_save:
				saveOperation();
				break;

			case R.id.tv_successor:
				hideKeyBoard();
				if (TextUtils.equals("", satrapId)) {
					T.showToast(this, "请先选择现场主管");
					return;
				}
				showSuccessorPop();
				break;

			case R.id.tv_satrap:
				hideKeyBoard();
				if (TextUtils.equals("", watchId)) {
					T.showToast(this, "请先选择值班人员");
					return;
				}
				showSatrapPop();
				break;

			default:
				break;

		}

	}

	/**
	 * 保存值班日志到服务器
	 */
	private void saveOperation() {
		// Trimmed text is stored in fields because getPath submits later, from an upload callback.
		condition = etCondition.getText().toString().trim();
		suggestion = etSuggestion.getText().toString().trim();
		// With attachments, validation runs first so no file is uploaded for a form that cannot be
		// sent.
		if (selectList.size() > 0) {
			if (isFill()) {
				return;
			}
			//有本地文件需要上传
			upLoadFiles();
		} else {
			if (isFill()) {
				return;
			}
			// Without attachments, filesPath is submitted as it stands, which is still the empty
			// string it starts as unless an earlier upload batch set it.
			showUploading();
			//没有文件  直接上传表单
			presenter.submit(departmentId, condition, endTimes, watchId, successorId, startTimes, satrapId, suggestion,
			        filesPath);
		}
	}

	/**
	 * 依次上传每一个文件
	 */
	private void upLoadFiles() {
		// Each save starts a fresh batch: old paths and the failure flag are reset before any
		// request is sent.
		path.clear();
		uploadFailed = false;
		L.e("selected==" + new Gson().toJson(selectList));

		showUploading();
		// All requests are started in this loop without waiting, so responses can finish in any
		// order on the callback thread.
		for (LocalMedia media : selectList) {

			// Only the compressed copy is sent, which relies on compress(true) in showAlbum.
			File file = new File(media.getCompressPath());
			PostRequest<UploadIconResult> request = OkGo.<UploadIconResult>post("http://upload-server.example:8765/api/tool/oss/upload").tag(this)//
			        .headers("Authorization", SPHelper.getInstance().getToken(App.getContext()))//
			        .params("file", file);

			request.execute(new JsonCallback<UploadIconResult>(UploadIconResult.class) {
				@Override
				public void onSuccess(Response<UploadIconResult> response) {
					L.e("data" + response.body().data);
					path.add(response.body().data);
					// Submission is triggered by the response that brings the count up to the
					// number selected. With three pictures, the third success calls getPath. If
					// any file fails, path never reaches that count and nothing is submitted.
					if (path.size() == selectList.size()) {
						// Clears the picture library's cache folder once every compressed copy has
						// been sent.
						PictureFileUtils.deleteCacheDirFile(AddOperationActivity.this);
						getPath();
					}


				}

				@Override
				public void onError(Response<UploadIconResult> response) {
					super.onError(response);
					// The first failure hides the loading popup and shows a toast; later failures
					// in the same batch are ignored.
					if (!uploadFailed) {
						uploadFailed = true;
						showUploadIconError();
					}
				}
			});
		}
	}

	/**
	 * 遍历上传文件返回的每一个路径   等所有路径获取到以后然后上传
	 */
	private void getPath() {
		// Joins the paths with commas and no trailing comma. For example a, b and c give "a,b,c",
		// one path gives just that path, and an empty list gives "".
		filesPath = "";
		L.e("data==" + new Gson().toJson(path));
		for (int i = 0; i < path.size(); i++) {
			if (i == path.size() - 1) {
				filesPath += (String) path.get(i);
			} else {
				filesPath += ((String) path.get(i) + ",");
			}
		}
		L.e("filePath==" + filesPath);
		// Checks again because the choices could have changed while uploads were running.
		if (isFill()) {
			return;
		}
		presenter.submit(departmentId, condition, endTimes, watchId, successorId, startTimes, satrapId, suggestion,
		        filesPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the gallery, identified by CHOOSE_REQUEST, changes the list; a
		// cancelled pick leaves it as it was.
		if (resultCode == RESULT_OK) {
			// 图片选择结果回调
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					// 图片选择结果回调
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					selectList.addAll(images);
					adapter.setList(selectList);
					adapter.notifyDataSetChanged();
					break;

			}
		}
		L.e("local==" + new Gson().toJson(selectList));
	}


	/**
	 * 选择接班人
	 */
	private void showSuccessorPop() {
		ListView popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
		addBackground();
		// The popup is sized to the width of the field it drops down from.
		popupWindow.setWidth(tvSuccessor.getWidth());
		popupWindow.showAsDropDown(tvSuccessor, 0, 0);
		// Uses the employee list from the last duty-person load; no new request is made.
		SenderAdapter adapter = new SenderAdapter(this, data);
		popFac.setAdapter(adapter);
		popFac.setOnItemClickListener((parent, view, position, id) -> {
			tvSuccessor.setText(data.get(position).name);
			successorId = data.get(position).id;
			addBackground2();
			popupWindow.dismiss();

		});
		// Registers the listener that restores the window's brightness when the popup closes by
		// any path, including outside touches.
		dismiss();
	}

	/**
	 * 选择现场主管
	 */
	private void showSatrapPop() {
		ListView popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
		addBackground();
		popupWindow.setWidth(tvSatrap.getWidth());
		popupWindow.showAsDropDown(tvSatrap, 0, 0);
		SenderAdapter adapter = new SenderAdapter(this, data);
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
	 * 选择值班员工
	 */
	private void showOperatorSelector() {
		//根据部门加载员工信息
		presenter.loadOperator(departmentId);
	}

	/**
	 * 展示员工信息
	 */
	public void showOperatorPop(List<RecipientModel.DataBean> data) {
		// Called with the loaded employees; storing them here lets the supervisor and successor
		// popups offer the same list.
		this.data = data;
		ListView popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
		addBackground();
		popupWindow.setWidth(tvWatch.getWidth());
		popupWindow.showAsDropDown(tvWatch, 0, 0);
		SenderAdapter adapter = new SenderAdapter(this, data);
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
	 * 选择工厂
	 */
	private void showFactorySelector() {

		ListView popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
		addBackground();
		popupWindow.setWidth(tvDepartment.getWidth());
		popupWindow.showAsDropDown(tvDepartment, 0, 0);
		WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this, factoryList);
		popFac.setAdapter(adapter);
		popFac.setOnItemClickListener((parent, view, position, id) -> {
			tvDepartment.setText(factoryList.get(position).deptName);
			// The department's code, not its displayed name, becomes the id sent to the presenter
			// and used to load employees.
			departmentId = factoryList.get(position).deptCode;
			popupWindow.dismiss();
			addBackground2();

		});
		dismiss();

	}

	/**
	 * 时间选择
	 */
	private void showTimeSelectorOfEnd() {
		Calendar startTime = Calendar.getInstance();
		// Calendar months are zero-based, so 0 is January and the 11 below is December. Together
		// they bound the picker to years 2010 through 2030.
		startTime.set(2010, 0, 1, 0, 0, 0);
		Calendar endTime = Calendar.getInstance();
		endTime.set(2030, 11, 30, 0, 0, 0);

		// The picked date is formatted twice: once for display and once for the value that is
		// submitted, both as yyyy-MM-dd HH:mm:ss.
		TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
			tvEndTime.setText(getTime(date));
			endTimes = getTime(date);
		}).setType(new boolean[]{true, true, true, true, true, true}).setLabel("年", "月", "日", "", "", "").setTitleText(
		        "").setRangDate(startTime, endTime).build();
		pvTime.setDate(Calendar.getInstance());//弹出选择器时定位到当前时间
		pvTime.show();
	}

	/**
	 * 时间选择
	 */
	private void showTimeSelectorOfStart() {
		Calendar startTime = Calendar.getInstance();
		startTime.set(2010, 0, 1, 0, 0, 0);
		Calendar endTime = Calendar.getInstance();
		endTime.set(2030, 11, 30, 0, 0, 0);

		TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
			tvStartTime.setText(getTime(date));
			startTimes = getTime(date);
		}).setType(new boolean[]{true, true, true, true, true, true}).setLabel("年", "月", "日", "", "", "").setTitleText(
		        "").setRangDate(startTime, endTime).build();
		pvTime.setDate(Calendar.getInstance());//弹出选择器时定位到当前时间
		pvTime.show();
	}


	private String getTime(Date date) {//可根据需要自行截取数据显示
		// A new formatter is built on each call, using the device's default time zone and locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}


	private void initView() {
		tvStartTime = (TextView) findViewById(R.id.tv_start_time);
		tvEndTime = (TextView) findViewById(R.id.tv_end_time);
		tvDepartment = (TextView) findViewById(R.id.tv_department);
		tvWatch = (TextView) findViewById(R.id.tv_watch);
		tvSatrap = (TextView) findViewById(R.id.tv_satrap);
		tvSuccessor = (TextView) findViewById(R.id.tv_successor);
		etCondition = (EditText) findViewById(R.id.et_condition);
		etSuggestion = (EditText) findViewById(R.id.et_suggestion);
		btSave = (Button) findViewById(R.id.bt_save);
		rvPicture = (RecyclerView) findViewById(R.id.rv_picture);
		initWidget();
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvDepartment.setOnClickListener(this);
		tvWatch.setOnClickListener(this);
		tvSuccessor.setOnClickListener(this);
		btSave.setOnClickListener(this);
		tvSatrap.setOnClickListener(this);
		showArrows(tvDepartment);
		showArrows(tvWatch);
		showArrows(tvSatrap);
		showArrows(tvSuccessor);
		showTimeIcon(tvStartTime);
		showTimeIcon(tvEndTime);

	}

	private void initWidget() {
		// Three columns of thumbnails, with an add tile handled by onAddPicClickListener.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(AddOperationActivity.this, 3);
		rvPicture.setLayoutManager(manager);
		adapter = new GridImageAdapter(this, onAddPicClickListener);
		adapter.setList(selectList);
		// Caps the grid at nine, matching maxSelectNum in showAlbum.
		adapter.setSelectMax(9);
		adapter.setIsEditor(true);
		rvPicture.setAdapter(adapter);

		adapter.setOnItemClickListener((position, v) -> {
			if (selectList.size() > 0) {
				LocalMedia media = selectList.get(position);
				String pictureType = media.getPictureType();
				// The mapping from the picture type gives 1 for images, 2 for video and 3 for
				// audio, and each opens the matching preview. Other values do nothing.
				int mediaType = PictureMimeType.pictureToVideo(pictureType);
				switch (mediaType) {
					case 1:
						// 预览图片
						PictureSelector.create(AddOperationActivity.this).externalPicturePreview(position, selectList);
						break;
					case 2:
						// 预览视频
						PictureSelector.create(AddOperationActivity.this).externalPictureVideo(media.getPath());
						break;
					case 3:
						// 预览音频
						PictureSelector.create(AddOperationActivity.this).externalPictureAudio(media.getPath());
						break;
				}
			}
		});
	}

	private void initToolbar(Toolbar toolbar) {
		toolbarTitle.setText("添加值班日志");
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationOnClickListener(v -> finish());
	}

	private void showArrows(TextView view) {
		Drawable drawable = getResources().getDrawable(R.drawable.icon_pull);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, null, drawable, null);
	}

	private void showTimeIcon(TextView view) {
		Drawable drawable = getResources().getDrawable(R.drawable.weight_icon_time);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Asks for storage write permission each time the add tile is tapped, and opens the gallery
	 * only when it is granted.
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@SuppressLint("CheckResult") @Override
		public void onAddPicClick() {
			RxPermissions rxPermission = new RxPermissions(AddOperationActivity.this);
			rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
				//授权成功
				if (permission.granted) {
					showAlbum();
				} else {
					Toast.makeText(AddOperationActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
	/**
	 * 隐藏键盘的方法
	 */

	private void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Any view in this window gives the token needed to close the keyboard; the start time
			// field is used.
			imm.hideSoftInputFromWindow(tvStartTime.getWindowToken(), 0);
		}
	}

	/**
	 * 阴影效果
	 */
	private void addBackground() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window while a selector popup is open; addBackground2 sets alpha
		// back to full.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
	}

	private void addBackground2() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	private void dismiss() {
		popupWindow.setOnDismissListener(() -> addBackground2());
	}

	/**
	 * 选择相册
	 */
	private void showAlbum() {
		// Images only, multiple choice, camera button shown, no cropping, compressed before
		// return. The result arrives in onActivityResult under CHOOSE_REQUEST.
		PictureSelector.create(AddOperationActivity.this)
		        .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
		        .selectionMode(PictureConfig.MULTIPLE )//PictureConfig.MULTIPLE 多选   or   PictureConfig.SINGLE单选
		        .maxSelectNum(9)// 最大图片选择数量
		        .imageSpanCount(4)// 每行显示个数
		        .previewImage(true)// 是否可预览图片
		        .isCamera(true)// 是否显示拍照按钮
		        .isZoomAnim(true)// 图片列表点击 缩放效果
		        .enableCrop(false)// 是否裁剪
		        .compress(true)// 是否压缩
		        .synOrAsy(false)//同步true或异步false 压缩
		        .glideOverride(200, 200)// 长宽
		        .forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * 上传成功!
	 */
	public void showUploadIconSuccess() {
		// The loading popup is toggled, so a second toggle here hides the one shown by
		// showUploading.
		if (popupView != null) {
			popupView.toggle();
		}
		T.showToast(this, "值班日志上传成功");
		finish();
	}

	/**
	 * 上传中..
	 */
	public void showUploading() {
		// Built once and reused, so each later save toggles the same loading view.
		if (popupView == null) {
			popupView = new XPopup.Builder(this).asLoading("正在上传值班日日志");
		}
		popupView.toggle();
	}

	/**
	 * 上传失败!
	 */
	public void showUploadIconError() {
		// Hides the loading view and leaves the form filled so the user can save again.
		if (popupView != null) {
			popupView.toggle();
		}
		T.showToast(this, "值班日志上传失败,请检查网络状况后重试");
	}

	/**
	 * 判断有无未填项
	 *
	 * @return 有未填项时返回 true
	 */
	private boolean isFill() {
		// Returns true at the first missing choice and toasts it. The order is start time, end
		// time, department, duty person, supervisor, successor, so only one message shows at a
		// time.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is created in initData, so it may be null if the activity is destroyed
		// before that runs.
		if (presenter != null) {
			presenter.onDestroy();
		}
	}


}
