/*
 * Stands in for the server's API: a place in the one world of the stand-in server.
 */
package org.bukkit;

public final class Location {

    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
