// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values by dotted path ("English.itemBack"); keys keep the order they were set in. */
public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path){
		int dot = path.indexOf('.');
		if(dot < 0){
			return map.get(path);
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	/** A null value removes the path. */
	public void set(String path, Object value){
		int dot = path.indexOf('.');
		if(dot >= 0){
			ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
			if(child == null){
				child = createSection(path.substring(0, dot));
			}
			child.set(path.substring(dot + 1), value);
		}else if(value == null){
			map.remove(path);
		}else{
			map.put(path, value);
		}
	}

	public ConfigurationSection createSection(String path){
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path){
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** The keys of this level; EasyTrade asks for no deeper ones. */
	public Set<String> getKeys(boolean deep){
		// The deep flag is ignored; in Bukkit, true also lists every nested path.
		return new LinkedHashSet<>(map.keySet());
	}

	public List<?> getList(String path){
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}
}
