// Stand-in for the Bukkit API: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * A missing name, main or version reads as "null" here, while Bukkit rejects such a plugin.yml
	 * when loading it.
	 */
	public PluginDescriptionFile(InputStream stream) {
		this.yaml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		Object authors = yaml.get("authors");
		return authors == null ? new ArrayList<String>() : (List<String>) authors;
	}

	// Each command's name with its usage line, "" where it has none.
	@SuppressWarnings("unchecked")
	public Map<String, String> getCommands() {
		Map<String, String> usages = new LinkedHashMap<String, String>();
		Object commands = yaml.get("commands");
		if (commands instanceof Map) {
			for (Map.Entry<String, Object> command : ((Map<String, Object>) commands).entrySet()) {
				Object usage = command.getValue() instanceof Map ? ((Map<String, Object>) command.getValue()).get("usage") : null;
				usages.put(command.getKey(), usage == null ? "" : usage.toString());
			}
		}
		return usages;
	}
}
