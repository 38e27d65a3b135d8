/*
 * Stands in for the server's API: a player or the console. Every message it gets is kept and
 * printed to standard output with its colour codes stripped, a player's as "[Name] text".
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public abstract class CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();

    protected CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean hasPermission(String node);

    public void sendMessage(String message) {
        messages.add(message);
        String text = message.replaceAll("\u00a7.", "");
        System.out.println(this instanceof Player ? "[" + name + "] " + text : text);
    }

    /**
     * Every message this sender got, oldest first, colour codes included.
     */
    public List<String> getMessages() {
        return messages;
    }
}
