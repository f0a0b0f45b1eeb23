/*
 * Describes one report response for Gson: a list sj of rows, each row a flat set of string fields
 * keyed by Chinese labels. A row carries the date, record time, record, recorder, reviewer and
 * shift, then one group of readings for each of membrane tanks 1 to 4, and four sodium
 * hypochlorite dosing tank levels. @SerializedName binds each field to its exact label, units and
 * # marks included, so a label the server spells differently leaves that field null.
 */
package com.brinotia.v30.models.custom_report.m;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportBean {

    public List<SjBean> sj;

    /**
     * Every reading is kept as a String, so any numeric use needs parsing by the reader.
     */
    public static class SjBean {

        @SerializedName("日期")
        public String 日期;
        public String 记录时辰;
        public String 记录;
        public String 记录人;
        public String 记录审核人;
        /**
         * The key lists the three shifts (day, middle, night); the value is kept exactly as sent.
         */
        @SerializedName("班组类型（白班、中班、晚班）")
        public String teamType;
        /**
         * In tanks 1 and 2, suffix A holds the producing-pressure keys and B the
         * stopped-production keys. Tanks 3 and 4 use the opposite, so read the annotation rather
         * than the suffix.
         */
        @SerializedName("膜池1#停产水压力(KPa)1-3#")
        public String membrane1Pressure1To3B;
        @SerializedName("膜池1#产水压力(KPa)1-3#")
        public String membrane1Pressure1To3A;
        @SerializedName("膜池1#产水压力(KPa)4-6#")
        public String membrane1Pressure4To6A;
        @SerializedName("膜池1#停产水压力(KPa)4-6#")
        public String membrane1Pressure4To6B;
        /**
         * The permeability keys for tank n run from n-1# to n-6#, matching fields 1 to 6.
         */
        @SerializedName("膜池1#透水率(LMH/bar)1-1#")
        public String membrane1Permeability1;
        @SerializedName("膜池1#透水率(LMH/bar)1-2#")
        public String membrane1Permeability2;
        @SerializedName("膜池1#透水率(LMH/bar)1-3#")
        public String membrane1Permeability3;
        @SerializedName("膜池1#透水率(LMH/bar)1-4#")
        public String membrane1Permeability4;
        @SerializedName("膜池1#透水率(LMH/bar)1-5#")
        public String membrane1Permeability5;
        @SerializedName("膜池1#透水率(LMH/bar)1-6#")
        public String membrane1Permeability6;
        @SerializedName("膜池1#回流区液位(m)")
        public String membrane1Level;
        /**
         * Tank 1: FlowA is purge air, FlowB instantaneous water output and FlowC aerobic air in
         * the membrane zone. ConcentrationA is sludge concentration and ConcentrationB dissolved
         * oxygen.
         */
        @SerializedName("膜池1#瞬时吹扫风量(m³/h)")
        public String membrane1FlowA;
        @SerializedName("膜池1#瞬时产水量(m³/h)")
        public String membrane1FlowB;
        @SerializedName("膜池1#膜区好氧池风量(m³/h)")
        public String membrane1FlowC;
        @SerializedName("膜池1#污泥浓度(mg/l)")
        public String membrane1ConcentrationA;
        @SerializedName("膜池1#溶解氧(mg/l)")
        public String membrane1ConcentrationB;


        /**
         * Tank 2 pressures: A is producing, B is stopped, as in tank 1.
         */
        @SerializedName("膜池2#产水压力(KPa)1-3#")
        public String membrane2Pressure1To3A;
        @SerializedName("膜池2#停产水压力(KPa)1-3#")
        public String membrane2Pressure1To3B;
        @SerializedName("膜池2#产水压力(KPa)4-6#")
        public String membrane2Pressure4To6A;
        @SerializedName("膜池2#停产水压力(KPa)4-6#")
        public String membrane2Pressure4To6B;
        @SerializedName("膜池2#透水率(LMH/bar)2-1#")
        public String membrane2Permeability1;
        @SerializedName("膜池2#透水率(LMH/bar)2-2#")
        public String membrane2Permeability2;
        @SerializedName("膜池2#透水率(LMH/bar)2-3#")
        public String membrane2Permeability3;
        @SerializedName("膜池2#透水率(LMH/bar)2-4#")
        public String membrane2Permeability4;
        @SerializedName("膜池2#透水率(LMH/bar)2-5#")
        public String membrane2Permeability5;
        @SerializedName("膜池2#透水率(LMH/bar)2-6#")
        public String membrane2Permeability6;
        @SerializedName("膜池2#回流区液位(m)")
        public String membrane2Level;
        /**
         * Tank 2 flows: A is aerobic air, B water output and C purge air. Its concentrations are
         * ordered as in tank 1.
         */
        @SerializedName("膜池2#膜区好氧池风量(m³/h)")
        public String membrane2FlowA;
        @SerializedName("膜池2#瞬时产水量(m³/h)")
        public String membrane2FlowB;
        @SerializedName("膜池2#瞬时吹扫风量(m³/h)")
        public String membrane2FlowC;
        @SerializedName("膜池2#污泥浓度(mg/l)")
        public String membrane2ConcentrationA;
        @SerializedName("膜池2#溶解氧(mg/l)")
        public String membrane2ConcentrationB;


        /**
         * Tank 3 pressures: A is stopped, B is producing.
         */
        @SerializedName("膜池3#停产水压力(KPa)1-3#")
        public String membrane3Pressure1To3A;
        @SerializedName("膜池3#产水压力(KPa)1-3#")
        public String membrane3Pressure1To3B;
        @SerializedName("膜池3#停产水压力(KPa)4-6#")
        public String membrane3Pressure4To6A;
        @SerializedName("膜池3#产水压力(KPa)4-6#")
        public String membrane3Pressure4To6B;
        @SerializedName("膜池3#透水率(LMH/bar)3-1#")
        public String membrane3Permeability1;
        @SerializedName("膜池3#透水率(LMH/bar)3-2#")
        public String membrane3Permeability2;
        @SerializedName("膜池3#透水率(LMH/bar)3-3#")
        public String membrane3Permeability3;
        @SerializedName("膜池3#透水率(LMH/bar)3-4#")
        public String membrane3Permeability4;
        @SerializedName("膜池3#透水率(LMH/bar)3-5#")
        public String membrane3Permeability5;
        @SerializedName("膜池3#透水率(LMH/bar)3-6#")
        public String membrane3Permeability6;
        @SerializedName("膜池3#回流区液位(m)")
        public String membrane3Level;
        /**
         * Tank 3: FlowA is purge air, FlowB aerobic air and FlowC water output. ConcentrationA is
         * dissolved oxygen and ConcentrationB sludge concentration, the reverse of tanks 1, 2 and
         * 4.
         */
        @SerializedName("膜池3#瞬时吹扫风量(m³/h)")
        public String membrane3FlowA;
        @SerializedName("膜池3#膜区好氧池风量(m³/h)")
        public String membrane3FlowB;
        @SerializedName("膜池3#瞬时产水量(m³/h)")
        public String membrane3FlowC;
        @SerializedName("膜池3#溶解氧(mg/l)")
        public String membrane3ConcentrationA;
        @SerializedName("膜池3#污泥浓度(mg/l)")
        public String membrane3ConcentrationB;


        /**
         * Tank 4 pressures: A is stopped, B is producing, as in tank 3.
         */
        @SerializedName("膜池4#停产水压力(KPa)1-3#")
        public String membrane4Pressure1To3A;
        @SerializedName("膜池4#产水压力(KPa)1-3#")
        public String membrane4Pressure1To3B;
        @SerializedName("膜池4#停产水压力(KPa)4-6#")
        public String membrane4Pressure4To6A;
        @SerializedName("膜池4#产水压力(KPa)4-6#")
        public String membrane4Pressure4To6B;
        @SerializedName("膜池4#透水率(LMH/bar)4-1#")
        public String membrane4Permeability1;
        @SerializedName("膜池4#透水率(LMH/bar)4-2#")
        public String membrane4Permeability2;
        @SerializedName("膜池4#透水率(LMH/bar)4-3#")
        public String membrane4Permeability3;
        @SerializedName("膜池4#透水率(LMH/bar)4-4#")
        public String membrane4Permeability4;
        @SerializedName("膜池4#透水率(LMH/bar)4-5#")
        public String membrane4Permeability5;
        @SerializedName("膜池4#透水率(LMH/bar)4-6#")
        public String membrane4Permeability6;
        @SerializedName("膜池4#回流区液位(m)")
        public String membrane4Level;
        /**
         * Tank 4: FlowA is water output, FlowB aerobic air and FlowC purge air. ConcentrationA is
         * sludge concentration and ConcentrationB dissolved oxygen.
         */
        @SerializedName("膜池4#瞬时产水量(m³/h)")
        public String membrane4FlowA;
        @SerializedName("膜池4#膜区好氧池风量(m³/h)")
        public String membrane4FlowB;
        @SerializedName("膜池4#瞬时吹扫风量(m³/h)")
        public String membrane4FlowC;
        @SerializedName("膜池4#污泥浓度(mg/l)")
        public String membrane4ConcentrationA;
        @SerializedName("膜池4#溶解氧(mg/l)")
        public String membrane4ConcentrationB;


        /**
         * Levels in metres of sodium hypochlorite dosing tanks 1# to 4#, one field per tank.
         */
        @SerializedName("次氯酸钠加药罐液位(m)1#")
        public String dosingLevel1;
        @SerializedName("次氯酸钠加药罐液位(m)2#")
        public String dosingLevel2;
        @SerializedName("次氯酸钠加药罐液位(m)3#")
        public String dosingLevel3;
        @SerializedName("次氯酸钠加药罐液位(m)4#")
        public String dosingLevel4;


    }
}
