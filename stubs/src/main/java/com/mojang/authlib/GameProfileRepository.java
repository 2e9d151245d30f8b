// Stand-in for authlib's GameProfileRepository: nothing the mod uses but its type.
package com.mojang.authlib;

/**
 * Declares no methods, unlike authlib's interface.
 */
public interface GameProfileRepository {
}
