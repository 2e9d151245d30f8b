// Stand-in for authlib's MinecraftSessionService: nothing the mod uses but its type.
package com.mojang.authlib.minecraft;

/**
 * Declares no methods, unlike authlib's interface.
 */
public interface MinecraftSessionService {
}
