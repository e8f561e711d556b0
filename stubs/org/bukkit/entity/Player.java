// Stand-in for a Bukkit player, also their own inventory.
package org.bukkit.entity;

import java.io.PrintStream;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	public Player killer;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() { return name; }

	public void sendMessage(String message) { out.println("[" + name + "] " + message); }

	public Player getKiller() { return killer; }

	public Player getInventory() { return this; }

	/**
	 * Prints the item instead of storing it, unlike a Bukkit inventory.
	 */
	public void addItem(ItemStack item) { sendMessage("+" + item); }
}
