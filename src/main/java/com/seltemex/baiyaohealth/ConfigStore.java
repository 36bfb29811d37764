/*
 * Persists string key/value settings in a Java properties file named config inside the app's
 * private config directory. A single shared instance keeps the first context it was given; each
 * getProperty reloads the file, and each setProperty reloads it, changes one key and rewrites the
 * whole file. It also exposes two fixed directory paths on external storage.
 */
package com.seltemex.baiyaohealth;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 配置文件
 *
 */
public class ConfigStore {
    public static String imageDir = Environment.getExternalStorageDirectory() + File.separator
            + "com.seltemex.baiyaohealth" + File.separator + "user_img" + File.separator;
    public static String apkDir = Environment.getExternalStorageDirectory() + File.separator
            + "com.seltemex.baiyaohealth" + File.separator + "user_apk" + File.separator;
    private Context context;
    private static ConfigStore instance;

    /**
     * A missing or unreadable file yields an empty Properties, so the first setProperty creates
     * the file.
     */
    public Properties loadProperties() {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            File dirConf = context.getDir("config", 0);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Creates the shared instance on first use; later calls ignore their context argument.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    public String getProperty(String key) {
        Properties props = loadProperties();
        if (props == null)
            return null;
        return props.getProperty(key);
    }

    private void saveProperties(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = context.getDir("config", 0);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);
            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Example: setProperty("token", "abc") loads every stored key, sets token, and writes all keys
     * back, so getProperty("token") then returns abc.
     */
    public void setProperty(String key, String value) {
        Properties props = loadProperties();
        props.setProperty(key, value);
        saveProperties(props);
    }
}
