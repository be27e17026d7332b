/*
 * Runs the key-opening roll and guards the plugin's inventory windows. Closing the holder-less
 * editor titled "Itens - CysaDex" saves it through Metodos, clicks in the roll window titled by
 * the Menugui setting are cancelled, and a right-click with a matching key uses up one key and
 * starts atualizar. atualizar animates a 9-slot window with a repeating task, draws prizes from
 * Main.itens, stores the final one in Main.premio for that player and reads it back at the end to
 * give it. Config is re-read from disk on each event.
 */
package cysadex.boladex;

import java.io.File;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Eventos implements Listener {
	
	Metodos metodo = Metodos.getInstance();
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event){
		Player p = (Player) event.getPlayer();
		Inventory inv = event.getInventory();
		// Windows made with Bukkit.createInventory(null, ...) have no holder, so a container that
		// has a holder and shares this title is not saved.
		if(inv.getHolder() == null && inv.getName().equalsIgnoreCase("Itens - CysaDex")){
			metodo.saveInventory(inv,p);
		}
	}
	
	//GUI
	@SuppressWarnings("deprecation")
	@EventHandler
	public void mexeu(InventoryClickEvent e){
		// Only clicks on a real item while the top window is the roll window go on, and the event
		// is cancelled only when the clicked inventory is that window, so nothing can be taken
		// from the roll while the player's own inventory below is left alone.
		FileConfiguration config = null;
		File file = new File("plugins" + File.separator	+ "CysaDex" + File.separator	+ "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		// The title is rewritten with the same "cao"→"ção" and &→§ steps atualizar uses when
		// creating the window, so both sides compare equal.
		if (!e.getInventory().getName().equalsIgnoreCase(config.getString("Menugui").replace("cao", "ção").replaceAll("&", "§"))){
	        return;
	    }
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
	        return;
	    }
		if (!e.getInventory().getName().equalsIgnoreCase(config.getString("Menugui").replace("cao", "ção").replaceAll("&", "§"))){
	        return;
	    }
		  if (e.getCurrentItem().getItemMeta() == null) {
		        return;
		    }
		  if (e.getClickedInventory().getTitle().equals(config.getString("Menugui").replace("cao", "ção").replaceAll("&", "§"))) {
		        e.setCancelled(true);
		     	  }
	}
	
	/**
	 * Needs a held item whose display name equals the configured key name, the tripwire-hook type,
	 * the main hand, a right click on air or a block, and a non-empty prize pool; the main-hand
	 * check stops the off-hand firing of the event from using a second key.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void interagiu(PlayerInteractEvent e){
		FileConfiguration config = null;
		File file = new File("plugins" + File.separator	+ "CysaDex" + File.separator	+ "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		Player p = e.getPlayer();
		ItemMeta meta = p.getItemInHand().getItemMeta();
		if(meta != null && meta.getDisplayName() != null){
			if(meta.getDisplayName().equals(config.getString("Nomedachave").replaceAll("&", "§"))){
				if(e.getPlayer().getItemInHand().getType().equals(Material.TRIPWIRE_HOOK)){
					if(e.getHand() == EquipmentSlot.HAND && !Main.itens.isEmpty() && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) {
						// A stack of one is removed outright and larger stacks drop by one, e.g. 3
						// keys become 2; either way exactly one roll starts.
						if (p.getInventory().getItemInHand().getAmount() == 1) { 
							p.getInventory().removeItem(p.getInventory().getItemInHand());
							p.updateInventory();
							atualizar(p);
						} else { 
							p.getInventory().getItemInHand().setAmount(p.getInventory().getItemInHand().getAmount() - 1);
							p.updateInventory();
							atualizar(p);
						}
					}
				}
			}
		}
	}
	
	public void atualizar(Player p){
		FileConfiguration config = null;
		File file = new File("plugins"+File.separator+"CysaDex"+File.separator+"config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		final Inventory inv = Bukkit.createInventory(null, 9, config.getString("Menugui").replace("cao", "ção").replaceAll("&", "§"));
		// Any index from 0 to size-1 is a real key, because onEnable and saveInventory both add
		// with key itens.size(), leaving no gaps.
		Integer random = ThreadLocalRandom.current().nextInt(Main.itens.size());
		// Built once here so the payout run, hundreds of ticks later, reuses it.
		final String message = config.getString("Ganhou").replaceAll("&", "§").replace("bens", "béns").replace("oce","ocê");
		ItemStack prize = Main.itens.get(random);
		p.openInventory(inv);
        // Pane with data value 0 on both sides of the first prize in the centre slot 4.
        ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)0);
        inv.setItem(0, filler);
        inv.setItem(1, filler);
        inv.setItem(2, filler);
        inv.setItem(3, filler);
        inv.setItem(4, prize);
        inv.setItem(5, filler);
        inv.setItem(6, filler);
        inv.setItem(7, filler);
        inv.setItem(8, filler);
        p.updateInventory();  
  	  // First run after 5 ticks, then every 13; the counters limit it to 32 runs, so the prize is
  	  // paid 5 + 31*13 = 408 ticks after the window opens.
  	  new BukkitRunnable()
        {
      	  // Splits the runs: runs 1-19 (count 34..16) spin, run 20 (count 15) fits neither branch
      	  // and is a pause, runs 21-32 (count 14..3) clear slots; limpar steps the clearing and
      	  // vidro the pane data value.
      	  int count = 35;
      	  int limpar =17;
      	  int vidro = 15;
        public void run()
        {
        	count--;
            vidro--;
        	// The pane takes vidro just after the decrement and before the adjustments below, so
        	// the values shown go 14..9, then 7..1, then 3,2,1 twice: the ==9 step makes the next
        	// value 7, and dropping under 2 adds three so the next is 3.
        	ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)vidro);
        	if(count > 15){
        		if(vidro == 9){
        			vidro--;
        		}  
        		if(vidro < 2){
       			 vidro ++;
       			 vidro ++;
       			 vidro ++; 
       		 	}   

        	 // A new random prize appears in the centre on each spin run.
        	 Integer random = ThreadLocalRandom.current().nextInt(Main.itens.size());
    	     ItemStack prize = Main.itens.get(random);
    	     inv.setItem(0, filler);
    	     inv.setItem(1, filler);
    	     inv.setItem(2, filler);
    	     inv.setItem(3, filler);
    	     inv.setItem(4, prize);
    	     inv.setItem(5, filler);
    	     inv.setItem(6, filler);
    	     inv.setItem(7, filler);
    	     inv.setItem(8, filler);    	        
        	}
                 
            if(count > 0 && count < 15){
            	limpar--;
            	// limpar starts at 17 and drops once per run here: 16 copies the pane from slot 3
            	// into the centre, 15 to 12 clear slots 0-3, 11 draws the final prize, 10 to 7
            	// clear slots 5-8, 6 does nothing and 5 pays out.
            	if(limpar == 16){
            		inv.setItem(4, inv.getItem(3));
            	}
            	if(limpar == 15){
            		inv.setItem(0, new ItemStack(Material.AIR));
            	}
            	if(limpar == 14){
            		inv.setItem(1, new ItemStack(Material.AIR));
            	}
            	if(limpar == 13){
            		inv.setItem(2, new ItemStack(Material.AIR));
            	}
            	if(limpar == 12){
            		inv.setItem(3, new ItemStack(Material.AIR));
            	}
            	if(limpar == 11){
            		Integer random = ThreadLocalRandom.current().nextInt(Main.itens.size());
            		ItemStack prize = Main.itens.get(random);
            		inv.setItem(4, prize);
            		// Stored per player so the payout six runs later gives the exact item that was
            		// shown.
            		Main.premio.put(p, prize);
            	}
            	if(limpar == 10){
            		inv.setItem(5, new ItemStack(Material.AIR));
            	}
            	if(limpar == 9){
            		inv.setItem(6, new ItemStack(Material.AIR));
            	}
            	if(limpar == 8){
            		inv.setItem(7, new ItemStack(Material.AIR));
            	}
            	if(limpar == 7){
            		inv.setItem(8, new ItemStack(Material.AIR));
            	}
            	if(limpar == 5){
            		// Closing the window early does not stop the task; the prize is still added to
            		// the player's inventory here.
            		ItemStack prize = Main.premio.get(p);
            		p.getInventory().addItem(prize);
            		p.updateInventory();  
            		p.closeInventory();
            		p.sendMessage(message);
            		p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1000, 1000);
            		// Needed to end the task: count is 3 here, and without cancel the task would
            		// keep firing every 13 ticks doing nothing.
            		this.cancel();
            	}
            }   
        }
        }.runTaskTimer(Bukkit.getServer().getPluginManager().getPlugin("CysaDex"), 5, 13);
	}
	
	
}
