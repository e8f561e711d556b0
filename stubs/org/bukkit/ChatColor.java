// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
	DARK_RED, RED, UNDERLINE, WHITE, YELLOW, GREEN;

	public String toString() { return "§" + "4cnfea".charAt(ordinal()); }

	public static String translateAlternateColorCodes(char alternate, String text) {
		// Unlike Bukkit, uppercase codes such as &C stay unchanged.
		return text.replaceAll("\\Q" + alternate + "\\E(?=[0-9a-fk-or])", "§");
	}
}
