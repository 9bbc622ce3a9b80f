package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Realtime Database snapshot. getValue maps the node onto a class the way the
 * database's data model does: a no-argument constructor, then each key set through its setter or
 * public field of that name; nested objects and lists are mapped the same way, unknown keys skipped.
 */
public final class DbSnapshot {
    public final String path;
    public final Object value;

    public DbSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    // A fetched node at ref; its index would order children, which this snapshot does not list.
    public DbSnapshot(DataReference ref, DataNode node) {
        this(ref.path, node.node.getValue());
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return value == null ? null : type.cast(convert(value, type));
    }

    static Object convert(Object value, Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == null) {
            return null;
        }
        if (raw == String.class) {
            return value.toString();
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (raw == int.class || raw == Integer.class) {
                return n.intValue();
            }
            if (raw == long.class || raw == Long.class) {
                return n.longValue();
            }
            if (raw == double.class || raw == Double.class) {
                return n.doubleValue();
            }
            if (raw == float.class || raw == Float.class) {
                return n.floatValue();
            }
        }
        if (List.class.isAssignableFrom(raw) && value instanceof List) {
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> out = new ArrayList<>();
            for (Object element : (List<?>) value) {
                out.add(convert(element, item instanceof Class || item instanceof ParameterizedType ? item : Object.class));
            }
            return out;
        }
        if (raw == Object.class || raw.isInstance(value) || !(value instanceof Map)) {
            return value;
        }
        try {
            Object bean = raw.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                set(bean, entry.getKey().toString(), entry.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map " + raw.getName() + ": " + e);
        }
    }

    private static void set(Object bean, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                method.invoke(bean, convert(value, method.getGenericParameterTypes()[0]));
                return;
            }
        }
        try {
            Field field = bean.getClass().getField(key);
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.set(bean, convert(value, field.getGenericType()));
            }
        } catch (NoSuchFieldException ignored) {
            // Keys the class does not have are skipped.
        }
    }
}
