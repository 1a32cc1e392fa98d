package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours the plugin uses, each written as '§' and its code.
 */
public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

	char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}

	/**
	 * Turns each altChar followed by a colour or format code character into '§' and that character.
	 */
	public static String translateAlternateColorCodes(char altChar, String text){
		char[] c = text.toCharArray();
		for(int i = 0; i < c.length - 1; i++){
			if(c[i] == altChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(c[i + 1]) >= 0){
				c[i] = '\u00a7';
			}
		}
		return new String(c);
	}
}
