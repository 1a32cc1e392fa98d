/*
 * Lets players pick a chat color from a menu and then colors their chat messages with it. The
 * /chatcolor command builds a 45-slot menu whose items reflect the sender's permissions and
 * current choice. onClick reads clicks in that menu by item material, display name and a green
 * SELECTED lore line, and moves the player's name into at most one of fifteen color lists. onChat
 * looks the speaker's name up in those lists and puts the matching color code in front of the
 * message. A separate disabled list, filled and emptied by subcommands, blocks color selection;
 * all lists live only in memory.
 */
package me.evteno.bcchatcolor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class registers itself as its own listener in onEnable, so one instance receives both
 * commands and events, and every handler works on the same list fields below.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * Built once, when the plugin object is constructed: the configured prefix plus a trailing
	 * space, with '&' codes turned into color codes. Almost every message below starts with it. It
	 * is a plain String field, so later edits to the config do not change it for this instance.
	 */
	public String prefix = ChatColor.translateAlternateColorCodes('&',
	getConfig().getString("prefix") + " ");
	   /**
	    * Joins the already translated prefix to the raw no-permission text from the config and
	    * translates again, so '&' codes in either part become colors. Sent whenever a sender fails
	    * a command or subcommand permission check.
	    */
	   public String noperm = ChatColor.translateAlternateColorCodes('&',this.prefix + this.getConfig().getString("no-permission"));
	   /**
	    * Reply used when the clicked menu item carries the SELECTED lore line, meaning the player
	    * already has that color.
	    */
	   public String active = ChatColor.translateAlternateColorCodes('&',this.prefix + "&cYou already have this chat color active!");
	   /**
	    * Fifteen membership lists, one per color, keyed by player name. Selecting a color removes
	    * the name from every other list before adding it, so a name sits in at most one list.
	    * onChat tests the lists in this declaration order and uses the first one that holds the
	    * name.
	    */
	   ArrayList <String> black = new ArrayList<String>();
	   ArrayList <String> dblue = new ArrayList<String>();
	   ArrayList <String> dgreen = new ArrayList<String>();
	   ArrayList <String> daqua = new ArrayList<String>();
	   ArrayList <String> dred = new ArrayList<String>();
	   ArrayList <String> dpurple = new ArrayList<String>();
	   ArrayList <String> gold = new ArrayList<String>();
	   ArrayList <String> gray = new ArrayList<String>();
	   ArrayList <String> dgray = new ArrayList<String>();
	   ArrayList <String> blue = new ArrayList<String>();
	   ArrayList <String> green = new ArrayList<String>();
	   ArrayList <String> aqua = new ArrayList<String>();
	   ArrayList <String> reds = new ArrayList<String>();
	   ArrayList <String> purple = new ArrayList<String>();
	   ArrayList <String> yellow = new ArrayList<String>();
	   /**
	    * Names whose color use was switched off by the disable subcommand. onQuit does not touch
	    * it, so a name stays here across rejoins; the enable subcommand is the only code that
	    * removes entries.
	    */
	   ArrayList <String> disabled = new ArrayList<String>();
	   public void onEnable(){
		   Bukkit.getServer().getPluginManager().registerEvents(this, this);
		   saveDefaultConfig();
		   ConsoleCommandSender con = Bukkit.getServer().getConsoleSender();
		   con.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
		   con.sendMessage(ChatColor.GOLD + "  ChatColor  " );
		   con.sendMessage(ChatColor.LIGHT_PURPLE + "      2.0       " );
		   con.sendMessage(ChatColor.GREEN + "  Activated   " );
		   con.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
	   }
	   /**
	    * Prints the matching shutdown banner. Nothing here saves the lists, so color choices and
	    * disabled names do not outlive this plugin instance.
	    */
	   public void onDisable(){
		   ConsoleCommandSender con = Bukkit.getServer().getConsoleSender();
		   con.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
		   con.sendMessage(ChatColor.GOLD + "  ChatColor  " );
		   con.sendMessage(ChatColor.LIGHT_PURPLE + "      2.0       " );
		   con.sendMessage(ChatColor.RED + "  Dectivated   " );
		   con.sendMessage(ChatColor.AQUA + "-+-+-+-+-+-+-+-+");
	   }
	   /**
	    * Forgets a leaving player's color by removing the name from all fifteen color lists.
	    * ArrayList.remove drops the first equal entry and does nothing when the name is absent, so
	    * lists without the name are unaffected. The disabled list is deliberately left out, so a
	    * disabled player stays disabled after rejoining.
	    */
	   @EventHandler
	   public void onQuit(PlayerQuitEvent e){
		   Player p = e.getPlayer();
		   black.remove(p.getName());
		   dblue.remove(p.getName());
		   dgreen.remove(p.getName());
		   daqua.remove(p.getName());
		   dred.remove(p.getName());
		   dpurple.remove(p.getName());
		   gold.remove(p.getName());
		   gray.remove(p.getName());
		   dgray.remove(p.getName());
		   blue.remove(p.getName());
		   green.remove(p.getName());
		   aqua.remove(p.getName());
		   reds.remove(p.getName());
		   purple.remove(p.getName());
		   yellow.remove(p.getName());
	   }
	   /**
	    * Handles clicks in the menu that onCommand opens. The menu is recognised only by its
	    * title, which must stay identical to the title passed to createInventory there. Inside it,
	    * the clicked item's material chooses the action: wool and the gold block select a color,
	    * the barrier closes the menu, thin glass resets, the locked pane refuses, and the map does
	    * nothing. Clicks in the player's own inventory below the menu have a different clicked
	    * inventory and are not handled.
	    */
	   @EventHandler
	   public void onClick(InventoryClickEvent e){
		   // getWhoClicked returns a HumanEntity; the cast assumes it is a Player, which every
		   // message and close call below needs.
		   Player p = (Player) e.getWhoClicked();
		   // The item in the clicked slot; the material, name and lore tests below all read this
		   // item.
		   ItemStack clicked = e.getCurrentItem();
		   Inventory inv = e.getClickedInventory();
		   // clicks outside any inventory have no clicked inventory
		   if(inv != null && inv.getTitle().equals(ChatColor.AQUA + "ChatColor")){
			   // No item may be taken from or placed into the menu.
			   e.setCancelled(true);
			   // Wool entries are told apart by their exact display name, color code included, so
			   // these strings must match the names set in onCommand. Each branch runs the same
			   // steps: a disabled player gets a refusal; an item whose lore holds the green
			   // SELECTED line means the color is already active; otherwise the name leaves the
			   // fourteen other lists, joins this color's list, the menu closes and a confirmation
			   // is sent.
			   if(clicked.getType() == Material.WOOL){
				   if(clicked.getItemMeta().getDisplayName().equals(ChatColor.BLACK + "Black")){
					   if(!disabled.contains(p.getName())){
					   // Only the selected copy of an item built in onCommand has the SELECTED
					   // line; the plain copy's lore is a gray description, so contains() is false
					   // for it and the change goes ahead.
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   // Removing the name from the other lists before adding keeps the
					   // at-most-one-list rule that onChat depends on. Without it, a player in
					   // both gray and blue, for example, would chat in gray, because onChat tests
					   // gray first.
					   e.setCancelled(true);
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   black.add(p.getName());
					   // Closing the menu after a change means its SELECTED markings never show an
					   // old choice; the next /chatcolor rebuilds every slot from the lists.
					   p.closeInventory();
					   // translateAlternateColorCodes turns each '&' plus a code character into a
					   // color code: &a makes the text green, and &0 shows the word Black in black
					   // before &a switches back to green.
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &0Black&a!"));
					   }
					   }else{
						   // Reached when the name is in disabled: no list changes, the menu
						   // closes and the refusal is shown. Every color branch has this same
						   // refusal.
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_BLUE + "Dark Blue")){
					   // Dark Blue: same steps as Black, ending with the name in dblue; &1 colors
					   // the name in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   dblue.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &1Dark Blue&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_GREEN + "Dark Green")){
					   // Dark Green: same steps, ending in dgreen, with &2 in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   dgreen.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &2Dark Green&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Dark Aqua")){
					   // Dark Aqua: same steps, ending in daqua, with &3 in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   daqua.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &3Dark Aqua&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Dark Red")){
					   // Dark Red: same steps, ending in dred, with &4 in the confirmation.
					   // onCommand builds the Dark Red and Red items with the same wool data, so
					   // only this display-name test tells them apart.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   dred.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &4Dark Red&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Dark Purple")){
					   // Dark Purple: same steps, ending in dpurple, with &5 in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   dpurple.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &5Dark Purple&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Gold")){
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   gold.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &6Gold&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Gray")){
					   // Gray: same steps, ending in gray, with &7 in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   gray.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &7Gray&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Dark Gray")){
					   // Dark Gray: same steps, ending in dgray, with &8 in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   dgray.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &8Dark Gray&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Blue")){
					   // Blue: same steps, ending in blue, with &9 in the confirmation. Blue and
					   // Dark Blue are built from the same wool data, so the name test above is
					   // what routes a click to this list instead of dblue.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   blue.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &9Blue&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Green")){
					   // Green: same steps, ending in green. Its &a matches the confirmation's own
					   // green, so the color name does not stand out from the rest of the message.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   green.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &aGreen&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Aqua")){
					   // Aqua: same steps, ending in aqua, with &b in the confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   aqua.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &bAqua&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.RED + "Red")){
					   // Red: same steps, ending in the list named reds, with &c in the
					   // confirmation.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.remove(p.getName());
					   reds.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &cRed&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.LIGHT_PURPLE + "Purple")){
					   // The item shown as Purple carries the LIGHT_PURPLE code, and onChat uses
					   // LIGHT_PURPLE for this list; the confirmation colors the name with &d.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   yellow.remove(p.getName());
					   purple.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &dPurple&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }else if(clicked.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Yellow")){
					   // Yellow: same steps, ending in yellow, with &e in the confirmation; it is
					   // the last list that onChat tests.
					   if(!disabled.contains(p.getName())){
					   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED") ){
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(active);
					   }else{
					   e.setCancelled(true);
					   black.remove(p.getName());
					   dblue.remove(p.getName());
					   dgreen.remove(p.getName());
					   daqua.remove(p.getName());
					   dred.remove(p.getName());
					   dpurple.remove(p.getName());
					   gold.remove(p.getName());
					   gray.remove(p.getName());
					   dgray.remove(p.getName());
					   blue.remove(p.getName());
					   green.remove(p.getName());
					   aqua.remove(p.getName());
					   reds.remove(p.getName());
					   purple.remove(p.getName());
					   yellow.add(p.getName());
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes(
							   '&',
							   this.prefix + "&aChanged chat color to &eYellow&a!"));
					   }
					   }else{
						   e.setCancelled(true);
						   p.closeInventory();
						   p.sendMessage(ChatColor.translateAlternateColorCodes(
								   '&',
								   this.prefix + "&cYour chat color has been disabled!"));
					   }
				   }
			   }else if(clicked.getType() == Material.MAP){
				   // The status map only displays information; clicking it does nothing beyond the
				   // cancel already applied above.
				   e.setCancelled(true);
			   }else if(clicked.getType() == Material.BARRIER){
				   // The barrier is the Close Menu button; it only closes the menu and changes no
				   // list.
				   e.setCancelled(true);
				   p.closeInventory();
			   }else if(clicked.getType() == Material.THIN_GLASS){
				   // Thin glass is the Reset button. It removes the name from every color list, so
				   // onChat finds no match and the player's chat stays uncolored. It does not
				   // check the disabled list, since it only takes a color away.
				   e.setCancelled(true);
				   black.remove(p.getName());
				   dblue.remove(p.getName());
				   dgreen.remove(p.getName());
				   daqua.remove(p.getName());
				   dred.remove(p.getName());
				   dpurple.remove(p.getName());
				   gold.remove(p.getName());
				   gray.remove(p.getName());
				   dgray.remove(p.getName());
				   blue.remove(p.getName());
				   green.remove(p.getName());
				   aqua.remove(p.getName());
				   reds.remove(p.getName());
				   purple.remove(p.getName());
				   yellow.remove(p.getName());
				   p.closeInventory();
				   p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&aYou have reset your chat color!"));
			   }else if(clicked.getType() == Material.GOLD_BLOCK){
				   // The gold block is the Gold entry. It is matched by material alone, not by
				   // name, and otherwise follows the wool branches: disabled check, SELECTED
				   // check, removal from the other fourteen lists, then the name goes into gold.
				   if(!disabled.contains(p.getName())){
				   if(clicked.getItemMeta().getLore().contains(ChatColor.GREEN + "SELECTED")){
					   e.setCancelled(true);
					   p.closeInventory();
					   p.sendMessage(active);
				   }else{
				   e.setCancelled(true);
				   black.remove(p.getName());
				   dblue.remove(p.getName());
				   dgreen.remove(p.getName());
				   daqua.remove(p.getName());
				   dred.remove(p.getName());
				   dpurple.remove(p.getName());
				   gray.remove(p.getName());
				   dgray.remove(p.getName());
				   blue.remove(p.getName());
				   green.remove(p.getName());
				   aqua.remove(p.getName());
				   reds.remove(p.getName());
				   purple.remove(p.getName());
				   yellow.remove(p.getName());
				   gold.add(p.getName());
				   p.closeInventory();
				   p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aChanged chat color to &6Gold&a!"));
				   }
				   }else{
					   e.setCancelled(true);
					   p.closeInventory();
					   p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYour chat color has been disabled!"));
				   }
			   }else if(clicked.getType() == Material.STAINED_GLASS_PANE){
				   // Every locked slot holds the same shared pane item, so the reply cannot say
				   // which color was locked; the player only learns that the clicked slot needs a
				   // permission they lack.
				   e.setCancelled(true);
				   p.closeInventory();
				   p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou haven't unlocked this chat color!"));
			   }
		   }
	   }
	   /**
	    * Runs for every chat message; the event is asynchronous, so it may run off the main server
	    * thread. It puts the code of the first color list that holds the speaker's name in front
	    * of the text. For example, "hi" from a player in gold becomes the gold code followed by
	    * "hi". Players in no list, disabled ones included, keep their text as typed.
	    */
	   @EventHandler
	   public void onChat(AsyncPlayerChatEvent e){
		   Player p = e.getPlayer();
		   if(black.contains(p.getName())){
			   // Only the message text is changed, not the event's format, so the color applies to
			   // what the player typed and not to the rest of the chat line.
			   e.setMessage(ChatColor.BLACK + e.getMessage());
		   }else if(dblue.contains(p.getName())){
			   e.setMessage(ChatColor.DARK_BLUE + e.getMessage());
		   }else if(dgreen.contains(p.getName())){
			   e.setMessage(ChatColor.DARK_GREEN + e.getMessage());
		   }else if(daqua.contains(p.getName())){
			   e.setMessage(ChatColor.DARK_AQUA + e.getMessage());
		   }else if(dred.contains(p.getName())){
			   e.setMessage(ChatColor.DARK_RED + e.getMessage());
		   }else if(dpurple.contains(p.getName())){
			   e.setMessage(ChatColor.DARK_PURPLE + e.getMessage());
		   }else if(gold.contains(p.getName())){
			   e.setMessage(ChatColor.GOLD + e.getMessage());
		   }else if(gray.contains(p.getName())){
			   e.setMessage(ChatColor.GRAY + e.getMessage());
		   }else if(dgray.contains(p.getName())){
			   e.setMessage(ChatColor.DARK_GRAY + e.getMessage());
		   }else if(blue.contains(p.getName())){
			   e.setMessage(ChatColor.BLUE + e.getMessage());
		   }else if(green.contains(p.getName())){
			   e.setMessage(ChatColor.GREEN + e.getMessage());
		   }else if(aqua.contains(p.getName())){
			   e.setMessage(ChatColor.AQUA + e.getMessage());
		   }else if(reds.contains(p.getName())){
			   e.setMessage(ChatColor.RED + e.getMessage());
		   }else if(purple.contains(p.getName())){
			   e.setMessage(ChatColor.LIGHT_PURPLE + e.getMessage());
		   }else if(yellow.contains(p.getName())){
			   e.setMessage(ChatColor.YELLOW + e.getMessage());
		   }else{
			   // No list matched, so the message passes through unchanged.
			   return;
		   }
	   }
	   /**
	    * Handles /chatcolor with no arguments (open the menu) and its reset, disable and enable
	    * subcommands. Console senders are refused first, even for subcommands that act on another
	    * player. Every path ends in return true, so Bukkit never prints the command's usage text.
	    */
	   public boolean onCommand(CommandSender sender, Command cmd,
			    String commandLabel, String[] args) {
			    if (!(sender instanceof Player)) {
			    sender.sendMessage(ChatColor.translateAlternateColorCodes(
			    '&',
			    this.prefix + "&cOnly players can use this command!"));
			    return true;
			    }
			    Player p = (Player)sender;
			    // Any other command routed to this plugin skips this block and reaches return true
			    // with no output.
			    if (cmd.getName().equalsIgnoreCase("chatcolor")) {
			    // The sender needs any one of chatcolor.command, chatcolor.* or operator status.
			    // The three negated tests are joined with &&, so the sender is refused only when
			    // all three are missing. The same pattern guards each color slot and each
			    // subcommand below.
			    if (!(p.hasPermission("chatcolor.command"))
			    && !(p.hasPermission("chatcolor.*"))
			    && !(p.isOp())) {
			    p.sendMessage(this.noperm);
			    }else if(args.length == 0){
			    	// No arguments opens the menu. 45 slots make 5 rows of 9, numbered 0 to 44
			    	// from the top left. This title is the key onClick uses to recognise the menu,
			    	// so the two must match.
			    	Inventory ccInv = Bukkit.createInventory(null, 45, ChatColor.AQUA + "ChatColor");
			    	// One shared locked pane fills every slot whose color the player lacks
			    	// permission for. onClick matches it by material alone, so its name and lore
			    	// are only labels.
			    	ItemStack loc = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
			    	ItemMeta locm = loc.getItemMeta();
			    	locm.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&4&lLocked!"));
			    	List<String> locl = new ArrayList<String>();
			    	locl.add(ChatColor.GOLD + "You do not have access to this color!");
			    	locm.setLore(locl);
			    	loc.setItemMeta(locm);
			    	// The barrier, thin glass and map become the bottom row's Close, Reset and
			    	// Status buttons. onClick recognises all three by material, so their display
			    	// names can change without breaking clicks.
			    	ItemStack clo = new ItemStack(Material.BARRIER, 1);
			    	ItemMeta clom = clo.getItemMeta();
			    	clom.setDisplayName(ChatColor.RED + "Close Menu");
			    	clo.setItemMeta(clom);
			    	ItemStack res = new ItemStack(Material.THIN_GLASS, 1);
			    	ItemMeta resm = res.getItemMeta();
			    	resm.setDisplayName(ChatColor.WHITE + "Reset");
			    	List<String> resl = new ArrayList<String>();
			    	resl.add(ChatColor.GRAY + "Reset your chat color");
			    	resm.setLore(resl);
			    	res.setItemMeta(resm);
			    	// The status map's lore starts with a blank line and reflects the disabled
			    	// list at the moment the menu is built. It does not update while the menu
			    	// stays open.
			    	ItemStack dis = new ItemStack(Material.MAP, 1);
			    	ItemMeta dism = dis.getItemMeta();
			    	dism.setDisplayName(ChatColor.GOLD + "Status");
			    	List<String> disl = new ArrayList<String>();
			    	disl.add(" ");
			    	if(disabled.contains(p.getName())){
			    	disl.add(ChatColor.GOLD + "Status: " + ChatColor.DARK_RED + "Disabled");
			    	disl.add(" ");
			    	disl.add(ChatColor.GRAY + "You can't use chat colors!");
			    	}else{
				    disl.add(ChatColor.GOLD + "Status: " + ChatColor.DARK_GREEN + "Enabled");
				    disl.add(" ");
				    disl.add(ChatColor.GRAY + "You can use chat colors!");
			    	}
			    	dism.setLore(disl);
			    	dis.setItemMeta(dism);
			    	// Each color gets two items: a plain one with a gray description line, and a
			    	// selected copy with the same name, a KNOCKBACK enchant that makes it render
			    	// with the glint (the true argument ignores the level limit), and lore holding
			    	// only the green SELECTED line that onClick checks.
			    	ItemStack bla = new ItemStack(Material.WOOL, 1, (short)15);
			    	ItemMeta blam = bla.getItemMeta();
			    	blam.setDisplayName(ChatColor.BLACK + "Black");
			    	List<String> blal = new ArrayList<String>();
			    	blal.add(ChatColor.GRAY + "Change your chat color to black");
			    	blam.setLore(blal);
			    	bla.setItemMeta(blam);
			    	// The selected copy's name must equal the plain one, because onClick picks the
			    	// color branch by name first and only then looks at the lore.
			    	ItemStack sbla = new ItemStack(Material.WOOL, 1, (short)15);
			    	ItemMeta sblam = sbla.getItemMeta();
			    	sblam.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sblam.setDisplayName(ChatColor.BLACK + "Black");
			    	List<String> sblal = new ArrayList<String>();
			    	sblal.add(ChatColor.GREEN + "SELECTED");
			    	sblam.setLore(sblal);
			    	sbla.setItemMeta(sblam);
			    	ItemStack dbl = new ItemStack(Material.WOOL, 1, (short)11);
			    	ItemMeta dblm = dbl.getItemMeta();
			    	dblm.setDisplayName(ChatColor.DARK_BLUE + "Dark Blue");
			    	List<String> dbll = new ArrayList<String>();
			    	dbll.add(ChatColor.GRAY + "Change your chat color to dark blue");
			    	dblm.setLore(dbll);
			    	dbl.setItemMeta(dblm);
			    	ItemStack sdbl = new ItemStack(Material.WOOL, 1, (short)11);
			    	ItemMeta sdblm = sdbl.getItemMeta();
			    	sdblm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sdblm.setDisplayName(ChatColor.DARK_BLUE + "Dark Blue");
			    	List<String> sdbll = new ArrayList<String>();
			    	sdbll.add(ChatColor.GREEN + "SELECTED");
			    	sdblm.setLore(sdbll);
			    	sdbl.setItemMeta(sdblm);
			    	ItemStack dgr = new ItemStack(Material.WOOL, 1, (short)13);
			    	ItemMeta dgrm = dgr.getItemMeta();
			    	dgrm.setDisplayName(ChatColor.DARK_GREEN + "Dark Green");
			    	List<String> dgrl = new ArrayList<String>();
			    	dgrl.add(ChatColor.GRAY + "Change your chat color to dark green");
			    	dgrm.setLore(dgrl);
			    	dgr.setItemMeta(dgrm);
			    	ItemStack sdgr = new ItemStack(Material.WOOL, 1, (short)13);
			    	ItemMeta sdgrm = sdgr.getItemMeta();
			    	sdgrm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sdgrm.setDisplayName(ChatColor.DARK_GREEN + "Dark Green");
			    	List<String> sdgrl = new ArrayList<String>();
			    	sdgrl.add(ChatColor.GREEN + "SELECTED");
			    	sdgrm.setLore(sdgrl);
			    	sdgr.setItemMeta(sdgrm);
			    	ItemStack daq = new ItemStack(Material.WOOL, 1, (short)9);
			    	ItemMeta daqm = daq.getItemMeta();
			    	daqm.setDisplayName(ChatColor.DARK_AQUA + "Dark Aqua");
			    	List<String> daql = new ArrayList<String>();
			    	daql.add(ChatColor.GRAY + "Change your chat color to dark aqua");
			    	daqm.setLore(daql);
			    	daq.setItemMeta(daqm);
			    	ItemStack sdaq = new ItemStack(Material.WOOL, 1, (short)9);
			    	ItemMeta sdaqm = sdaq.getItemMeta();
			    	sdaqm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sdaqm.setDisplayName(ChatColor.DARK_AQUA + "Dark Aqua");
			    	List<String> sdaql = new ArrayList<String>();
			    	sdaql.add(ChatColor.GREEN + "SELECTED");
			    	sdaqm.setLore(sdaql);
			    	sdaq.setItemMeta(sdaqm);
			    	ItemStack dre = new ItemStack(Material.WOOL, 1, (short)14);
			    	ItemMeta drem = dre.getItemMeta();
			    	drem.setDisplayName(ChatColor.DARK_RED + "Dark Red");
			    	List<String> drel = new ArrayList<String>();
			    	drel.add(ChatColor.GRAY + "Change your chat color to dark red");
			    	drem.setLore(drel);
			    	dre.setItemMeta(drem);
			    	ItemStack sdre = new ItemStack(Material.WOOL, 1, (short)14);
			    	ItemMeta sdrem = sdre.getItemMeta();
			    	sdrem.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sdrem.setDisplayName(ChatColor.DARK_RED + "Dark Red");
			    	List<String> sdrel = new ArrayList<String>();
			    	sdrel.add(ChatColor.GREEN + "SELECTED");
			    	sdrem.setLore(sdrel);
			    	sdre.setItemMeta(sdrem);
			    	ItemStack dpu = new ItemStack(Material.WOOL, 1, (short)10);
			    	ItemMeta dpum = dpu.getItemMeta();
			    	dpum.setDisplayName(ChatColor.DARK_PURPLE + "Dark Purple");
			    	List<String> dpul = new ArrayList<String>();
			    	dpul.add(ChatColor.GRAY + "Change your chat color to dark purple");
			    	dpum.setLore(dpul);
			    	dpu.setItemMeta(dpum);
			    	ItemStack sdpu = new ItemStack(Material.WOOL, 1, (short)10);
			    	ItemMeta sdpum = sdpu.getItemMeta();
			    	sdpum.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sdpum.setDisplayName(ChatColor.DARK_PURPLE + "Dark Purple");
			    	List<String> sdpul = new ArrayList<String>();
			    	sdpul.add(ChatColor.GREEN + "SELECTED");
			    	sdpum.setLore(sdpul);
			    	sdpu.setItemMeta(sdpum);
			    	// Gold is the only color built on a gold block instead of wool, which is why
			    	// onClick handles it in its GOLD_BLOCK branch.
			    	ItemStack gol = new ItemStack(Material.GOLD_BLOCK, 1);
			    	ItemMeta golm = gol.getItemMeta();
			    	golm.setDisplayName(ChatColor.GOLD + "Gold");
			    	List<String> goll = new ArrayList<String>();
			    	goll.add(ChatColor.GRAY + "Change your chat color to gold");
			    	golm.setLore(goll);
			    	gol.setItemMeta(golm);
			    	ItemStack sgol = new ItemStack(Material.GOLD_BLOCK, 1);
			    	ItemMeta sgolm = sgol.getItemMeta();
			    	sgolm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sgolm.setDisplayName(ChatColor.GOLD + "Gold");
			    	List<String> sgoll = new ArrayList<String>();
			    	sgoll.add(ChatColor.GREEN + "SELECTED");
			    	sgolm.setLore(sgoll);
			    	sgol.setItemMeta(sgolm);
			    	ItemStack gra = new ItemStack(Material.WOOL, 1, (short)8);
			    	ItemMeta gram = gra.getItemMeta();
			    	gram.setDisplayName(ChatColor.GRAY + "Gray");
			    	List<String> gral = new ArrayList<String>();
			    	gral.add(ChatColor.GRAY + "Change your chat color to gray");
			    	gram.setLore(gral);
			    	gra.setItemMeta(gram);
			    	ItemStack sgra = new ItemStack(Material.WOOL, 1, (short)8);
			    	ItemMeta sgram = sgra.getItemMeta();
			    	sgram.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sgram.setDisplayName(ChatColor.GRAY + "Gray");
			    	List<String> sgral = new ArrayList<String>();
			    	sgral.add(ChatColor.GREEN + "SELECTED");
			    	sgram.setLore(sgral);
			    	sgra.setItemMeta(sgram);
			    	ItemStack dga = new ItemStack(Material.WOOL, 1, (short)7);
			    	ItemMeta dgam = dga.getItemMeta();
			    	dgam.setDisplayName(ChatColor.DARK_GRAY + "Dark Gray");
			    	List<String> dgal = new ArrayList<String>();
			    	dgal.add(ChatColor.GRAY + "Change your chat color to dark gray");
			    	dgam.setLore(dgal);
			    	dga.setItemMeta(dgam);
			    	ItemStack sdga = new ItemStack(Material.WOOL, 1, (short)7);
			    	ItemMeta sdgam = sdga.getItemMeta();
			    	sdgam.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sdgam.setDisplayName(ChatColor.DARK_GRAY + "Dark Gray");
			    	List<String> sdgal = new ArrayList<String>();
			    	sdgal.add(ChatColor.GREEN + "SELECTED");
			    	sdgam.setLore(sdgal);
			    	sdga.setItemMeta(sdgam);
			    	// Blue uses the same wool data as the Dark Blue items, so the two look alike
			    	// in the menu and differ only in display name, the field onClick matches.
			    	ItemStack blu = new ItemStack(Material.WOOL, 1, (short)11);
			    	ItemMeta blum = blu.getItemMeta();
			    	blum.setDisplayName(ChatColor.BLUE + "Blue");
			    	List<String> blul = new ArrayList<String>();
			    	blul.add(ChatColor.GRAY + "Change your chat color to blue");
			    	blum.setLore(blul);
			    	blu.setItemMeta(blum);
			    	ItemStack sblu = new ItemStack(Material.WOOL, 1, (short)11);
			    	ItemMeta sblum = sblu.getItemMeta();
			    	sblum.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sblum.setDisplayName(ChatColor.BLUE + "Blue");
			    	List<String> sblul = new ArrayList<String>();
			    	sblul.add(ChatColor.GREEN + "SELECTED");
			    	sblum.setLore(sblul);
			    	sblu.setItemMeta(sblum);
			    	ItemStack gre = new ItemStack(Material.WOOL, 1, (short)5);
			    	ItemMeta grem = gre.getItemMeta();
			    	grem.setDisplayName(ChatColor.GREEN + "Green");
			    	List<String> grel = new ArrayList<String>();
			    	grel.add(ChatColor.GRAY + "Change your chat color to green");
			    	grem.setLore(grel);
			    	gre.setItemMeta(grem);
			    	ItemStack sgre = new ItemStack(Material.WOOL, 1, (short)5);
			    	ItemMeta sgrem = sgre.getItemMeta();
			    	sgrem.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sgrem.setDisplayName(ChatColor.GREEN + "Green");
			    	List<String> sgrel = new ArrayList<String>();
			    	sgrel.add(ChatColor.GREEN + "SELECTED");
			    	sgrem.setLore(sgrel);
			    	sgre.setItemMeta(sgrem);
			    	ItemStack aqu = new ItemStack(Material.WOOL, 1, (short)3);
			    	ItemMeta aqum = aqu.getItemMeta();
			    	aqum.setDisplayName(ChatColor.AQUA + "Aqua");
			    	List<String> aqul = new ArrayList<String>();
			    	aqul.add(ChatColor.GRAY + "Change your chat color to aqua");
			    	aqum.setLore(aqul);
			    	aqu.setItemMeta(aqum);
			    	ItemStack saqu = new ItemStack(Material.WOOL, 1, (short)3);
			    	ItemMeta saqum = saqu.getItemMeta();
			    	saqum.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	saqum.setDisplayName(ChatColor.AQUA + "Aqua");
			    	List<String> saqul = new ArrayList<String>();
			    	saqul.add(ChatColor.GREEN + "SELECTED");
			    	saqum.setLore(saqul);
			    	saqu.setItemMeta(saqum);
			    	// Red shares its wool data with the Dark Red items in the same way, so the
			    	// display name again is what separates them.
			    	ItemStack red = new ItemStack(Material.WOOL, 1, (short)14);
			    	ItemMeta redm = red.getItemMeta();
			    	redm.setDisplayName(ChatColor.RED + "Red");
			    	List<String> redl = new ArrayList<String>();
			    	redl.add(ChatColor.GRAY + "Change your chat color to red");
			    	redm.setLore(redl);
			    	red.setItemMeta(redm);
			    	ItemStack sred = new ItemStack(Material.WOOL, 1, (short)14);
			    	ItemMeta sredm = sred.getItemMeta();
			    	sredm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	sredm.setDisplayName(ChatColor.RED + "Red");
			    	List<String> sredl = new ArrayList<String>();
			    	sredl.add(ChatColor.GREEN + "SELECTED");
			    	sredm.setLore(sredl);
			    	sred.setItemMeta(sredm);
			    	ItemStack pur = new ItemStack(Material.WOOL, 1, (short)2);
			    	ItemMeta purm = pur.getItemMeta();
			    	purm.setDisplayName(ChatColor.LIGHT_PURPLE + "Purple");
			    	List<String> purl = new ArrayList<String>();
			    	purl.add(ChatColor.GRAY + "Change your chat color to Purple");
			    	purm.setLore(purl);
			    	pur.setItemMeta(purm);
			    	ItemStack spur = new ItemStack(Material.WOOL, 1, (short)2);
			    	ItemMeta spurm = spur.getItemMeta();
			    	spurm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	spurm.setDisplayName(ChatColor.LIGHT_PURPLE + "Purple");
			    	List<String> spurl = new ArrayList<String>();
			    	spurl.add(ChatColor.GREEN + "SELECTED");
			    	spurm.setLore(spurl);
			    	spur.setItemMeta(spurm);
			    	ItemStack yel = new ItemStack(Material.WOOL, 1, (short)4);
			    	ItemMeta yelm = yel.getItemMeta();
			    	yelm.setDisplayName(ChatColor.YELLOW + "Yellow");
			    	List<String> yell = new ArrayList<String>();
			    	yell.add(ChatColor.GRAY + "Change your chat color to yellow");
			    	yelm.setLore(yell);
			    	yel.setItemMeta(yelm);
			    	ItemStack syel = new ItemStack(Material.WOOL, 1, (short)4);
			    	ItemMeta syelm = syel.getItemMeta();
			    	syelm.addEnchant(Enchantment.KNOCKBACK, 1, true);
			    	syelm.setDisplayName(ChatColor.YELLOW + "Yellow");
			    	List<String> syell = new ArrayList<String>();
			    	syell.add(ChatColor.GREEN + "SELECTED");
			    	syelm.setLore(syell);
			    	syel.setItemMeta(syelm);
			    	// Each color's slot follows one rule: the locked pane without permission, the
			    	// selected copy if the name is in that color's list, otherwise the plain copy.
			    	// Slots 10 to 16 are row 1 without its edge columns (9×1+1 to 9×1+7); slots 19
			    	// to 25 are row 2 in the same way.
			    	if(!(p.hasPermission("chatcolor.black")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(10, loc);
			    	}else if(black.contains(p.getName())){
			    		ccInv.setItem(10, sbla);
			    	}else{
			    		ccInv.setItem(10, bla);
			    	}
			    	if(!(p.hasPermission("chatcolor.darkblue")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(11, loc);
			    	}else if(dblue.contains(p.getName())){
			    		ccInv.setItem(11, sdbl);
			    	}else{
			    		ccInv.setItem(11, dbl);
			    	}
			    	if(!(p.hasPermission("chatcolor.darkgreen")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(12, loc);
			    	}else if(dgreen.contains(p.getName())){
			    		ccInv.setItem(12, sdgr);
			    	}else{
			    		ccInv.setItem(12, dgr);
			    	}
			    	if(!(p.hasPermission("chatcolor.darkaqua")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(13, loc);
			    	}else if(daqua.contains(p.getName())){
			    		ccInv.setItem(13, sdaq);
			    	}else{
			    		ccInv.setItem(13, daq);
			    	}
			    	if(!(p.hasPermission("chatcolor.darkred")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(14, loc);
			    	}else if(dred.contains(p.getName())){
			    		ccInv.setItem(14, sdre);
			    	}else{
			    		ccInv.setItem(14, dre);
			    	}
			    	if(!(p.hasPermission("chatcolor.darkpurple")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(15, loc);
			    	}else if(dpurple.contains(p.getName())){
			    		ccInv.setItem(15, sdpu);
			    	}else{
			    		ccInv.setItem(15, dpu);
			    	}
			    	if(!(p.hasPermission("chatcolor.gold")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(16, loc);
			    	}else if(gold.contains(p.getName())){
			    		ccInv.setItem(16, sgol);
			    	}else{
			    		ccInv.setItem(16, gol);
			    	}
			    	if(!(p.hasPermission("chatcolor.gray")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(19, loc);
			    	}else if(gray.contains(p.getName())){
			    		ccInv.setItem(19, sgra);
			    	}else{
			    		ccInv.setItem(19, gra);
			    	}
			    	if(!(p.hasPermission("chatcolor.darkgray")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(20, loc);
			    	}else if(dgray.contains(p.getName())){
			    		ccInv.setItem(20, sdga);
			    	}else{
			    		ccInv.setItem(20, dga);
			    	}
			    	// Blue, the fifteenth color, sits below the two rows, at 31 = 3×9+4.
			    	if(!(p.hasPermission("chatcolor.blue")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(31, loc);
			    	}else if(blue.contains(p.getName())){
			    		ccInv.setItem(31, sblu);
			    	}else{
			    		ccInv.setItem(31, blu);
			    	}
			    	// Green takes slot 21, right after Dark Gray, because Blue was placed below
			    	// the rows; the rest of row 2 follows in order up to Yellow at 25.
			    	if(!(p.hasPermission("chatcolor.green")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(21, loc);
			    	}else if(green.contains(p.getName())){
			    		ccInv.setItem(21, sgre);
			    	}else{
			    		ccInv.setItem(21, gre);
			    	}
			    	if(!(p.hasPermission("chatcolor.aqua")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(22, loc);
			    	}else if(aqua.contains(p.getName())){
			    		ccInv.setItem(22, saqu);
			    	}else{
			    		ccInv.setItem(22, aqu);
			    	}
			    	if(!(p.hasPermission("chatcolor.red")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(23, loc);
			    	}else if(reds.contains(p.getName())){
			    		ccInv.setItem(23, sred);
			    	}else{
			    		ccInv.setItem(23, red);
			    	}
			    	if(!(p.hasPermission("chatcolor.purple")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(24, loc);
			    	}else if(purple.contains(p.getName())){
			    		ccInv.setItem(24, spur);
			    	}else{
			    		ccInv.setItem(24, pur);
			    	}
			    	if(!(p.hasPermission("chatcolor.yellow")) && !(p.hasPermission("chatcolor.*")) && !(p.isOp())){
			    		ccInv.setItem(25, loc);
			    	}else if(yellow.contains(p.getName())){
			    		ccInv.setItem(25, syel);
			    	}else{
			    		ccInv.setItem(25, yel);
			    	}
			    	// Bottom row, row 4 (slots 36 to 44): Status at 39, Close at 40 (4×9+4, the
			    	// center column), and Reset at 41.
			    	ccInv.setItem(39, dis);
			    	ccInv.setItem(40, clo);
			    	ccInv.setItem(41, res);
			    	// Opening the menu hands it to the player; from here on, clicks inside it
			    	// reach onClick.
			    	p.openInventory(ccInv);
			    }else if(args[0].equalsIgnoreCase("reset")){
				    	// /cc reset <player> clears another player's color. The sender needs
				    	// chatcolor.command.reset, chatcolor.* or operator status. Arguments after
				    	// the name are ignored.
				    	if (!(p.hasPermission("chatcolor.command.reset"))
					    && !(p.hasPermission("chatcolor.*"))
					    && !(p.isOp())) {
					    p.sendMessage(this.noperm);
					    }else if(args.length < 2){
					    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&cUsage: /cc reset <player>"));
					    }else if(args.length >= 2){
					    	// Looks up an online player by the given name; null means no match and
					    	// leads to the not-online reply.
					    	Player tar = Bukkit.getPlayer(args[1]);
					    	if(tar == null){
					    		// The raw argument is echoed back, so the reply shows the name
					    		// exactly as it was typed.
					    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&e" + args[1] + " &cis not online!"));
					    	}else{
					    		// The target's name is removed from the fifteen color lists but
					    		// not from disabled. No message is sent to the sender or the
					    		// target on this path.
					    		black.remove(tar.getName());
					    		dblue.remove(tar.getName());
					    		dgreen.remove(tar.getName());
					    		daqua.remove(tar.getName());
					    		dred.remove(tar.getName());
					    		dpurple.remove(tar.getName());
					    		gold.remove(tar.getName());
					    		gray.remove(tar.getName());
					    		dgray.remove(tar.getName());
					    		blue.remove(tar.getName());
					    		green.remove(tar.getName());
					    		aqua.remove(tar.getName());
					    		reds.remove(tar.getName());
					    		purple.remove(tar.getName());
					    		yellow.remove(tar.getName());
					    	}
					    }
				    }else if(args[0].equalsIgnoreCase("disable")){
				    	// /cc disable <player> needs chatcolor.command.disable, chatcolor.* or
				    	// operator status from the sender, and follows the same usage and
				    	// not-online replies as reset.
				    	if (!(p.hasPermission("chatcolor.command.disable"))
						    && !(p.hasPermission("chatcolor.*"))
						    && !(p.isOp())) {
						    p.sendMessage(this.noperm);
						    }else if(args.length < 2){
						    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&cUsage: /cc disable <player>"));
						    }else if(args.length >= 2){
						    	Player tar = Bukkit.getPlayer(args[1]);
						    	if(tar == null){
						    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&e" + args[1] + " &cis not online!"));
						    	}else if((tar.hasPermission("chatcolor.disable.override"))
									    || (tar.hasPermission("chatcolor.*"))
									    || (tar.isOp())){
									    // A target holding chatcolor.disable.override or
									    // chatcolor.*, or being an operator, is protected. These
									    // tests use ||, so any one of them is enough, mirroring
									    // the && checks applied to the sender.
									    p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&e" + tar.getName() + "'s &cchat color can't be disabled!"));
									    }else{
									    	// The name is added only when absent, so each name
									    	// appears in disabled at most once and the single
									    	// remove in enable clears it. The target's current
									    	// color is dropped as well, so their chat turns plain
									    	// immediately instead of keeping the old color.
									    	if(!disabled.contains(tar.getName())){
									    	disabled.add(tar.getName());
									    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&cYou have disabled &e" + tar.getName() + "'s &cchat color!"));
									    	black.remove(tar.getName());
									    	dblue.remove(tar.getName());
									    	dgreen.remove(tar.getName());
									    	daqua.remove(tar.getName());
									    	dred.remove(tar.getName());
									    	dpurple.remove(tar.getName());
									    	gold.remove(tar.getName());
									    	gray.remove(tar.getName());
									    	dgray.remove(tar.getName());
									    	blue.remove(tar.getName());
									    	green.remove(tar.getName());
									    	aqua.remove(tar.getName());
									    	reds.remove(tar.getName());
									    	purple.remove(tar.getName());
									    	yellow.remove(tar.getName());
									    	}else{
									    		// A second disable on the same target changes
									    		// nothing and only sends this reply.
									    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&e" + tar.getName() + "'s &cchat color already disabled!"));
									    	}
									    }
						    	}
				    }else if(args[0].equalsIgnoreCase("enable")){
				    	// /cc enable <player> has the same permission, usage and lookup steps as
				    	// disable, with chatcolor.command.enable as its permission.
				    	if (!(p.hasPermission("chatcolor.command.enable"))
						    && !(p.hasPermission("chatcolor.*"))
						    && !(p.isOp())) {
						    p.sendMessage(this.noperm);
						    }else if(args.length < 2){
						    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&cUsage: /cc enable <player>"));
						    }else if(args.length >= 2){
						    	Player tar = Bukkit.getPlayer(args[1]);
						    	if(tar == null){
						    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&e" + args[1] + " &cis not online!"));
						    	}else{
						    	if(disabled.contains(tar.getName())){
						    		// Only removes the name from disabled. The color lists were
						    		// emptied when the player was disabled, so the player must
						    		// pick a color again in the menu.
						    		disabled.remove(tar.getName());
						    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&aYou have enabled &e" + tar.getName() + "'s &achat color!"));
						    	}else{
						    		// Enabling a player who is not in disabled leaves every list
						    		// as it is and only sends this reply.
						    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + "&e" + tar.getName() + "'s &cchat color is not disabled!"));
						    	}
						    	}
						    }
				    }
			    }
			   // Reached by every path, including an unknown first argument such as /cc foo, which
			   // produces no message at all.
			   return true;
	   }
	   
}
