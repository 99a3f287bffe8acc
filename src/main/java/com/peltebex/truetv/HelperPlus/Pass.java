/*
 * Passes values between callers through one static map shared by the whole process. put stores a
 * value under a key, and get reads it back, by default removing the entry so each value is taken
 * once. Strings, booleans, boxed numbers and primitive types come back as stored; other types come
 * back as a Gson copy built from the value's toString(). When the key is absent, get falls back to
 * the given default, then to a zero for Number subclasses, then false for Boolean, and otherwise
 * null.
 */
package com.peltebex.truetv.HelperPlus;

import com.peltebex.truetv.Application.CoreApplication;

import java.lang.reflect.Field;
import java.util.HashMap;

public class Pass {
    private static final boolean DEFAULT_AUTO_REMOVE = true;
    private static HashMap<String, Object> hashMap = new HashMap<>();

    public static void put(String key, Object object) {
        hashMap.put(key, object);
    }

    public static <T> T get(String key, Class<T> type) {
        return get(key, type, DEFAULT_AUTO_REMOVE);
    }

    public static <T> T get(String key, Object defaultObject, Class<T> type) {return get(key, defaultObject, type, DEFAULT_AUTO_REMOVE);}

    public static <T> T get(String key, Class<T> type, boolean isAutoRemove) {
        return get(key, null, type, isAutoRemove);
    }

    /**
     * A key stored with a null value still counts as present, so get returns null for it rather
     * than the default or the zero fallback.
     */
    public static <T> T get(String key, Object defaultObject, Class<T> type, boolean isAutoRemove) {
        if (hashMap.containsKey(key)) {
            // Non-simple types are copied, so the caller does not get the instance that was put;
            // this needs the stored value's toString() to be JSON that Gson can read into type.
            Object object = isPrimitive(type) ? hashMap.get(key) : cloneObject(hashMap.get(key), type);
            if (isAutoRemove) {
                hashMap.put(key, null);
                hashMap.remove(key);
            }
            return type.cast(object);
        } else if (defaultObject != null) {
            return type.cast(defaultObject);
        } else {
            //Check default return
            if (type.getSuperclass() != null && type.getSuperclass().equals(Number.class)) {
                try {
                    return type.cast(0);
                } catch (ClassCastException e1) {
                    try {
                        return type.cast(0f);
                    } catch (ClassCastException e2) {
                        try {
                            return type.cast(0d);
                        } catch (ClassCastException e3) {
                            return type.cast(0L);
                        }
                    }
                }
            } else if (type == Boolean.class) {
                return type.cast(false);
            } else {
                return null;
            }
        }
    }

    public static void release() {
        hashMap.clear();
    }

    public static void release(String key) {
        hashMap.remove(key);
    }

    private static boolean isPrimitive(Class clazz) {
        Class superClz = clazz.getSuperclass();
        return clazz.isPrimitive() || clazz.equals(String.class)
                || (superClz != null && superClz.equals(Number.class))
                || clazz.equals(Boolean.class);
    }

    private static boolean isPrimitive(Field clazz) {
        Class clz = clazz.getType();
        Class superClz = clazz.getType().getSuperclass();
        return clz.isPrimitive() || clz.equals(String.class)
                || (superClz != null && superClz.equals(Number.class))
                || clz.equals(Boolean.class);
    }

    public static <T> T cloneObject(Object obj, Class<T> clazz) {
        //Deep copy
        Object result = obj == null ? null : CoreApplication.getGson().fromJson(obj.toString(), clazz);
        return (T) result;
    }
}
