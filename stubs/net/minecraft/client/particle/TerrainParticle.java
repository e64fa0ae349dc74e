// Stand-in for Minecraft's TerrainParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class TerrainParticle extends SingleQuadParticle {
    /**
     * Minecraft's TerrainParticle also takes a block state and halves its quad size, while this
     * one keeps 0.2.
     */
    public TerrainParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
}
