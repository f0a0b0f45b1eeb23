package com.brinotia.v30.ui.factorylist;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

/**
 * Popup that lists factories in a three-column grid and dims the host activity while it exists.
 * getPosition returns the index last tapped, or the position passed in if none was tapped.
 */
public class FactoryListPop extends PopupWindow {
    private final View view;
    private RecyclerView rv_pop;
    private final List<FactoryListModel.FactoryInfo> list;
    private final Activity context;
    /**
     * This starts at the position passed in and changes when an item is tapped. If the popup
     * closes without a choice, getPosition returns the position that was passed in.
     */
    private int selectedPosition = 0;
    private int position;

    public FactoryListPop(Activity context, List<FactoryListModel.FactoryInfo> list, int position) {
        this.context = context;
        this.list = list;
        this.position = position;
        this.selectedPosition = position;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.fac_popup_layout, null);

        initView();

        initPopWindow();
    }

    private void initPopWindow() {
        setContentView(view);//设置包含的布局
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗口的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗口的高
        setFocusable(true);//具有获取焦点的能力
        setOutsideTouchable(true); //设置允许在外点击消失
        // Dimming starts when the popup is built, not when it is shown. The dismiss override
        // restores it.
        backgroundAlpha(0.5f);
    }

    //设置屏幕透明度
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // An alpha below 1 on the activity window makes the whole screen behind the popup
        // translucent until it is set back to 1.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private void initView() {
        rv_pop = view.findViewById(R.id.rv_pop);
        //V7包下的GridlayoutManager
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rv_pop.setLayoutManager(manager);
        rv_pop.setBackgroundDrawable(null);

        final FactoryListAdapter adapter = new FactoryListAdapter(context, list, position);
        rv_pop.setAdapter(adapter);
        adapter.setOnItemClickListener(new FactoryListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int p) {
                L.e("条目" + p + "点击了");
                // The choice is stored before dismiss so that code reacting to the dismissal
                // already sees the new index through getPosition.
                selectedPosition = p;
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    public int getPosition() {
        return selectedPosition;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Overridden so that every way of closing the popup, including an outside touch, returns
        // the activity to full opacity.
        backgroundAlpha(1f);
    }
}
