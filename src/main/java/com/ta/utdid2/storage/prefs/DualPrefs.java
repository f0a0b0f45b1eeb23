/*
 * Keeps one set of key-value pairs mirrored in the app's private SharedPreferences and in an
 * ExtPrefs store inside a directory on external storage. The constructor opens both sides and
 * picks the newer one from their "t" stamps, or from their "t2" stamps when useExtFirst is set. It
 * copies that side over the other and may write a fresh "t2" to both. putString and remove queue
 * changes in an editor for each side, and these take effect only on commit, which also stamps "t"
 * and reloads both stores. getString reads the app side first and falls back to the external side.
 */
package com.ta.utdid2.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.common.utils.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * 提供双重保险的键值对存储和读写
 */
public class DualPrefs {

	private String prefName = "";
	private String extDirName = "";
	private boolean primary = false;
	/**
	 * Set once in the constructor from the storage state. Mounted gives read and write, read-only
	 * mounted gives read only, and anything else gives neither. canWrite decides whether
	 * prepareEditors opens an external editor.
	 */
	private boolean canRead = false;
	private boolean canWrite = false;
	private SharedPreferences prefs = null;
	private ExtPrefs extPrefs = null;
	/**
	 * prepareEditors creates the editors lazily, and they are kept after commit, so later puts
	 * reuse them.
	 */
	private SharedPreferences.Editor prefsEditor = null;
	private ExtPrefs.Editor extEditor = null;
	private Context mContext = null;

	private ExtPrefsManager extFactory = null;
	private boolean useT2 = false;	//使用t2来做时间戳比较

	/**
	 * 构造函数
	 * 1 检测data/shared_pref目录下的键值对存储，有则关联
	 * 2 检测sdcard状态，可用则关联外部目录下的键值对存储
	 * 3 同步两处键值对存储
	 *
	 * @param c
	 * @param extDirName  储存目录的名字
	 * @param prefName    键值对存储的名字
	 * @param primary
	 * @param useExtFirst 是否使用t2时间戳来比较
	 */
	public DualPrefs(Context c, String extDirName, String prefName, boolean primary,
			boolean useExtFirst) {
		this.primary = primary;
		this.useT2 = useExtFirst;
		this.prefName = prefName;
		this.extDirName = extDirName;
		this.mContext = c;

		long prefTime = 0;
		long extTime = 0;

		// 首先从data/shared_prefs里打开获取的键值对
		if (mContext != null) {
			prefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			prefTime = prefs.getLong("t", 0);
		}

		String extStorageState = null;
		try {
			extStorageState = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (StringUtils.isEmpty(extStorageState)) {
			canRead = false;
			canWrite = false;
		} else {
			if (extStorageState.equals(Environment.MEDIA_MOUNTED)) {
				canRead = true;
				canWrite = true;
			} else if (extStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				canRead = true;
				canWrite = false;
			} else {
				canRead = false;
				canWrite = false;
			}
		}
		//外部存储可读或可写
		if (canRead || canWrite) {

			if (mContext != null && !StringUtils.isEmpty(extDirName)) {
				extFactory = createFactory(extDirName);

				if (extFactory != null) {
					try {
						extPrefs = extFactory.getPrefs(prefName, Context.MODE_PRIVATE);

						extTime = extPrefs.getLong("t", 0);
						// The side with the larger "t" is copied over the other, and on a tie the
						// app side wins. Each copy clears its target first, and the target is then
						// reopened so this object sees the copied data.
						if (!useT2) {	//不用t2来比较更新时间的话，即以时间戳判断
							if (prefTime > extTime) {
								// 从 data/shared_prefs复制过去
								copyPrefsToExt(prefs, extPrefs);

								extPrefs = extFactory.getPrefs(prefName,
										Context.MODE_PRIVATE);
							} else if (prefTime < extTime) {
								// 从sdcard复制过去
								copyExtToPrefs(extPrefs, prefs);

								// 重新加载prefs
								prefs = mContext.getSharedPreferences(prefName,
										Context.MODE_PRIVATE);
							} else if (prefTime == extTime) {
								// 时间相同时以prefs为准
								copyPrefsToExt(prefs, extPrefs);

								extPrefs = extFactory.getPrefs(prefName,
										Context.MODE_PRIVATE);
							}
						} else {	//使用t2时间戳来判断
							prefTime = prefs.getLong("t2", 0);

							extTime = extPrefs.getLong("t2", 0);

							//比较t2时间戳
							if (prefTime < extTime && prefTime > 0) {
								copyPrefsToExt(prefs, extPrefs);

								extPrefs = extFactory.getPrefs(prefName,
										Context.MODE_PRIVATE);
							} else if (prefTime > extTime && extTime > 0) {
								copyExtToPrefs(extPrefs, prefs);

								prefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
							} else if (prefTime == 0 && extTime > 0) {	//prefs没有t2
								copyExtToPrefs(extPrefs, prefs);

								prefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);

							} else if (extTime == 0 && prefTime > 0) { //ext没有t2
								copyPrefsToExt(prefs, extPrefs);

								extPrefs = extFactory.getPrefs(prefName,
										Context.MODE_PRIVATE);
							} else if (prefTime == extTime) {
								copyPrefsToExt(prefs, extPrefs);

								extPrefs = extFactory.getPrefs(prefName,
										Context.MODE_PRIVATE);
							}
						}

					} catch (Exception ex) {

					}
				}
			}
		}

		//时间戳不一致或两处都没有时，写入新的t2
		if(prefTime != extTime || (prefTime==0 && extTime==0)){
			// prefTime and extTime still hold the stamps read before any copy. In stamp mode, a
			// new "t2" is written when they differ or are both 0. In t2 mode, it is written only
			// when neither side had one. With external storage unusable, extTime stays 0, so any
			// app "t" triggers the write.
			long newSig=System.currentTimeMillis();

			if(!useT2 || (useT2 && prefTime == 0 && extTime == 0)){

				//写入prefs
				if (prefs != null) {
					SharedPreferences.Editor ed = prefs.edit();

					ed.putLong("t2", newSig);

					ed.commit();
				}

				try{
					//写入ext
					if(extPrefs != null){
						ExtPrefs.Editor edt = extPrefs.edit();

						edt.putLong("t2", newSig);

						edt.commit();
					}
				}catch (Exception ex){

				}

			}
		}
	}

