// Stand-in for firebase-database (not served): converts between tree values, plain Java values and model classes.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Model classes are read the way Firebase does: a no-argument constructor, then setters (any
 * visibility) and public fields, each under its @PropertyName or its own name; keys with no
 * property are skipped.
 */
final class ClassMapper {

    private ClassMapper() {
    }

    /**
     * Tree value to what getValue() returns: HashMap for a node, ArrayList when its keys are
     * array indexes (0..max with more than half present), or the leaf itself.
     */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean indexes = true;
        for (Object key : map.keySet()) {
            Integer index = DataTree.asIndex((String) key);
            if (index == null || index < 0) {
                indexes = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (indexes && max < 2 * map.size()) {
            ArrayList<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                list.set(Integer.parseInt((String) entry.getKey()), toPlain(entry.getValue()));
            }
            return list;
        }
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    /**
     * A written Java value to a tree value; empty maps and lists, like null, remove the node.
     */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return DataTree.normalizeNumber((Number) value);
        // Characters become strings here; the library rejects them when serializing.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        TreeMap<String, Object> map = new TreeMap<>(DataTree.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                putChild(map, (String) entry.getKey(), toTree(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putChild(map, String.valueOf(i++), toTree(item));
            }
        } else if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        } else {
            for (Map.Entry<String, Object> entry : readBean(value).entrySet()) {
                putChild(map, entry.getKey(), toTree(entry.getValue()));
            }
        }
        return map.isEmpty() ? null : Collections.unmodifiableMap(map);
    }

    private static void putChild(Map<String, Object> map, String key, Object child) {
        DataTree.normalize(key);
        if (child != null) map.put(key, child);
    }

    private static Map<String, Object> readBean(Object bean) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            // There is no @Exclude check, so members the library would leave out are written here.
            for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    String name = propertyName(method, method.getParameterTypes().length == 0 && method.getReturnType() != void.class, "get", "is");
                    if (name == null || !Modifier.isPublic(method.getModifiers()) || values.containsKey(name)) continue;
                    if (method.getName().startsWith("is") && method.getReturnType() != boolean.class && method.getReturnType() != Boolean.class) continue;
                    values.put(name, method.invoke(bean));
                }
                for (Field field : c.getDeclaredFields()) {
                    if (!includeField(field)) continue;
                    String name = fieldName(field);
                    if (!values.containsKey(name)) values.put(name, field.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot serialize " + bean.getClass().getName(), e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (List.class.isAssignableFrom(raw) || Collection.class == raw) {
                if (!(value instanceof List)) throw mismatch(value, "a List");
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) value) list.add(convert(item, arguments[0]));
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) throw mismatch(value, "a Map");
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    // The key type argument is ignored, so a Map<Integer, X> receives String keys
                    // here; the library throws for non-String key types.
                    map.put((String) entry.getKey(), convert(entry.getValue(), arguments[1]));
                }
                return map;
            }
            return convert(value, raw);
        }
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return convert(value, ((TypeVariable<?>) type).getBounds()[0]);
        if (type instanceof GenericArrayType) throw new IllegalArgumentException("Arrays are not supported, please use Lists instead");
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return value;
        if (c == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, "String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, "boolean");
        }
        if (c == Long.class || c == long.class) return toNumber(value, Long.MIN_VALUE, Long.MAX_VALUE, "long").longValue();
        if (c == Integer.class || c == int.class) return toNumber(value, Integer.MIN_VALUE, Integer.MAX_VALUE, "int").intValue();
        if (c == Short.class || c == short.class) return toNumber(value, Short.MIN_VALUE, Short.MAX_VALUE, "short").shortValue();
        if (c == Byte.class || c == byte.class) return toNumber(value, Byte.MIN_VALUE, Byte.MAX_VALUE, "byte").byteValue();
        if (c == Double.class || c == double.class) return toNumber(value, -Double.MAX_VALUE, Double.MAX_VALUE, "double").doubleValue();
        if (c == Float.class || c == float.class) return toNumber(value, -Double.MAX_VALUE, Double.MAX_VALUE, "float").floatValue();
        if (c.isEnum()) {
            if (!(value instanceof String)) throw mismatch(value, c.getName());
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) return constant;
            }
            throw new IllegalArgumentException("Could not find enum value of " + c.getName() + " for value \"" + value + "\"");
        }
        if (Map.class.isAssignableFrom(c)) {
            if (value instanceof Map) return value;
            throw mismatch(value, "a Map");
        }
        if (List.class.isAssignableFrom(c) || Collection.class == c) {
            if (value instanceof List) return value;
            throw mismatch(value, "a List");
        }
        if (c.isArray() || c.isPrimitive() || c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            throw new IllegalArgumentException("Class " + c.getName() + " cannot be deserialized");
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Expected a Map while deserializing, but got a " + value.getClass());
        }
        return toBean((Map<?, ?>) value, c);
    }

    private static Number toNumber(Object value, double min, double max, String target) {
        if (!(value instanceof Number)) throw mismatch(value, target);
        double d = ((Number) value).doubleValue();
        if (d < min || d > max) {
            throw new IllegalArgumentException("Numeric value out of " + target + " range: " + value);
        }
        return (Number) value;
    }

    private static IllegalArgumentException mismatch(Object value, String target) {
        return new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + target);
    }

    private static Object toBean(Map<?, ?> values, Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<String, Method> setters = new HashMap<>();
            Map<String, Field> fields = new HashMap<>();
            // @Exclude is not checked when reading either.
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Method method : k.getDeclaredMethods()) {
                    String name = propertyName(method, method.getParameterTypes().length == 1 && method.getReturnType() == void.class, "set");
                    if (name != null && !setters.containsKey(name)) setters.put(name, method);
                }
                for (Field field : k.getDeclaredFields()) {
                    if (!includeField(field)) continue;
                    String name = fieldName(field);
                    if (!fields.containsKey(name)) fields.put(name, field);
                }
            }
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setters.get(key);
                if (setter != null) {
                    Object converted = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (converted == null && setter.getParameterTypes()[0].isPrimitive()) continue;
                    setter.setAccessible(true);
                    setter.invoke(bean, converted);
                    continue;
                }
                // A key with neither setter nor field is dropped silently here. The library logs a
                // warning, or throws when the class is annotated @ThrowOnExtraProperties.
                Field field = fields.get(key);
                if (field != null) {
                    Object converted = convert(entry.getValue(), field.getGenericType());
                    if (converted == null && field.getType().isPrimitive()) continue;
                    field.set(bean, converted);
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " does not define a no-argument constructor", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot deserialize " + c.getName(), e);
        }
    }

    /**
     * The @PropertyName value, or the accessor name less its prefix with the leading capitals
     * lowered (setTitleEn gives titleEn, getURL gives url); null when the method is no accessor.
     */
    private static String propertyName(Method method, boolean shape, String... prefixes) {
        if (!shape || Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()) return null;
        String name = method.getName();
        for (String prefix : prefixes) {
            if (!name.startsWith(prefix) || name.length() == prefix.length() || name.equals("getClass")) continue;
            PropertyName annotation = method.getAnnotation(PropertyName.class);
            if (annotation != null) return annotation.value();
            char[] chars = name.substring(prefix.length()).toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }
        return null;
    }

    private static boolean includeField(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
    }

    private static String fieldName(Field field) {
        PropertyName annotation = field.getAnnotation(PropertyName.class);
        return annotation != null ? annotation.value() : field.getName();
    }
}
