// Stand-in for Minecraft's SingleQuadParticle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SingleQuadParticle extends Particle {
    /**
     * This size is fixed here, whereas Minecraft picks a random starting size for each particle.
     */
    protected float quadSize = 0.2f;

    public SingleQuadParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    public float getQuadSize(float partialTick) { return quadSize; }
}
