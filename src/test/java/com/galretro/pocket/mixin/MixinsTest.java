/*
 * These JUnit tests drive the game classes to check two behaviours. A single-quad particle's quad
 * size is multiplied by the scale of the smallest client SubLevel box that holds it, and is kept
 * until the particle ages. A server SubLevel's mass is scaled only after MassScaleContext.enter.
 */
package com.galretro.pocket.mixin;

import static org.junit.jupiter.api.Assertions.*;
import static standin.Example.Game.*;

import com.galretro.pocket.physics.*;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import org.junit.jupiter.api.Test;

class MixinsTest {
    private final ClientLevel level = new ClientLevel();
    /**
     * This SubLevel has scale 0.5 and a raw mass of 8.
     */
    private final ServerSubLevel half = serverSubLevel(0.5, 8);

    private float quadSizeAt(double x) {
        return new SingleQuadParticle(level, x, 2, 2).getQuadSize(0);
    }

    private static double massInContext(ServerSubLevel subLevel) {
        MassScaleContext.enter(subLevel);
        return subLevel.getMassTracker().getMass();
    }

    @Test
    void halvesOnlyABillboardParticleInsideTheSubLevel() {
        scaledSubLevel(level, 0, 4, 0.5);
        // The point x=2 lies in the 0..4 box, so 0.2 × 0.5 = 0.1. At x=6 it lies outside the box,
        // so the size stays 0.2. A terrain particle is expected to keep 0.2 either way.
        assertEquals(0.1f, quadSizeAt(2));
        assertEquals(0.2f, quadSizeAt(6));
        assertEquals(0.2f, new TerrainParticle(level, 2, 2, 2).getQuadSize(0));
    }

    @Test
    void takesTheSmallestBoxWithAUniformPositiveScale() {
        scaledSubLevel(level, 0, 4, 0.5);
        var inner = scaledSubLevel(level, 1, 3, 0.25);
        // Both boxes hold x=2, and the inner 1..3 box is smaller, so 0.2 × 0.25 = 0.05.
        assertEquals(0.05f, quadSizeAt(2));
        // A non-uniform scale skips the inner box, which leaves the outer 0.5 and a size of 0.1. A
        // negative scale does the same.
        inner.set(0.25, 0.25, 0.5);
        assertEquals(0.1f, quadSizeAt(2));
        inner.set(-0.25);
        assertEquals(0.1f, quadSizeAt(2));
    }

    @Test
    void keepsTheScaleUntilTheParticleAges() {
        var poseScale = scaledSubLevel(level, 0, 4, 0.5);
        var particle = new SingleQuadParticle(level, 2, 2, 2);
        assertEquals(0.1f, particle.getQuadSize(0));
        // The new pose scale is expected to take effect only after tick raises the particle's age.
        poseScale.set(0.25);
        assertEquals(0.1f, particle.getQuadSize(0));
        particle.tick();
        assertEquals(0.05f, particle.getQuadSize(0));
    }

    @Test
    void scalesTheMassOnlyInsideTheContext() {
        assertEquals(8, half.getMassTracker().getMass());
        // Inside the context the mass is 8 × 0.5³ = 1.
        assertEquals(1, massInContext(half));
    }

    @Test
    void atScaleOneWrapsOnlyBodiesLighterThanAQuarter() {
        // At scale 1 the mass is max(0.25, 0.1) = 0.25.
        assertEquals(0.25, massInContext(serverSubLevel(1, 0.1)));
        var heavy = serverSubLevel(1, 2);
        MassScaleContext.enter(heavy);
        assertFalse(heavy.getMassTracker() instanceof ScaledMassData);
    }

    @Test
    void leavesTheRawMassForANonPositiveScaleOrMass() {
        // At scale 0 the raw mass of 8 is kept. A mass of −2 passes through unchanged.
        assertEquals(8, massInContext(serverSubLevel(0, 8)));
        assertEquals(-2, massInContext(serverSubLevel(0.5, -2)));
    }

    @Test
    void exitOfAnotherKeepsTheActiveOneAndEnterReplacesIt() {
        MassScaleContext.enter(half);
        // Exiting a different SubLevel leaves half active, so its mass stays 1. Entering another
        // SubLevel returns half to its raw mass of 8.
        MassScaleContext.exit(serverSubLevel(0.5, 8));
        assertEquals(1, half.getMassTracker().getMass());
        MassScaleContext.enter(serverSubLevel(0.5, 8));
        assertEquals(8, half.getMassTracker().getMass());
    }
}
