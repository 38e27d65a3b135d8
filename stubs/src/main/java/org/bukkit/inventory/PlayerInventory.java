/*
 * Stands in for the server's API: the items that a player holds, in the order they came.
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();

    public void addItem(ItemStack... items) {
        contents.addAll(List.of(items));
    }

    public List<ItemStack> getContents() {
        return contents;
    }
}
