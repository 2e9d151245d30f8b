// Stand-in for Minecraft 1.16.5's Identifier (intermediary class_2960): "namespace:path".
package net.minecraft;

public class class_2960 {

    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft's Identifier, no characters are checked, so an invalid id never throws.
     */
    public class_2960(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    public String getPath() {
        return path;
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
