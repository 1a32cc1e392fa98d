/*
 * addEnchant here ignores the level limit and always returns true; Bukkit's honours
 * ignoreLevelRestriction and returns whether the meta changed.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.enchantments.Enchantment;

/**
 * Stand-in for Bukkit's ItemMeta: an item's display name, lore and enchantments.
 */
public class ItemMeta implements Cloneable {
	String displayName;
	List<String> lore;
	HashMap<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String name){
		displayName = name;
	}

	public List<String> getLore(){
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore){
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction){
		enchants.put(ench, level);
		return true;
	}

	public boolean hasEnchants(){
		return !enchants.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public ItemMeta clone(){
		try{
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = (HashMap<Enchantment, Integer>) enchants.clone();
			return copy;
		}catch(CloneNotSupportedException e){
			throw new AssertionError(e);
		}
	}
}
