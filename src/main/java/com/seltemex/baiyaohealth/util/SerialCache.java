/*
 * Writes one Serializable object with Java serialization to a private file in app storage and
 * reports success as a boolean. Both 48-hour fields equal 1000·60·60·48 = 172,800,000 ms.
 */
package com.seltemex.baiyaohealth.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <b>创建描述：</b>存储序列化数据封装类
 */
public class SerialCache {
    /**
     * 过期时间
     */
    private static long expireTime = 1000 * 60 * 60 * 48L;
    /**
     * 默认过期时间
     */
    private static long defaultExpireTime = 1000 * 60 * 60 * 48L;


    /**
     * 功能：保存序列化对象obj （可以是任何类型）
     *
     * @param context     上下文
     * @param serializable 转化为序列化数据
     */
    public static boolean saveObject(Context context, Serializable serializable, String path) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name. path must be a plain file
            // name, since openFileOutput rejects path separators.
            fos = context.openFileOutput(path, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(serializable);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including that rejection, is logged and reported as false.
            return false;
        } finally {
            try {
                // The finally block runs before either return; close errors are logged and do not
                // change the result.
                oos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
