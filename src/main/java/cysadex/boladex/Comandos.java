/*
 * Handles two chat commands: /votar shows the configured voting-site lines to the sender, and
 * /cysadex lets holders of the CysaDex.admin permission either open the prize editor built by
 * Metodos or give an online player a named tripwire-hook key. The config file is re-read from disk
 * on every call, so edits to it apply without a reload. The key gets its name from Nomedachave, as
 * the key handed out for votes in Main does, and Eventos accepts a held tripwire hook with that
 * name to start a roll.
 */
package cysadex.boladex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Comandos implements CommandExecutor{
	
	Metodos metodo = Metodos.getInstance();
	/**
	 * Returns true on every path except an offline darchave target, so Bukkit's usage reply can
	 * only appear in that case.
	 */
	@SuppressWarnings("deprecation")
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		FileConfiguration config = null;
		File file = new File("plugins"+File.separator+"CysaDex"+File.separator+"config.yml");
		config = YamlConfiguration.loadConfiguration(file);

		if(cmd.getName().equalsIgnoreCase("votar")) {
			for (String line : config.getStringList("Sites")){
				// Each line gets the prefix, %player becomes the sender's name, & becomes the §
				// colour marker and "oce" becomes "ocê".
				sender.sendMessage(Main.plugin.prefixo + " " + line.replaceAll("%player", sender.getName()).replaceAll("&", "§").replace("oce", "ocê"));
		}	
}
		
		if(cmd.getName().equalsIgnoreCase("cysadex")){
			// Senders without the permission get no reply at all.
			if(sender.hasPermission("CysaDex.admin")) {
				if(args.length != 0) {
					if(args[0].equalsIgnoreCase("additem")) {
						if(sender instanceof Player) {
							((Player) sender).openInventory(metodo.getInventory());
						}else {
							sender.sendMessage("§cSomente players podem usar esse comando!");
						}
						
					}else if(args[0].equalsIgnoreCase("darchave")) {
						// Exactly one name must follow darchave; a missing name or extra words
						// fall through to the usage line.
						if(args.length == 2) {
							Player target = Bukkit.getPlayer(args[1]);
							if(target == null) {
								sender.sendMessage("§cEsse player não está online!");
								return false;
							}
							ItemStack key = new ItemStack(Material.TRIPWIRE_HOOK, 1);
							ItemMeta keyMeta = key.getItemMeta();
							keyMeta.setDisplayName(config.getString("Nomedachave").replaceAll("&", "§"));
							List<String> keyLore = new ArrayList<String>();
							for (String line : config.getStringList("Loredachave")){
								keyLore.add(line.replaceAll("%player", target.getName()).replaceAll("&", "§"));
								keyMeta.setLore(keyLore);
								key.setItemMeta(keyMeta);
								// The lore is set again on every pass, and the sizes only match on
								// the last pass, so one key carrying the full lore is given; with
								// an empty Loredachave list the loop never runs and no key is
								// given.
								if(key.getItemMeta().getLore().size() == config.getStringList("Loredachave").size()) {
									target.getInventory().addItem(key);
									target.updateInventory();
								}
							}
							
						}else {
							sender.sendMessage("§cUse /cysadex darchave <player>");
						}
						
					}else {
						sender.sendMessage("§4Comando inválido! Use um dos abaixo:");
						sender.sendMessage("§cUse /cysadex additem");
						sender.sendMessage("§cUse /cysadex darchave <player>");
					}
				}else {
					sender.sendMessage("§4Comando inválido! Use um dos abaixo:");
					sender.sendMessage("§cUse /cysadex additem");
					sender.sendMessage("§cUse /cysadex darchave <player>");
				}
			}
		}
	
		
		return true;
	}
	
	

}
