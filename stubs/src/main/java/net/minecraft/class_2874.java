// Stand-in for Minecraft 1.16.5's DimensionType (intermediary class_2874).
package net.minecraft;

import java.io.File;

public class class_2874 {

    /**
     * getSaveDirectory: the overworld saves in the world folder, the nether in DIM-1, the end in
     * DIM1, any other dimension under dimensions/namespace/path.
     */
    public static File method_12488(class_5321<class_1937> world, File root) {
        if (world.equals(class_1937.OVERWORLD))
            return root;
        if (world.equals(class_1937.NETHER))
            return new File(root, "DIM-1");
        if (world.equals(class_1937.END))
            return new File(root, "DIM1");
        class_2960 id = world.method_29177();
        return new File(root, "dimensions/" + id.getNamespace() + "/" + id.getPath());
    }
}
