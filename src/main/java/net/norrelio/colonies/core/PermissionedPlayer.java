/*
 * Pairs a fixed PlayerData with a permission level that can change. It defines no equals or
 * hashCode, so a set of these compares entries by instance.
 */
package net.norrelio.colonies.core;

public class PermissionedPlayer {
    private final PlayerData playerData;
    private PermissionLevel permissionLevel;

    public PermissionedPlayer(PlayerData playerData, PermissionLevel permissionLevel) {
        this.playerData = playerData;
        this.permissionLevel = permissionLevel;
    }

    public void setPermissionLevel(PermissionLevel permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public PermissionLevel getPermissionLevel() {
        return permissionLevel;
    }

    @Override
    public String toString() {
        // Prints the name and the lowercase level; a member at OWNER shows as the name followed by
        // {owner}.
        return playerData.getName() + " {" + permissionLevel.name().toLowerCase() + "}";
    }
}
