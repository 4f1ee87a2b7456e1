/*
 * Calls a public method by name through reflection and turns most failures into a logged null
 * result. checkParams validates the argument arrays first and throws IllegalArgumentException on a
 * mismatch. A missing method is rethrown unchecked as NoSuchMethodException, while access,
 * argument and target exceptions are logged and yield null.
 */
package com.huawei.android.sdk.drm;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HwInvoke {
    public static Object invokeMethod(Class<?> objClass, Object obj, String funName, Class<?>[] paramsType, Object[] params) {
        // Both arrays null means a no-argument method; one null without the other, or unequal
        // lengths, is rejected.
        checkParams(objClass, paramsType, params);
        try {
            Method method = objClass.getMethod(funName, paramsType);
            String errInfo;
            try {
                return method.invoke(obj, params);
            } catch (IllegalAccessException e) {
                errInfo = "IllegalAccessException";
            } catch (IllegalArgumentException e2) {
                errInfo = "IllegalArgumentException";
            } catch (InvocationTargetException e3) {
                errInfo = "InvocationTargetException";
            }
            Log.e("DrmSDK.HwInvoke", errInfo);
        } catch (NoSuchMethodException e4) {
            throw rethrow(e4);
        } catch (Exception e5) {
            Log.e("DrmSDK.HwInvoke", "Exception");
        }
        return null;
    }

    private static void checkParams(Class objClass, Class[] paramsType, Object[] params) {
        if (objClass == null) {
            throw new IllegalArgumentException("class is null in staticFun");
        } else if (paramsType == null) {
            if (params != null) {
                throw new IllegalArgumentException("paramsType is null, but params is not null");
            }
        } else if (params == null) {
            throw new IllegalArgumentException("paramsType or params should be same");
        } else if (paramsType.length != params.length) {
            throw new IllegalArgumentException("paramsType len:" + paramsType.length + " should equal params.len:" + params.length);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
