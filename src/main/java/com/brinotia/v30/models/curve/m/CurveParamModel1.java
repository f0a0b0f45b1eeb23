/*
 * Holds a list of parameter entries typed as CurveParamModel2.Plant.Param.
 */
package com.brinotia.v30.models.curve.m;

import java.util.List;

public class CurveParamModel1
{

    public List<CurveParamModel2.Plant.Param> list;
}
