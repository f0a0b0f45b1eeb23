/*
 * Shows where a report sits in its approval flow and the audit records so far. The arguments carry
 * a parcelable under "data". Its currentNode is matched against node_value in allNode to find an
 * index. The nodes before, at and after that index fill the three header slots, and the side slots
 * are hidden at either end of the flow. The audit records fill the list newest first, and the "all
 * flow" text opens AllFlowActivity with the same data. initUI must run before initData, because
 * initData writes into the views that initUI binds.
 */
package com.brinotia.v30.models.topmenu.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.adapter.FlowAdapter;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowFragment extends Fragment {
    private ImageView ivHead1;
    private ImageView ivHead2;
    private ImageView ivHead3;
    private TextView tvHead1;
    private TextView tvHead2;
    private TextView tvHead3;
    private TextView tvAllFlow;
    private ListView lvFlow;
    private BacklogDataModel.DataBean data;
    /**
     * Index into data.allNode of the current node; it stays 0 when no node_value matches.
     */
    private int point;//当前流程点



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flow, container, false);
        initUI(view);
        initData();
        //适配屏幕
        AutoUtils.setSize(getActivity(), false, 1080, 1920);
        AutoUtils.auto(view);
        return view;
    }

    private void initUI(View view) {
        ivHead1 = view.findViewById(R.id.iv_head1);
        ivHead2 = view.findViewById(R.id.iv_head2);
        ivHead3 = view.findViewById(R.id.iv_head3);
        tvHead1 = view.findViewById(R.id.tv_head1);
        tvHead2 = view.findViewById(R.id.tv_head2);
        tvHead3 = view.findViewById(R.id.tv_head3);
        tvAllFlow = view.findViewById(R.id.tv_all_flow);
        lvFlow = view.findViewById(R.id.lv_flow);

    }

    private void initData() {
        // Precondition: the fragment's arguments must hold the parcelable under "data", and its
        // allNode must be non-empty, or the lookups below fail.
        data = getArguments().getParcelable("data");
        List<BacklogDataModel.DataBean.AuditNodeBean> auditNode = data.auditNode;
        String currentNode = data.currentNode;
        List<BacklogDataModel.DataBean.AllNodeBean> allNode = data.allNode;
        // The loop has no break, so with duplicate node_value entries the last match wins.
        for (int i = 0; i < allNode.size(); i++) {
            if (TextUtils.equals(currentNode, allNode.get(i).node_value)) {
                point = i;
            }
        }
        // Example with 4 nodes: at index 0 the left slot hides and the middle and right show nodes
        // 0 and 1; at index 3 the right slot hides and the left shows node 2.
        if (point - 1 < 0) {
            ivHead1.setVisibility(View.INVISIBLE);
            tvHead1.setVisibility(View.INVISIBLE);
        } else {
            tvHead1.setText(allNode.get(point - 1).job_name);
        }
        if (point + 1 > allNode.size() - 1) {
            ivHead3.setVisibility(View.INVISIBLE);
            tvHead3.setVisibility(View.INVISIBLE);
        } else {
            tvHead3.setText(allNode.get(point + 1).job_name);
        }
        tvHead2.setText(allNode.get(point).job_name);
        L.e("前：" + new Gson().toJson(auditNode));
        // Newest first, in a reversed copy: data, which the click below forwards to AllFlowActivity
        // and which a recreated fragment gets again, keeps the server's order.
        List<BacklogDataModel.DataBean.AuditNodeBean> shown = new ArrayList<>(auditNode);
        Collections.reverse(shown);
        // The adapter also gets data.reportTime along with the reversed records.
        FlowAdapter flowAdapter = new FlowAdapter(getActivity(), shown ,data.reportTime);
        lvFlow.setAdapter(flowAdapter);


        // The click forwards the whole data object, including allNode and the audit records in
        // their original order.
        tvAllFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllFlowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
