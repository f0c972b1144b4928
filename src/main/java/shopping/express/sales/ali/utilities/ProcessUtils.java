/*
 * Reads the current process name by reflection: the Application's mLoadedApk field, then its
 * mActivityThread field, then that object's getProcessName method.
 */
package shopping.express.sales.ali.utilities;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProcessUtils {
    public static String getProcessName(Application context) {
        String processName = null;
        try {
            Field loadedApkField = context.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object mLoadedApk = loadedApkField.get(context);
            Field mActivityThread = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThread.setAccessible(true);
            Object mActivityThreadObject = mActivityThread.get(mLoadedApk);
            Method getProcessName = mActivityThreadObject.getClass().getDeclaredMethod("getProcessName", new Class[0]);
            processName = (String) getProcessName.invoke(mActivityThreadObject, new Object[0]);
        } catch (Exception e) {
        }
        return processName;
    }
}
