package com.brinotia.v30.global;

import java.util.Map;

/**
 * 页面间共享的临时数据，进程结束即丢失
 */
public class TempData {
    /**
     * 当前选中的厂id，报警和历史曲线页面按它请求数据
     */
    public static String factoryId;

    /**
     * 数据分析的提示文字，code -> title。首次保存时创建
     */
    public static Map<String, String> tips;
}
