/*
 * Expert-system screen with a toolbar and a three-item bottom navigation bar. Selecting an item
 * swaps every icon back to its unselected drawable and gives the tapped item its selected
 * drawable. It also records the tab index and the toolbar title for that item. The first item is
 * selected by code during setup, which runs the same listener.
 */
package com.brinotia.v30.models.expert_system.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 专家系统 - 问题查询
 */
public class ProblemQueryActivity extends MyBaseActivity {
    private BottomNavigationView bottomNavigation;
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    /**
     * One slot per tab, indexed by FIRST, SECOND and THIRD.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    private TextView toolbarTitle;
    /**
     * index and title hold the current tab; title starts as the first tab's label so the toolbar
     * reads correctly before any selection.
     */
    int index = 0;
    String title = "问题查询";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ProblemQueryActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getRootID() {
        return R.layout.activity_problem_query;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // initToolbar must run first, because the bottom bar's listener writes to toolbarTitle and
        // fires as soon as initBottomBar selects item_1.
        initToolbar();
        initBottomBar();
    }

    private void initBottomBar() {
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Clearing the tint lets the selected and unselected drawables show their own colours
        // instead of a single tint colour.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            restToDefaultIcon();
            switch (item.getItemId()) {
                case R.id.item_1:
                    item.setIcon(R.drawable.problem_query_selected);
                    index = FIRST;
                    title = "问题查询";
                    break;
                case R.id.item_2:
                    item.setIcon(R.drawable.overproof_diagnose_selected);
                    index = SECOND;
                    title = "超标诊断";
                    break;
                case R.id.item_3:
                    item.setIcon(R.drawable.craft_guide_selected);
                    index = THIRD;
                    title = "工艺指导";
                    break;
            }
            toolbarTitle.setText(title);
            item.setChecked(true);
            // Returning false tells BottomNavigationView not to mark the item as selected itself,
            // which is why setChecked is called just above.
            return false;
        });
        // Runs the listener once for item_1, applying its selected icon and title at startup.
        bottomNavigation.setSelectedItemId(R.id.item_1);
    }

    private void restToDefaultIcon() {
        bottomNavigation.getMenu().findItem(R.id.item_1).setIcon(R.drawable.problem_query_unselected);
        bottomNavigation.getMenu().findItem(R.id.item_2).setIcon(R.drawable.overproof_diagnose_unselected);
        bottomNavigation.getMenu().findItem(R.id.item_3).setIcon(R.drawable.craft_guide_unselected);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow just closes this screen.
        toolbar.setNavigationOnClickListener(v -> {
            ProblemQueryActivity.this.finish();
        });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

}
