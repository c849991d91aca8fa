package unnamed;

import java.util.HashMap;

/**
 * The parameters a page is opened, brought back or answered with.
 */
public class LoadParams {
    private final HashMap<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /**
     * def when the key is missing or holds no int.
     */
    public int getInt(String key, int def) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    /**
     * Null when the key is missing or holds no string.
     */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Object getObject(String key) {
        return values.get(key);
    }
}
