// Stand-in for Minecraft 1.16.5's LevelStorage (intermediary class_32).
package net.minecraft;

import java.nio.file.Path;

public class class_32 {

    /**
     * Session: an open world folder.
     */
    public static class class_5143 {

        private final Path directory;

        public class_5143(Path directory) {
            this.directory = directory;
        }

        /**
         * getDirectory.
         */
        public Path method_27010(class_5218 savePath) {
            return directory.resolve(savePath.relativePath);
        }
    }
}
