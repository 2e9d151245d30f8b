package net.norrelio.colonies.core.claim;

import net.minecraft.class_1923;

/**
 * A claim is a chunk that protects blocks by requiring a user to be part of the colony
 */
public class Claim {

    /**
     * Chunk position
     */
    private class_1923 chunkPos;

    /**
     * Whether mobs can spawn
     */
    private boolean mobSpawns;

    /**
     * Whether animals can spawn
     */
    private boolean animalSpawns;

    /**
     * New claims start with hostile mob spawning off and animal spawning on; both can be changed
     * later through the setters.
     */
    public Claim(class_1923 chunkPos) {
        this.chunkPos = chunkPos;
        this.mobSpawns = false;
        this.animalSpawns = true;
    }


    public class_1923 getChunkPos() {
        return chunkPos;
    }

    public boolean canMobsSpawn() {
        return mobSpawns;
    }

    public void setMobSpawns(boolean mobSpawns) {
        this.mobSpawns = mobSpawns;
    }

    public boolean canAnimalsSpawn() {
        return animalSpawns;
    }

    public void setAnimalSpawns(boolean animalSpawns) {
        this.animalSpawns = animalSpawns;
    }
}
