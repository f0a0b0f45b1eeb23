/*
 * Shows a dynamic fill-in form for one report and submits the entered values. The caller passes a
 * report name and a title, and initData has the presenter fetch that report's field list. The list
 * comes back through showFillData, which builds the adapter and wires the submit button.
 * Submission takes the adapter's field map, adds the factory id kept in SPHelper, and sends it
 * with the report name. The other show methods switch the LoadSir overlay, whose retry fetches the
 * field list again.
 */
package com.brinotia.v30.models.filldata.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.filldata.adapter.NewFormAdapter;
import com.brinotia.v30.models.filldata.m.NewFillDataListBean;
import com.brinotia.v30.models.filldata.p.NewFormPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.List;
import java.util.Map;

public class NewFormActivity extends MyBaseActivity {
    private RecyclerView mNewForm;
    private String mReport_name;
    private LoadService mLoadService;
    private NewFormPresenter mPresenter;
    private NewFormAdapter mAdapter;
    private Button mBtSubmit;

    /**
     * Only NewTypeFillActivity can start this screen; report_name keys both the field fetch and
     * the submission, and title fills the toolbar.
     */
    public static void actionStart(NewTypeFillActivity context, String report_name, String name) {
        Intent intent = new Intent(context, NewFormActivity.class);
        intent.putExtra("report_name", report_name);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.new_form_activity;

    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        LinearLayout ll_content = findViewById(R.id.csv);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(ll_content);
        initToolbar();
        // Retry on the error or empty view fetches the field list again for the same report.
        mLoadService = LoadSir.getDefault().register(ll_content, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getFillDataList(mReport_name);
            }
        });

        mNewForm = findViewById(R.id.rv_new_form);
        mNewForm.setLayoutManager(new LinearLayoutManager(this));
        mBtSubmit = findViewById(R.id.bt_submit);

    }

    private void initToolbar() {
        // The report name is read from the intent here along with the title; it stays null if the
        // caller passed none.
        mReport_name = getIntent().getStringExtra("report_name");
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toobarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toobarTitle.setText(title);
    }

    /**
     * Each call builds a new adapter from the list and binds submit to it again, so the button
     * always reads the form currently shown; until the first call the button has no listener.
     */
    public void showFillData(List<NewFillDataListBean.ListBean> list) {
        mLoadService.showSuccess();

        mAdapter = new NewFormAdapter(this, list);
        mNewForm.setAdapter(mAdapter);

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> fillData = mAdapter.getFillData();
                // The factory id comes from SPHelper rather than from this screen, and it
                // overwrites any factoryId key the form produced.
                fillData.put("factoryId", SPHelper.getInstance().getFactoryId(NewFormActivity.this));
                L.e("填报结果;" + new Gson().toJson(fillData));

                // sbumitFillData is the presenter's submit call; the report name tells it which
                // report the values belong to.
                mPresenter.sbumitFillData(fillData, mReport_name);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter = new NewFormPresenter(NewFormActivity.this);
        // First fetch of the report's fields; the result arrives in showFillData or in one of the
        // state methods below.
        mPresenter.getFillDataList(mReport_name);


    }

    public void showEmpty() {
        mLoadService.showCallback(EmptyCallback.class);
    }

    public void showLoading() {
        mLoadService.showCallback(LoadingCallback.class);
    }

    public void showError() {
        mLoadService.showCallback(ErrorCallback.class);
    }

    /**
     * Reveals the content without rebuilding the adapter, unlike showFillData.
     */
    public void showSuccess() {
        mLoadService.showCallback(SuccessCallback.class);
    }


    /**
     * Hides the keyboard for whichever view has focus; with no focused view there is no window
     * token, so nothing is done.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
