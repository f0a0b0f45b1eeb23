package com.brinotia.v30.models.custom_report.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

/**
 * Turns JSON text into the row maps MapTableData takes.
 */
public class JsonHelper {

    /**
     * Parses a JSON array of objects into a list with one map per object. Keys keep the order in
     * which they appear in the text, since MapTableData makes its columns in key order; nested
     * objects and arrays become maps and lists as well.
     */
    public static List<Object> jsonToMapList(String json) {
        return (JSONArray) JSON.parse(json, Feature.OrderedField);
    }
}
