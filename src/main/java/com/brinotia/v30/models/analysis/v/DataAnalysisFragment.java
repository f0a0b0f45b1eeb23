/*
 * Holds six analysis child screens in one container and switches between them from a floating
 * action menu. onLazyInitView either creates all six and loads them together, or, after a restore,
 * recovers the existing instances by class. initUI and onClick then show one of them by its index
 * into mFragments. The menu's open state is shared by the fab, the touch-catching overlay, the
 * back key and the item clicks, and child screens call showCFM and dismissCFM to show or hide the
 * fab. initData creates a presenter and asks it to load a message.
 */
package com.brinotia.v30.models.analysis.v;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.p.DataAnalysisPresenter;
import com.brinotia.v30.models.analysis.ui.CustomFabMenu;
import com.pelviza.baselibrary.base.BaseFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class DataAnalysisFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Indices into mFragments; the order matches menu items tv_1/iv_1 to tv_6/iv_6 and the
     * argument order passed to loadMultipleRootFragment.
     */
    public static final int FIRST=0;
    public static final int SECOND=1;
    public static final int THIRD=2;
    public static final int FOURTH=3;
    public static final int FIFTH=4;
    public static final int SIXTH=5;
    private SupportFragment[] mFragments = new SupportFragment[6];
    private Toolbar toolbar;
    private FloatingActionButton fab;
    private View cloud;
    private CustomFabMenu cfm;
    private DataAnalysisPresenter p;

    public static ISupportFragment newInstance() {
        Bundle args = new Bundle();
        DataAnalysisFragment fragment = new DataAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootID() {
        return R.layout.data_analysis_fragment_main;
    }



    private void initToolbar(){
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("自定义分析");
        toolbar.setNavigationOnClickListener(v -> {
            _mActivity.onBackPressed();
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState,View rootView) {
        super.initUI(savedInstanceState,rootView);
        initToolbar();
        showHideFragment(mFragments[FIRST]);

        cloud = rootView.findViewById(R.id.fl_cloud);
        // The overlay consumes every touch by returning true, so content beneath it gets none; a
        // touch while the menu is open closes the menu.
        cloud.setOnTouchListener((v, event) -> {
            if(cfm.isMenuShow()){
                cfm.closeMenu(fab,cloud);
            }
            return true;
        });
        cfm = rootView.findViewById(R.id.cfm);

        fab = rootView.findViewById(R.id.fab);
        fab.setOnClickListener(v -> cfm.toggleMenu(fab,cloud));

        // Each text label and its icon share this fragment as listener, and onClick maps both ids
        // of a pair to the same screen.
        rootView.findViewById(R.id.tv_1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_3).setOnClickListener(this);
        rootView.findViewById(R.id.tv_4).setOnClickListener(this);
        rootView.findViewById(R.id.tv_5).setOnClickListener(this);
        rootView.findViewById(R.id.tv_6).setOnClickListener(this);
        rootView.findViewById(R.id.iv_1).setOnClickListener(this);
        rootView.findViewById(R.id.iv_2).setOnClickListener(this);
        rootView.findViewById(R.id.iv_3).setOnClickListener(this);
        rootView.findViewById(R.id.iv_4).setOnClickListener(this);
        rootView.findViewById(R.id.iv_5).setOnClickListener(this);
        rootView.findViewById(R.id.iv_6).setOnClickListener(this);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        p = new DataAnalysisPresenter(this);
        p.loadMessage();

    }


    @Override
    public void onClick(View v) {
        // These defaults cover tv_1/iv_1 and any unlisted id: the custom analysis title and index
        // FIRST. For example, tapping iv_3 sets the medicine title and index THIRD (2).
        String title = "自定义分析";
        int index = FIRST;
        switch (v.getId()){
            case R.id.tv_1:
            case R.id.iv_1:
                break;
            case R.id.tv_2:
            case R.id.iv_2:
                title = "电耗分析";
                index = SECOND;
                break;
            case R.id.tv_3:
            case R.id.iv_3:
                title = "药耗分析";
                index = THIRD;
                break;
            case R.id.tv_4:
            case R.id.iv_4:
                title = "膜清洗分析";
                index = FOURTH;
                break;
            case R.id.tv_5:
            case R.id.iv_5:
                title = "风机能耗分析";
                index = FIFTH;
                break;
            case R.id.tv_6:
            case R.id.iv_6:
                title = "可生化性分析";
                index = SIXTH;
                break;
            default:
                break;
        }

        toolbar.setTitle(title);
        showHideFragment(mFragments[index]);
        // The menu is toggled after every selection, including a tap on the screen that is already
        // shown.
        cfm.toggleMenu(fab,cloud);

    }
    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open menu and consumes the event; only when the menu is closed does
        // back reach the base handling.
        if(cfm.isMenuShow()){
            cfm.closeMenu(fab,cloud);
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Called by child screens from their scroll listeners to show or hide the fab.
     */
    public void showCFM(){
        cfm.showFloatButton(fab);
    }
    public void dismissCFM(){
        cfm.hideFloatButton(fab);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // CustomFragment stands for all six: if it is already a child, the state was restored, and
        // the other five are looked up by class rather than recreated, which avoids duplicates in
        // fl_content.
        CustomFragment customFragment = findChildFragment(CustomFragment.class);
        if (customFragment == null) {
            mFragments[FIRST] = CustomFragment.newInstance();
            mFragments[SECOND] = PowerFragment.newInstance();
            mFragments[THIRD] = MedicineFragment.newInstance();
            mFragments[FOURTH] = CleaningFragment.newInstance();
            mFragments[FIFTH] = WindFragment.newInstance();
            mFragments[SIXTH] = BiodegradabilityFragment.newInstance();
            // FIRST makes CustomFragment the visible one, and the other five are added hidden.
            loadMultipleRootFragment(R.id.fl_content, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH],
                    mFragments[FIFTH],
                    mFragments[SIXTH]
            );
        } else {
            mFragments[FIRST] = customFragment;
            mFragments[SECOND] = findChildFragment(PowerFragment.class);
            mFragments[THIRD] = findChildFragment(MedicineFragment.class);
            mFragments[FOURTH] = findChildFragment(CleaningFragment.class);
            mFragments[FIFTH] = findChildFragment(WindFragment.class);
            mFragments[SIXTH] = findChildFragment(BiodegradabilityFragment.class);

        }

    }
}
