/*
 * Holds a paged list reply: data carries total and the rows of one page. OperationManagerPresenter
 * checks whether rows is empty to choose between showing a list, an empty state or a no-more-data
 * state, and it appends later pages to the first page's list.
 */
package com.brinotia.v30.models.ywgl.m;

import java.util.List;

public class OperationModel {

    public DataBean data;
    public int status;

    /**
     * 分页数据
     */
    public static class DataBean {
        public int total;
        /**
         * 单条详情对象
         */
        public List<RowsBean> rows;

        /**
         * A list row has the same fields as OperationDetailModel.DataBean except echoImgs and
         * dmdFiles, so a row carries no images or files.
         */
        public static class RowsBean {
            public String creCmpy;
            /**
             * 部门id
             */
            public String creDept;
            /**
             * 创建人
             */
            public String creUserId;
            /**
             * 创建时间
             */
            public String creTime;
            public int delFlag;
            /**
             * 修改时间
             */
            public String modTime;
            public String modUserId;
            /**
             * 值班id
             */
            public String dmId;
            /**
             * 开始时间
             */
            public String dmStartTime;
            /**
             * 结束时间
             */
            public String dmEndTime;
            /**
             * 值班人
             */
            public String dmKeeper;
            /**
             * 接班人
             */
            public String dmNextKeeper;
            public String dmCondition;
            /**
             * 值班领导
             */
            public String dmSurpervisor;
            public int meetClassState;
            /**
             * 建议
             */
            public String dmdSug;
        }
    }
}
