/*
 * A Mixin accessor on Minecraft's Particle that exposes its age, level and x, y, z fields as
 * getters, so code outside the class can read a particle's tick count, level and position.
 */
package com.galretro.pocket.mixin.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Particle.class)
public interface ParticleMotionAccessor {
    @Accessor("age")
    int pocket$getAge();

    @Accessor("level")
    ClientLevel pocket$getLevel();

    @Accessor("x")
    double pocket$getX();

    @Accessor("y")
    double pocket$getY();

    @Accessor("z")
    double pocket$getZ();
}
