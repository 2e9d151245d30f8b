// Stand-in for DataFixerUpper's DataFixer: nothing the mod uses but its type.
package com.mojang.datafixers;

public interface DataFixer {
}
