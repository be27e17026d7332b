/*
 * Plugin entry point: enabling registers the Eventos listener and this class as listeners, binds
 * both commands, writes the default config if absent and loads the prize pool from Itens.0 to
 * Itens.53 into the static itens map. itens and premio are shared static state read by Eventos and
 * rebuilt by Metodos. Each Votifier vote is broadcast to everyone and, if the voter is online,
 * rewarded with a key item.
 */
package cysadex.boladex;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Read once when the plugin object is created, with & turned into §; later config edits don't
	 * change it.
	 */
	public String prefixo = getConfig().getString("Prefixo").replaceAll("&", "§");
	/**
	 * Keys run 0..n-1 in slot order with no gaps, which Eventos relies on when drawing random
	 * indices.
	 */
	public static HashMap<Integer, ItemStack> itens = new HashMap<>();
	/**
	 * The prize drawn for each player's current roll, written and read by the roll task in
	 * Eventos.
	 */
	public static HashMap<Player, ItemStack> premio = new HashMap<>();
	public static Main plugin;
	
  public void onEnable() {
	  plugin = this;
	  getServer().getPluginManager().registerEvents(new Eventos(), this);
	  getServer().getPluginManager().registerEvents(this, this);
	  getCommand("cysadex").setExecutor(new Comandos());
	  getCommand("votar").setExecutor(new Comandos());
	  saveDefaultConfig();
	  for(int slot = 0; slot < 54; slot++){
	        ItemStack item = this.getConfig().getItemStack("Itens." + slot);
	        if(item != null){
	        	// Keying by the current size packs the pool: items saved in slots 3 and 10 become
	        	// keys 0 and 1.
	        	itens.put(itens.size(), item);
	        }
	   }
   }
  
  public void onDisable() {  }
  
  @EventHandler
  public void votou(VotifierEvent e){				
	  Vote vote = e.getVote();
      // null when the voter is not online; the broadcast below still goes out before that check.
      Player p =getServer().getPlayer(vote.getUsername());
      for (String line : this.getConfig().getStringList("Votoubroadcast")){
    	  getServer().broadcastMessage(prefixo + " " + line.replaceAll("%player", vote.getUsername()).replaceAll("&", "§").replace("oce", "ocê").replace("tambem", "também"));
      }
	  if(p == null) {
		  return;
	  }
	  ItemStack key = new ItemStack(Material.TRIPWIRE_HOOK, 1);
	  ItemMeta keyMeta = key.getItemMeta();
	  keyMeta.setDisplayName(this.getConfig().getString("Nomedachave").replaceAll("&", "§"));
	  List<String> keyLore = new ArrayList<String>();
	  for (String st : this.getConfig().getStringList("Loredachave")){
		  keyLore.add(st.replaceAll("%player", vote.getUsername()).replaceAll("&", "§"));
		  keyMeta.setLore(keyLore);
		  key.setItemMeta(keyMeta);
		  // Matches only on the last lore pass, so one full key and one message are sent; an empty
		  // Loredachave list gives nothing.
		  if(key.getItemMeta().getLore().size() == this.getConfig().getStringList("Loredachave").size()) {
				  p.getInventory().addItem(key);
				  p.updateInventory();
				  p.sendMessage(prefixo + " " + this.getConfig().getString("Votouplayer").replaceAll("&", "§").replace("oce", "ocê").replace("botao", "botão"));
		  }
	  }
  }
}
