/*
 * Tracks each player's kill streak in a text-backed ListStore and rewards milestones. onEnable
 * loads killstreak.txt and the config defaults, and onDisable saves the list back. On each death
 * the killer's entry is bumped and, from five kills on, broadcast, with money or a diamond on
 * every multiple of five; the victim's entry is then deleted. The Killstreaks command prints every
 * stored entry to the calling player.
 */
package main;

import com.earth2me.essentials.api.Economy;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import util.ListStore;

public class Killstreak extends JavaPlugin implements Listener {

	// entries are stored as "<player><seperator><streak>"
	public ListStore list;

	/**
	 * contains, getValue and showAll split entries on this string, and the death handler rebuilds
	 * exact entries with it, so changing it breaks reading entries already saved.
	 */
	public String seperator = " ";
	
	public void onEnable(){
		
		getServer().getPluginManager().registerEvents(this, this);
		
		System.out.println("Killstreak V"+getDescription().getVersion()+" enabled!");
		
		String pluginFolder = getDataFolder().getAbsolutePath();
		// The folder must exist before ListStore is pointed at a file inside it.
		new File(pluginFolder).mkdirs();
		
		list = new ListStore(new File(pluginFolder + File.separator + "killstreak.txt"));
		list.load();
		loadConfig();
		
	}

	public void onDisable(){
		
		list.save();
		
		System.out.println("Killstreak V"+getDescription().getVersion()+" disabled!");

	}
	
	public void loadConfig(){
		
		FileConfiguration cfg = getConfig();
		
		// Copying defaults and saving writes any missing bundled keys into config.yml, so the
		// language, money and message keys read on each death are present.
		cfg.options().copyDefaults(true);
		
		saveConfig();
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args){
		if(cmd.getName().equalsIgnoreCase("Killstreaks")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				showAll(p);
			}		
		}
	// Returning true even for console senders suppresses Bukkit's usage message; the console
	// simply gets no output.
	return true;
	}
	
	private boolean contains(String player){
		
		ArrayList<String> values = list.getValues();
		String tmp;
		String[] arr;
		
		for(Iterator iterator = values.iterator(); iterator.hasNext();){
		tmp = (String) iterator.next();
		arr = tmp.split(seperator);
		
		// The name in the first field is matched case-insensitively.
		if(arr[0].equalsIgnoreCase(player))
			return true;
		}
				
		return false;
	}
	
	private int getValue(String player){
		
		ArrayList<String> values = list.getValues();
		String tmp;
		String[] arr;
		
		for(Iterator iterator = values.iterator(); iterator.hasNext();){
		tmp = (String) iterator.next();
		arr = tmp.split(seperator);
		
		if(arr[0].equalsIgnoreCase(player))
			return Integer.parseInt(arr[1]);
		}
				
		// Yields 0 for unknown players; callers check contains first.
		return 0;
	}
	
	public void showAll(Player p){
		ArrayList<String> values = list.getValues();
		String tmp;
		String[] arr;
		p.sendMessage(ChatColor.DARK_RED+"O==[]::::::::::::::> "+ChatColor.RED+ChatColor.UNDERLINE+"Killstreaks"+ChatColor.DARK_RED+" <::::::::::::::[]==O");
		p.sendMessage("");
		p.sendMessage(ChatColor.UNDERLINE+"| Player | Killstreak |");
		p.sendMessage("");
		for(Iterator iterator = values.iterator();iterator.hasNext();){
			tmp = (String) iterator.next();
			arr = tmp.split(seperator);
			// Each entry must hold a separator, or arr[1] throws.
			p.sendMessage("| "+ChatColor.RED+arr[0]+ChatColor.WHITE+" | "+ChatColor.YELLOW+arr[1]+ChatColor.WHITE+" |");
		}
		p.sendMessage("");
		p.sendMessage(ChatColor.DARK_RED+"O==[]::::::::::::::> "+ChatColor.RED+ChatColor.UNDERLINE+"Killstreaks"+ChatColor.DARK_RED+" <::::::::::::::[]==O");
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerDie (PlayerDeathEvent evt) 
	{
 		if(evt.getEntity().getKiller() instanceof Player) {
 			
			int streak = 0;
			if(contains(evt.getEntity().getKiller().getName())){
				streak = getValue(evt.getEntity().getKiller().getName());
				// The exact "<name> <streak>" string is removed before the incremented one is
				// added, keeping one entry per player.
				list.remove(evt.getEntity().getKiller().getName()+seperator+streak);
			}
			
				streak++;
				
			list.add(evt.getEntity().getKiller().getName()+seperator+streak);
			
				// For example, streak 5 broadcasts and rewards, 6 to 9 only broadcast, and 10
				// rewards again.
				if(streak >= 5){
					
					String language = getConfig().getString("config.language");
					
					String msg1 = getConfig().getString("messages-"+language+".get-diamond");
					String msg2 = getConfig().getString("messages-"+language+".get-ks");
					String moneyMsg = getConfig().getString("messages-"+language+".get-money");
					
					boolean money_use = getConfig().getBoolean("config.use-money");
					
					// Config messages use '$' as the colour prefix, and &player& and &streak& are
					// placeholders.
					msg2 = ChatColor.translateAlternateColorCodes('$', msg2);
					msg2 = msg2.replace("&player&", evt.getEntity().getKiller().getName());
					msg2 = msg2.replace("&streak&", streak+"");
					
					for(Player player : Bukkit.getServer().getOnlinePlayers()){
						player.sendMessage(msg2);
					}
					
					// reward every fifth kill of the streak
					if(streak%5 == 0){
						
						if(money_use == true){
							try{
								
								// Any exception here, such as Essentials being absent, is caught,
								// so the streak update above still stands.
								Economy.add(evt.getEntity().getKiller().getName(), new BigDecimal(getConfig().getDouble("config.money")));
								evt.getEntity().getKiller().sendMessage(ChatColor.GREEN+moneyMsg);

							}
							catch(Exception e){
								
								e.printStackTrace();
								evt.getEntity().getKiller().sendMessage("[ERROR] You need Essentials!");
								
							}
						}
						else{
							
							evt.getEntity().getKiller().getInventory().addItem(new ItemStack(Material.DIAMOND,1));
							evt.getEntity().getKiller().sendMessage(ChatColor.GREEN+msg1);
							
						}
		
					}
					
				}	
 		}		
		// A death resets the victim's streak by deleting the entry, so the next kill starts again
		// from 1.
		if(contains(evt.getEntity().getName())){
		int streak = getValue(evt.getEntity().getName());
		list.remove(evt.getEntity().getName()+seperator+streak);
		}
				
	}

}
