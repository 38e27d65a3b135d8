/*
 * Stands in for the server's API: a stack of one item.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private final Material type;
    private int amount = 1;

    public ItemStack(Material type) {
        this.type = type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + "x " + type;
    }
}
