// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to a YAML file in UTF-8, through SnakeYAML. */
public class YamlConfiguration extends ConfigurationSection {

	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration yml = new YamlConfiguration();
		if(file.exists()){
			try(Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)){
				// Malformed YAML makes SnakeYAML throw an unchecked exception that escapes this
				// method, unlike Bukkit, which logs it and returns an empty configuration.
				Object data = new Yaml().load(in);
				if(data instanceof Map){
					fill(yml, (Map<?, ?>) data);
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return yml;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> data){
		for(Map.Entry<?, ?> entry : data.entrySet()){
			String key = String.valueOf(entry.getKey());
			if(entry.getValue() instanceof Map){
				fill(section.createSection(key), (Map<?, ?>) entry.getValue());
			}else{
				section.set(key, entry.getValue());
			}
		}
	}

	public void save(File file) throws IOException{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// No parent folders are made here, unlike Bukkit, which creates them before writing.
		try(Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)){
			new Yaml(options).dump(plain(this), out);
		}
	}

	private static Map<String, Object> plain(ConfigurationSection section){
		Map<String, Object> data = new LinkedHashMap<>();
		for(String key : section.getKeys(false)){
			Object value = section.get(key);
			data.put(key, value instanceof ConfigurationSection ? plain((ConfigurationSection) value) : value);
		}
		return data;
	}
}
