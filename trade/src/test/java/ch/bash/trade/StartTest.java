package ch.bash.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void firstStartWritesLanguagesAndDataFiles() throws Exception{
		StandIn server = new StandIn(tmp.getRoot());
		YamlConfiguration languages = YamlConfiguration.loadConfiguration(server.file("languages.yml"));
		// getKeys(false) keeps the file's order, so this also requires English to be the first
		// entry.
		assertEquals(Arrays.asList("English", "Deutsch"), Arrays.asList(languages.getKeys(false).toArray()));
		for(String name : new String[]{"trades.yml", "inventories.yml", "einnahmen.yml", "playerlang.yml"}){
			assertTrue(name, server.file("DontEdit/" + name).isFile());
		}
	}
}
