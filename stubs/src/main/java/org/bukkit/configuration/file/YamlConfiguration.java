// Stand-in for the Bukkit server API: a YAML file's top-level values, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> values = Map.of();

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try(Reader reader = new FileReader(file)) {
			Map<String, Object> values = new Yaml().load(reader);
			// An empty file holds no values.
			if(values != null) config.values = values;
		}
		catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
		return config;
	}

	/** A key that is missing or holds no number gives 0. */
	public int getInt(String path)
	{
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	/** A key that is missing or holds no boolean gives false. */
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(values.get(path));
	}
}
