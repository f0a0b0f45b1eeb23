/*
 * Opens the screen matching a function label by calling that screen's start helper with the given
 * context, so a menu only needs to pass its label text. Labels must match exactly. The
 * expert-system label and any label not listed show an in-development toast instead.
 */
package com.brinotia.v30.utils;

import android.content.Context;
import android.content.Intent;

import com.garrilor.common.utils.T;
import com.garrilor.lib_webview.HtmlActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.analysis.v.DataAnalysisActivity;
import com.brinotia.v30.models.broadcast.v.BroadCastRecordActivity;
import com.brinotia.v30.models.filldata.v.FillDataListActivity;
import com.brinotia.v30.models.gzsb.v.FaultDeclareActivity;
import com.brinotia.v30.models.peratingreports.v.PeratingReportActivity;
import com.brinotia.v30.models.realtimemonitor.v.FactoryListActivity;
import com.brinotia.v30.models.releasenotices.v.SendNoticeActivity;
import com.brinotia.v30.models.report.v.ReportActivity;
import com.brinotia.v30.models.sludge.v.WeightingMonitoringRecordActivity;
import com.brinotia.v30.models.vehicle.v.VehicleInformationActivity;
import com.brinotia.v30.models.video.VideoActivity;
import com.brinotia.v30.models.warning.v.WarningActivity2;
import com.brinotia.v30.models.ywgl.v.OperationManagerActivity;

/**
 * 基础模块jump类
 */
public class FunctionStartUtils {
    public static void startFunction(Context context, String functionType) {
        // A switch on a String calls hashCode first, so a null functionType throws
        // NullPointerException rather than reaching the default case.
        switch (functionType) {
            case "视频监控":
                VideoActivity.start(context);
                break;
            case "异常报警":
                WarningActivity2.actionStart(context);
                break;
            case "播报助手":
                BroadCastRecordActivity.actionStart(context);
                break;
            case "数据填报":
                FillDataListActivity.actionStart(context);
                break;
            case "运维管理":
                OperationManagerActivity.actionStart(context);
                break;
            case "实景图":
                // The live-scene entry opens a generic web page, titled with the same label, at a
                // URL built from the stored user department.
                HtmlActivity.actionStart(context, "实景图", getURL(context));
                break;
            case "运营报表":
                PeratingReportActivity.actionStart(context);
                break;
            case "车辆监管":
                VehicleInformationActivity.actionStart(context);
                break;
            case "专家系统":
                showDeveloping(context);
                break;
            case "数据分析":
                DataAnalysisActivity.actionStart(context);
                break;
            case "故障申报":
                FaultDeclareActivity.actionStart(context);
                break;
            case "称重管理":
                // The weighing entry starts its activity with a plain Intent instead of a start
                // helper.
                context.startActivity(new Intent(context, WeightingMonitoringRecordActivity.class));
                break;
            case "发布公告":
                SendNoticeActivity.actionStart(context);
                break;
            case "实时数据":
                FactoryListActivity.actionStart(context);
                break;
            case "水厂日报":
                ReportActivity.actionStart(context);
                break;
            default:
                showDeveloping(context);
                break;
        }
    }

    /**
     * Shared by the expert-system case and the default case, so both show the same message.
     */
    private static void showDeveloping(Context context) {
        T.showToast(context, "功能正在开发中,敬请期待...");
    }

    private static String getURL(Context context) {
        // The query carries deptType first and then deptId, both read from SPHelper for this
        // context at call time, so the URL follows the currently stored user.
        return "http://app.example:82/dist/#/singleMobile?deptType=" + SPHelper.getInstance().getUserDeptType(context) + "&deptId=" + SPHelper.getInstance().getUserDeptId(context);
    }
}
