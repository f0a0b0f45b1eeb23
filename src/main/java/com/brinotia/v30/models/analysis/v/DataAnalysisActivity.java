/*
 * Hosts the analysis screen: actionStart launches it, getRootID supplies its layout, and initUI
 * places one DataAnalysisFragment into fl_content unless one is already there, with horizontal
 * slide animations for fragment transitions.
 */
package com.brinotia.v30.models.analysis.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class DataAnalysisActivity extends MyBaseActivity {
    public static void actionStart(Context context){
        Intent intent = new Intent(context, DataAnalysisActivity.class);

        context.startActivity(intent);
    }
    @Override
    protected int getRootID() {
        return R.layout.data_analysis_activity_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        DataAnalysisFragment dataAnalysisFragment = findFragment(DataAnalysisFragment.class);
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // loading again would stack a second copy.
        if(dataAnalysisFragment==null){
            loadRootFragment(R.id.fl_content, DataAnalysisFragment.newInstance());
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
