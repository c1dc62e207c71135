// Stand-in for the Bukkit API: settings read and written by dotted paths. A key written as a
// number is found by its digits, and a key missing here answers from the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<Object, Object> root = new LinkedHashMap<Object, Object>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		// With true, save also writes the defaults' keys that this configuration lacks.
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/**
	 * Subclasses write the file themselves; in Bukkit, save(File) is concrete and builds on an
	 * abstract saveToString.
	 */
	public abstract void save(File file) throws IOException;

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(keyIn((Map<?, ?>) node, key)) : null;
		}
		if (node == null && defaults != null) {
			return defaults.get(path);
		}
		return node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Every item is turned into text, nested maps and lists too; Bukkit's
				// getStringList keeps only strings and primitive wrappers.
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<Integer>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Only numeric items count here; Bukkit's getIntegerList also parses numeric
				// strings and characters.
				if (item instanceof Number) {
					list.add(((Number) item).intValue());
				}
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object key = keyIn(node, keys[i]);
			if (!(node.get(key) instanceof Map)) {
				node.put(key, new LinkedHashMap<Object, Object>());
			}
			node = (Map<Object, Object>) node.get(key);
		}
		Object key = keyIn(node, keys[keys.length - 1]);
		if (value == null) {
			node.remove(key);
		} else {
			node.put(key, value);
		}
	}

	// What save writes.
	protected Map<Object, Object> toSave() {
		return options.copyDefaults && defaults != null ? merge(defaults.root, root) : root;
	}

	// The key of the map that reads as the given text, else the text itself.
	private static Object keyIn(Map<?, ?> map, String key) {
		for (Object existing : map.keySet()) {
			if (String.valueOf(existing).equals(key)) {
				return existing;
			}
		}
		return key;
	}

	@SuppressWarnings("unchecked")
	private static Map<Object, Object> merge(Map<Object, Object> under, Map<Object, Object> over) {
		Map<Object, Object> merged = new LinkedHashMap<Object, Object>(under);
		for (Map.Entry<Object, Object> entry : over.entrySet()) {
			Object below = merged.get(entry.getKey());
			if (below instanceof Map && entry.getValue() instanceof Map) {
				merged.put(entry.getKey(), merge((Map<Object, Object>) below, (Map<Object, Object>) entry.getValue()));
			} else {
				merged.put(entry.getKey(), entry.getValue());
			}
		}
		return merged;
	}
}
