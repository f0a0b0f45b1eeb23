package com.brinotia.v30.models.sludge.m;

import java.util.List;

/**
 * Response of the vehicle info page: data holds the rows, each row one vehicle whose number the
 * plate number picker lists.
 */
public class VehicleInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String vehicleNum;

            public String getVehicleNum() {
                return vehicleNum;
            }
        }
    }
}
