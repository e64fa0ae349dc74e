// Stand-in for Minecraft's Particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected int age;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Minecraft's tick also moves the particle and removes it once it reaches its lifetime, while
     * this stub only counts age.
     */
    public void tick() { age++; }
}
