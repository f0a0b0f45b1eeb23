/*
 * Gson model of a code and name pair readable from three key schemes: moCode/moName,
 * equipment_id/equipment_name or structId/structName. The constructor builds pairs directly in
 * code.
 */
package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

public class IDandNameRet {
    @SerializedName(alternate = {"equipment_id", "structId"}, value = "moCode")
    public String code;
    @SerializedName(alternate = {"equipment_name", "structName"}, value = "moName")
    public String name;

    public IDandNameRet(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
