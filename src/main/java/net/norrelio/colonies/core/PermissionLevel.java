package net.norrelio.colonies.core;

/**
 * Ranks within a colony, highest first; a higher level may do all that a lower one may.
 */
public enum PermissionLevel {
    OWNER(3),
    ADMIN(2),
    MEMBER(1),
    GUEST(0);

    private final int level;

    PermissionLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Equal ranks pass, so an ADMIN meets an ADMIN requirement; ranks compare by level number.
     */
    public boolean hasSufficientPermissions(PermissionLevel required) {
        return level >= required.level;
    }
}
