/*
 * Gson model of one point: a dayTime label and a float read from whichever of three keys is
 * present.
 */
package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

public class BodCodRet {
    @SerializedName("dayTime")
    public String time;
    @SerializedName(alternate = {"CODDevideZN", "CODDevideZP"}, value = "BODDevideCOD")
    public float value;
}
