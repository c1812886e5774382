/*
 * Holds the plugin's translated texts in memory, along with each player's chosen language. setup
 * writes English and German defaults into the shared language YAML and saves it to disk. load
 * reads every top-level section of that YAML into res as "keyword<->text" strings and turns
 * ampersand colour codes into section-sign codes. The getTranslation methods scan those strings
 * for a keyword, taking the language either directly or from the player's entry in playerlang,
 * which setLang fills. Call load before any lookup or setLang, because both treat a language as
 * available only once it is a key of res.
 */
package ch.bash.trade.lang;

import ch.bash.trade._main.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Config {
	/**
	 * Maps a player's UUID, as a string, to a language section name. Each player has one entry,
	 * which setLang replaces.
	 */
	public static HashMap<String, String> playerlang = new HashMap<>();
	/**
	 * Maps each language section name to its entries, each written as the keyword, the separator
	 * "<->", then the display text with colour codes already converted.
	 */
	@SuppressWarnings("deprecation")
	public static HashMap<String, List<String>> res = new HashMap<>();
	/**
	 * Every languageWords constant except Language gets a default here. An IOException on save is
	 * only printed, so the values stay set in the in-memory YAML.
	 */
	public static void setup(){
		YamlConfiguration yml = main.getInstance().langyml;
		
		yml.createSection("English");
		ConfigurationSection enselection = yml.getConfigurationSection("English");
		enselection.set(languageWords.itemPreviousPage.toString(), "&bPrevious Page");
		enselection.set(languageWords.itemNextPage.toString(), "&bNext Page");
		enselection.set(languageWords.itemBack.toString(), "&1Back!");
		enselection.set(languageWords.itemBuy.toString(), "&aBuy!");
		enselection.set(languageWords.itemBuyItems.toString(), "&aBuy Items!");
		enselection.set(languageWords.itemSellItems.toString(), "&aSell Items!");
		// Some defaults already use the section sign. load's replacement of ampersands leaves
		// these unchanged, so both notations give the same result.
		enselection.set(languageWords.Earnings.toString(), "§bEarnings");
		enselection.set(languageWords.invbuyWhatDoYouWannaBuy.toString(), "&bWhat do you wanna buy?");
		enselection.set(languageWords.invbuyChooseAmount.toString(), "&bChoose Amount:");
		enselection.set(languageWords.invbuyChooseTrade.toString(), "&bChoose Trade:");
		enselection.set(languageWords.invbuyItsPayTime.toString(), "&bIt's Paytime!");
		enselection.set(languageWords.invsellYourShop.toString(), "&bYour Shop");
		enselection.set(languageWords.invsellWhatDoYouWannaSell.toString(), "&bWhat do you wanna sell?");
		enselection.set(languageWords.invsellChoosePrize.toString(), "&bChoose prize:!");
		enselection.set(languageWords.invsellStock.toString(), "&bStock:");
		enselection.set(languageWords.itemsellAddItem.toString(), "&bAdd Items");
		enselection.set(languageWords.itemsellAddTrade.toString(), "&bAdd Trade");
		enselection.set(languageWords.itemsellDelete.toString(), "&4Delete!");
		enselection.set(languageWords.itemsellStockUP.toString(), "&bStock UP!");
		enselection.set(languageWords.invDelete.toString(), "&4Delete?");
		enselection.set(languageWords.itemDelete.toString(), "&4Yes. Delete Trade!");
		enselection.set(languageWords.itemDontDelete.toString(), "&aNo. Don't delete!");
		enselection.set(languageWords.Prize.toString(), "&fPrize:");
		enselection.set(languageWords.TradeCreatedStockUp.toString(), "§bTrade created! Now, it's time to stock up!");
		
		
		yml.createSection("Deutsch");
		ConfigurationSection deselection = yml.getConfigurationSection("Deutsch");
		deselection.set(languageWords.itemPreviousPage.toString(), "&bVorherige Seite");
		// Umlauts are stored as HTML-style entities; load() turns &auml;, &ouml; and &uuml; back
		// into letters.
		deselection.set(languageWords.itemNextPage.toString(), "&bN&auml;chste Seite");
		deselection.set(languageWords.itemBack.toString(), "&4Zur&uuml;ck!");
		deselection.set(languageWords.itemBuy.toString(), "&bKaufen!");
		deselection.set(languageWords.itemBuyItems.toString(), "&bItems kaufen!");
		deselection.set(languageWords.itemSellItems.toString(), "&bItems verkaufen!");
		deselection.set(languageWords.Earnings.toString(), "&bEinnahmen");
		deselection.set(languageWords.invbuyWhatDoYouWannaBuy.toString(), "&bWas willst du kaufen?");
		deselection.set(languageWords.invbuyChooseAmount.toString(), "&bMenge w&auml;hlen:");
		deselection.set(languageWords.invbuyChooseTrade.toString(), "&bHandel w&auml;hlen:");
		deselection.set(languageWords.invbuyItsPayTime.toString(), "&bDu kannst jetzt bezahlen.");
		deselection.set(languageWords.invsellYourShop.toString(), "&bDein Shop");
		deselection.set(languageWords.invsellWhatDoYouWannaSell.toString(), "&bWas willst du verkaufen?");
		deselection.set(languageWords.invsellChoosePrize.toString(), "&bPreis wählen:");
		deselection.set(languageWords.invsellStock.toString(), "&bLager:");
		deselection.set(languageWords.itemsellAddItem.toString(), "&bItems hinzufügen");
		deselection.set(languageWords.itemsellAddTrade.toString(), "&bHandel hinzufügen!");
		deselection.set(languageWords.itemsellDelete.toString(), "&4L&ouml;schen!");
		deselection.set(languageWords.itemsellStockUP.toString(), "&bLager auff&uuml;llen!");
		deselection.set(languageWords.invDelete.toString(), "&4L&ouml;schen?");
		deselection.set(languageWords.itemDelete.toString(), "&4Ja. Angebot l&ouml;schen!");
		deselection.set(languageWords.itemDontDelete.toString(), "&aNein. Angebot behalten!");
		deselection.set(languageWords.Prize.toString(), "&fPreis:");
		deselection.set(languageWords.TradeCreatedStockUp.toString(), "§bHandel erstellt! Fülle nun das Lager auf!");
		
		
		try {
			yml.save(main.getInstance().langFile);
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Appends one entry per key of each section and never clears res, so a second call adds
	 * duplicate entries; lookups still return the first match. Each value is cast to String.
	 */
	@SuppressWarnings("deprecation")
	public static void load(){
		YamlConfiguration yml = main.getInstance().langyml;
		for(String lang : yml.getKeys(false)){
			for(String keyword : yml.getConfigurationSection(lang).getKeys(false)){
				// If the language already has a list, load copies it, adds the entry and puts the
				// copy back in place of the old list.
				if(res.containsKey(lang)){
					ArrayList<String> l = new ArrayList<>(res.get(lang));
					String toadd = (String)yml.get(lang + "." + keyword);
					// Entities must be replaced before the ampersand turns into a section sign,
					// otherwise "&auml;" would become "§auml;".
					String withAe = toadd.replace("&auml;", "ä");
					String withOe = withAe.replace("&ouml;", "ö");
					String withUe = withOe.replace("&uuml;", "ü");
					String colored = withUe.replaceAll("&", "§");
					// Example: key Prize with value "&fPreis:" is stored as "Prize<->§fPreis:".
					l.add(keyword + "<->" + colored);
					res.remove(lang);
					res.put(lang, l);
				} else {
					ArrayList<String> l = new ArrayList<>();
					String toadd = (String)yml.get(lang + "." + keyword);
					String withAe = toadd.replace("&auml;", "ä");
					String withOe = withAe.replace("&ouml;", "ö");
					String withUe = withOe.replace("&uuml;", "ü");
					String colored = withUe.replace("&", "§");
					l.add(keyword + "<->" + colored);
					res.put(lang, l);
				}
				
			}
		}
	}
	/**
	 * Finds the text by scanning the language's entries in order and comparing the part before
	 * "<->" with the enum name. A missing keyword falls back to the enum name itself, and an
	 * unknown language returns a fixed not-available message.
	 */
	public static String getTranslation(languageWords keyword, String lang){
		if(res.containsKey(lang)){
			for(String s : res.get(lang)){
				String[] ss = s.split("<->");
				if(ss[0].equals(keyword.toString())){
					return ss[1];
				}
			}
			return keyword.toString();
		} else {
			return "Language not aviable!";
		}
	}
	
	/**
	 * Uses the same scan, but takes the language from playerlang. A player with no entry gives
	 * null, which matches no key in res, so the not-available message comes back. A missing
	 * keyword returns a fixed notice, not the enum name.
	 */
	public static String getTranslationByUUID(languageWords keyword, String uuid){
		String lang = playerlang.get(uuid);
		if(res.containsKey(lang)){
			for(String s : res.get(lang)){
				String[] ss = s.split("<->");
				if(ss[0].equals(keyword.toString())){
					return ss[1];
				}
			}
			return "Keyword not in languages.yml...";
		} else {
			return "Language not aviable!";
		}
	}
	
	/**
	 * Converts the player's UUID to a string and then behaves like getTranslationByUUID.
	 */
	public static String getTranslation(languageWords keyword, Player player){
		String uuid = player.getUniqueId().toString();
		String lang = playerlang.get(uuid);
		if(res.containsKey(lang)){
			for(String s : res.get(lang)){
				String[] ss = s.split("<->");
				if(ss[0].equals(keyword.toString())){
					return ss[1];
				}
			}
			return "Keyword not in languages.yml...";
		} else {
			return "Language not aviable!";
		}
	}
	
	/**
	 * Stores the choice only for a language that load has put into res, replacing any earlier
	 * choice, and returns true. Otherwise it sends the online player with that UUID a red notice
	 * and returns false.
	 */
	public static Boolean setLang(String uuid, String lang){
		if(res.containsKey(lang)){
			if(playerlang.containsKey(uuid)){
				playerlang.remove(uuid);
				playerlang.put(uuid, lang);
				return true;
			} else {
				playerlang.put(uuid, lang);
				return true;
			}
		} else {
			Bukkit.getPlayer(UUID.fromString(uuid)).sendMessage(ChatColor.RED + "Language not aviable...");
			return false;
		}
		
	}
	
	
}
