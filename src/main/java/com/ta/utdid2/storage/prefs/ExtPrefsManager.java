package com.ta.utdid2.storage.prefs;

import java.io.File;

/**
 * 管理外部存储目录下的键值对存储文件，每个名字对应目录下的一个"名字.xml"
 */
public class ExtPrefsManager {

    private final File mDir;

    /**
     * @param dirPath 存放键值对文件的目录
     */
    public ExtPrefsManager(String dirPath) {
        mDir = new File(dirPath);
    }

    /**
     * 每次调用都从文件重新读取，因此能拿到其他对象刚写入的数据
     *
     * @param name 键值对存储的名字
     * @param mode 文件模式，只支持Context.MODE_PRIVATE，按私有方式创建
     */
    public ExtPrefs getPrefs(String name, int mode) {
        return new ExtPrefs(new File(mDir, name + ".xml"));
    }
}
