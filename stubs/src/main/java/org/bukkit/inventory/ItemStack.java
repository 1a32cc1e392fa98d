package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemStack: a type, its data value and its meta. The meta goes in and
 * out as a copy.
 */
public class ItemStack {
	Material type;
	short data;
	ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount){
		this(type, amount, (short)0);
	}

	public ItemStack(Material type, int amount, short data){
		this.type = type;
		this.data = data;
	}

	public Material getType(){
		return type;
	}

	public short getDurability(){
		return data;
	}

	public ItemMeta getItemMeta(){
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta){
		this.meta = meta.clone();
		return true;
	}
}
