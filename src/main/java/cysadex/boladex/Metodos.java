/*
 * Loads and saves the editable prize list kept under Itens.<slot> in plugins/CysaDex/config.yml.
 * getInventory builds the 54-slot editor window opened by /cysadex additem, and saveInventory,
 * called when Eventos sees that window close, writes every slot back and rebuilds Main.itens so
 * new rolls use the edited items at once. One shared instance is reached through getInstance.
 */
package cysadex.boladex;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Metodos {

	static Metodos instance = new Metodos();
	public static Metodos getInstance() {
		return instance;
	}

	public Inventory getInventory() {
		FileConfiguration config = null;
		File file = new File("plugins"+File.separator+"CysaDex"+File.separator+"config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		// The null holder and this exact title are what Eventos checks to recognise the window
		// when it closes.
		Inventory inv = Bukkit.createInventory(null, 54, "Itens - CysaDex");
		if(config.get("Itens") == null){
			return inv;
		}
		for(int slot = 0; slot < 54; slot++){
			ItemStack item = config.getItemStack("Itens." + slot);
			if(item != null){
				inv.setItem(slot, item);
			}
		}
        return inv;
	}
	
	   public void saveInventory(Inventory inv, Player p){
		   FileConfiguration config = null;
		   File file = new File("plugins"+File.separator+"CysaDex"+File.separator+"config.yml");
		   config = YamlConfiguration.loadConfiguration(file);
	       // Cleared first so the pool ends up holding exactly the non-empty slots, packed to keys
	       // 0..n-1.
	       Main.itens.clear();
	       for(int slot = 0; slot < inv.getSize(); slot++){
	         ItemStack stack = inv.getItem(slot);
	         if(stack == null){
	        	 // Setting null removes the key, so emptied slots drop out of the file.
	        	 config.set("Itens." + slot, null);
	         } else {
	        	 config.set("Itens." + slot, stack);
	        	 Main.itens.put(Main.itens.size(), stack);
	         }
	       }
	       try {
				config.save(file);
				p.sendMessage("§aItens salvos!");
			} catch (IOException e) {
				// If the write fails, the in-memory pool is already updated, so rolls use the
				// edited items until the pool is next loaded from the file.
				e.printStackTrace();
				p.sendMessage("§cErro ao salvar os itens!");
			}
	    }
}
