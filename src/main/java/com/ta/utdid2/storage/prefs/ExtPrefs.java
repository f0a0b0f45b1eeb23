/*
 * Keeps typed key–value pairs in memory and in an XML file. The constructor reads the file once
 * into mMap, and the getters read only mMap. An Editor gathers changes; commit applies them to
 * mMap, then write rewrites the whole file. Later changes made to the file by others are not read
 * back in. Strings, ints, longs, floats and booleans can be stored, but only String and long have
 * typed getters, while getAll returns a copy of everything.
 */
package com.ta.utdid2.storage.prefs;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 外部存储上的键值对存储，文件格式与SharedPreferences的xml相同：
 * &lt;map&gt;下每个值一个元素，string的值是元素文本，其他类型的值在value属性中。
 * 读取对象创建时的内容，修改通过{@link Editor}提交后写回文件。
 */
public class ExtPrefs {

    private final File mFile;
    /**
     * Both load and the Editor's put methods only add those five types, which write relies on when
     * it tags every value that is not String, Integer, Long or Float as boolean.
     */
    private final Map<String, Object> mMap = new HashMap<>();

    /**
     * Package-private, so only this package can create it. The file is read here, once.
     */
    ExtPrefs(File file) {
        mFile = file;
        load();
    }

    private void load() {
        // A missing file leaves the store empty; write creates the file on the first commit.
        if (!mFile.exists()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(mFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The root map element carries no value and is skipped. Every other start tag is
                // treated as one entry, and tags other than the five types are ignored.
                if (event == XmlPullParser.START_TAG && !"map".equals(parser.getName())) {
                    String tag = parser.getName();
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    if ("string".equals(tag)) {
                        // nextText moves the parser to the string's end tag, so the following
                        // next() continues after the element.
                        mMap.put(name, parser.nextText());
                    } else if ("int".equals(tag)) {
                        // A missing or malformed value for int, long or float throws, and the
                        // catch turns that into an empty store, so one bad entry discards all
                        // entries.
                        mMap.put(name, Integer.parseInt(value));
                    } else if ("long".equals(tag)) {
                        mMap.put(name, Long.parseLong(value));
                    } else if ("float".equals(tag)) {
                        mMap.put(name, Float.parseFloat(value));
                    } else if ("boolean".equals(tag)) {
                        // parseBoolean never throws: any value other than "true", ignoring case,
                        // reads as false.
                        mMap.put(name, Boolean.parseBoolean(value));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // 文件损坏时按空存储处理
            e.printStackTrace();
            // Entries read before the failure are dropped as well, so a damaged file loads as
            // empty rather than partial.
            mMap.clear();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 文件所在目录仍然存在且可写时有效，外部存储被移除后无效
     */
    public boolean isValid() {
        File dir = mFile.getParentFile();
        // Only the directory is checked; the file itself may not exist yet.
        return dir != null && dir.exists() && dir.canWrite();
    }

    public Map<String, ?> getAll() {
        // Returns a copy, so changes to the result do not reach the store.
        return new HashMap<>(mMap);
    }

    public String getString(String key, String defValue) {
        Object v = mMap.get(key);
        // A value stored under another type returns defValue instead of throwing. For example, a
        // key saved with putInt reads as defValue from getLong.
        return v instanceof String ? (String) v : defValue;
    }

    public long getLong(String key, long defValue) {
        Object v = mMap.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    public Editor edit() {
        // Each call gives a separate Editor with its own pending changes, and none of them reach
        // mMap until commit.
        return new Editor();
    }

    private boolean write() {
        File dir = mFile.getParentFile();
        // The parent directory is recreated when it is missing. The result of mkdirs is not
        // checked, so a failure surfaces as an IOException from FileOutputStream.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            // Opening the stream truncates the file, so the whole map is rewritten on every
            // commit.
            out = new FileOutputStream(mFile);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "map");
            for (Map.Entry<String, Object> e : mMap.entrySet()) {
                Object v = e.getValue();
                String tag;
                // Strings go in the element text, matching load's nextText. Other types go in the
                // value attribute through String.valueOf, which the parse methods in load read
                // back.
                if (v instanceof String) {
                    serializer.startTag(null, "string");
                    serializer.attribute(null, "name", e.getKey());
                    serializer.text((String) v);
                    serializer.endTag(null, "string");
                    continue;
                } else if (v instanceof Integer) {
                    tag = "int";
                } else if (v instanceof Long) {
                    tag = "long";
                } else if (v instanceof Float) {
                    tag = "float";
                } else {
                    tag = "boolean";
                }
                serializer.startTag(null, tag);
                serializer.attribute(null, "name", e.getKey());
                serializer.attribute(null, "value", String.valueOf(v));
                serializer.endTag(null, tag);
            }
            serializer.endTag(null, "map");
            serializer.endDocument();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 修改先记录下来，commit时依次执行clear、删除和写入，再把整个存储写回文件
     */
    public class Editor {
        /**
         * Pending changes by key. A later put or remove on the same key replaces an earlier one,
         * so only the last call per key takes effect.
         */
        private final Map<String, Object> mModified = new HashMap<>();
        private boolean mClear = false;

        Editor() {
        }

        public Editor putString(String key, String value) {
            mModified.put(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            mModified.put(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            mModified.put(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            mModified.put(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            mModified.put(key, value);
            return this;
        }

        /**
         * 提交时删除该键
         */
        public Editor remove(String key) {
            // The Editor itself marks a removal, since no put method can store an Editor as a
            // value.
            mModified.put(key, this);
            return this;
        }

        public Editor clear() {
            mClear = true;
            return this;
        }

        public boolean commit() {
            // Clear runs before the pending changes, so keys put in the same edit survive. For
            // example, clear() then putInt("a", 1) commits a store holding only a.
            if (mClear) {
                mMap.clear();
                mClear = false;
            }
            for (Map.Entry<String, Object> e : mModified.entrySet()) {
                Object v = e.getValue();
                // remove记录为Editor自身，值为null的putString同样删除该键
                if (v == this || v == null) {
                    mMap.remove(e.getKey());
                } else {
                    mMap.put(e.getKey(), v);
                }
            }
            // Pending changes are cleared so the same Editor can be reused for another batch.
            mModified.clear();
            // Returns write's result, and mMap keeps the changes even when writing fails.
            return write();
        }
    }
}
