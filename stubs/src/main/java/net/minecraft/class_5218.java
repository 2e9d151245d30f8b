// Stand-in for Minecraft 1.16.5's WorldSavePath (intermediary class_5218): a path in the world folder.
package net.minecraft;

public class class_5218 {

    /**
     * ROOT: the world folder itself.
     */
    public static final class_5218 field_24188 = new class_5218(".");

    final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }
}
