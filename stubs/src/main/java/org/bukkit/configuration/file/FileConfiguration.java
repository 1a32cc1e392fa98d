package org.bukkit.configuration.file;

import java.util.Map;

/**
 * Stand-in for Bukkit's FileConfiguration: a plugin's config.yml, falling back key by key to the
 * one bundled in the plugin.
 */
public class FileConfiguration {
	Map<String, Object> values;
	Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults){
		this.values = values;
		this.defaults = defaults;
	}

	public String getString(String path){
		Object v = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return v == null ? null : v.toString();
	}
}