	/**
	 * Also stores the manager in the extFactory field, which commit later uses to reload the
	 * external store.
	 */
	private ExtPrefsManager createFactory(String extDirName) {

		File extDir = getExternalDir(extDirName);
		if (extDir != null) {
			extFactory = new ExtPrefsManager(extDir.getAbsolutePath());
			return extFactory;
		}

		return null;
	}

	/**
	 * Builds root/extDirName and creates missing directories. The mkdirs result is not checked, so
	 * the returned File may not exist.
	 */
	private File getExternalDir(String extDirName) {
		File root = Environment.getExternalStorageDirectory();
		if (root != null) {
			File dir = new File(String.format("%s%s%s",
					root.getAbsolutePath(), File.separator, extDirName));

			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}

			return dir;
		}

		return null;
	}

	/**
	 * Replaces the external contents with the app's by clearing them, then copying String,
	 * Integer, Long, Float and Boolean values. Values of any other type are dropped, and a commit
	 * failure is swallowed.
	 */
	private void copyPrefsToExt(SharedPreferences prefs, ExtPrefs extPrefs) {
		if (prefs == null || extPrefs == null) {
			return;
		}

		ExtPrefs.Editor prefsTacts = extPrefs.edit();
		if (prefsTacts != null) {
			prefsTacts.clear();
			Map<String, ?> strings = prefs.getAll();

			for (Map.Entry<String, ?> e : strings.entrySet()) {
				String key = e.getKey();
				Object value = e.getValue();

				if (value instanceof String) {
					prefsTacts.putString(key, (String) value);
				} else if (value instanceof Integer) {
					prefsTacts.putInt(key, ((Integer) value).intValue());
				} else if (value instanceof Long) {
					prefsTacts.putLong(key, ((Long) value).longValue());
				} else if (value instanceof Float) {
					prefsTacts.putFloat(key, ((Float) value).floatValue());
				} else if (value instanceof Boolean) {
					prefsTacts.putBoolean(key, ((Boolean) value).booleanValue());
				}
			}

			try {
				prefsTacts.commit();
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Works like copyPrefsToExt in the other direction, with the same type filter, but this commit
	 * is not wrapped in a try.
	 */
	private void copyExtToPrefs(ExtPrefs extPrefs, SharedPreferences prefs) {
		if (extPrefs == null || prefs == null) {
			return;
		}

		SharedPreferences.Editor prefsTacts = prefs.edit();
		if (prefsTacts != null) {
			prefsTacts.clear();
			Map<String, ?> strings = extPrefs.getAll();

			for (Map.Entry<String, ?> e : strings.entrySet()) {
				String key = e.getKey();
				Object value = e.getValue();

				if (value instanceof String) {
					prefsTacts.putString(key, (String) value);
				} else if (value instanceof Integer) {
					prefsTacts.putInt(key, (Integer) value);
				} else if (value instanceof Long) {
					prefsTacts.putLong(key, (Long) value);
				} else if (value instanceof Float) {
					prefsTacts.putFloat(key, (Float) value);
				} else if (value instanceof Boolean) {
					prefsTacts.putBoolean(key, (Boolean) value);
				}
			}

			prefsTacts.commit();
		}
	}

	/**
	 * Returns the external store's own validity. When it is invalid, a full commit runs first,
	 * which reloads the store through extFactory.
	 */
	private boolean checkExt() {
		if (extPrefs != null) {
			boolean isValid = extPrefs.isValid();
			if (!isValid) {
				commit();
			}
			return isValid;
		}

		return false;
	}

	private void prepareEditors() {
		if (prefsEditor == null && prefs != null) {
			prefsEditor = prefs.edit();
		}
		if (canWrite && extEditor == null && extPrefs != null) {
			extEditor = extPrefs.edit();
		}

		checkExt();
	}

	/**
	 * 同时写入两处存储
	 *
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value) {
		// "t" is skipped because commit writes it as the sync stamp that the constructor compares.
		if (StringUtils.isEmpty(key) || key.equals("t")) {
			return;
		}

		prepareEditors();

		if (prefsEditor != null) {
			prefsEditor.putString(key, value);
		}

		if (extEditor != null) {
			//编辑
			extEditor.putString(key, value);
		}
	}

	/**
	 * 删除存储
	 *
	 * @param key
	 */
	public void remove(String key) {
		if (StringUtils.isEmpty(key) || key.equals("t")) {
			return;
		}

		prepareEditors();

		if (prefsEditor != null) {
			prefsEditor.remove(key);
		}

		if (extEditor != null) {
			extEditor.remove(key);
		}
	}

	/**
	 * 使用提交生效
	 */
	public boolean commit() {

		// Returns false if either side's commit returns false or the external commit throws.
		boolean hasCommited = true;

		//关联时间点
		long currentTime = System.currentTimeMillis();
		if (prefsEditor != null) {
			// The app side gets "t" = now, and the constructor compares this value against the
			// external "t", which this commit leaves unchanged.
			if(!useT2){//不使用t2时才写入t
				if(prefs != null){
					//关联时间点
					prefsEditor.putLong("t", currentTime);
				}
			}
			if(!prefsEditor.commit()){//写入数据，并修改关联时间点
				hasCommited = false;
			}
		}

		if (prefs != null && mContext != null) {//重新加载prefs
			prefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		}

		String extStorageState = null;
		try {
			extStorageState = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!StringUtils.isEmpty(extStorageState)) {
			if (extStorageState.equals(Environment.MEDIA_MOUNTED)) {
				// With no external store yet, one is created now. Stamp mode copies the app side
				// out, t2 mode copies external in, and a fresh editor replaces the old one without
				// committing it.
				if (extPrefs == null) {
					ExtPrefsManager extFactory = createFactory(extDirName);
					if (extFactory != null) {
						extPrefs = extFactory.getPrefs(prefName, Context.MODE_PRIVATE);

						if (!useT2) {
							copyPrefsToExt(prefs, extPrefs);
						} else {
							copyExtToPrefs(extPrefs, prefs);
						}

						extEditor = extPrefs.edit();
					}
				} else {
					try {
						if (extEditor != null) {
							if (!extEditor.commit()) {
								hasCommited = false;	//写失败
							}
						}
					} catch (Exception e) {
						hasCommited = false;
					}
				}
			}

			// Reloads the external store through the extFactory field, which createFactory also
			// sets when it was called above.
			if (extStorageState.equals(Environment.MEDIA_MOUNTED) ||
					(extStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && extPrefs != null)) {
				try {
					//trick to reload ext data
					if (extFactory != null) {
						extPrefs = extFactory.getPrefs(prefName, Context.MODE_PRIVATE);
					}
				} catch (Exception ex) {

				}
			}
		}

		return hasCommited;
	}

	/**
	 * 获取已经关联的value
	 *
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		checkExt();

		if (prefs != null) {
			String ret = prefs.getString(key, "");
			// An empty app value counts as missing and falls through to the external store, and ""
			// is returned when neither side has the key.
			if (!StringUtils.isEmpty(ret)) {
				return ret;
			}
		}

		if (extPrefs != null) {
			return extPrefs.getString(key, "");
		}

		return "";
	}
}
