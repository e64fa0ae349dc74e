package com.galretro.pocket.mixin.client;

import com.galretro.pocket.scale.ScaleState;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.TerrainParticle;

import org.joml.Vector3dc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Shrinks billboard particles that sit inside a scaled SubLevel.
 *
 * <p>{@link SingleQuadParticle#getQuadSize} is the size feed for every billboard particle.
 * Its result is multiplied by the uniform scale of the smallest scaled SubLevel whose
 * {@link ClientSubLevel#boundingBox()} contains the particle's position.
 */
@Mixin(SingleQuadParticle.class)
public abstract class SingleQuadParticleScaleMixin {
    @Unique
    private double pocket$scale = 1.0;

    /**
     * MIN_VALUE never equals a real age, so the first call always computes the scale.
     */
    @Unique
    private int pocket$scaleStamp = Integer.MIN_VALUE;

    @Inject(method = "getQuadSize", at = @At("RETURN"), cancellable = true)
    private void pocket$scaleQuadSize(float partialTick, CallbackInfoReturnable<Float> cir) {
        double s = pocket$currentScale();
        // A scale within 1e-6 of 1.0 leaves the original return value in place rather than
        // multiplying by nearly one.
        if (Math.abs(s - 1.0) <= 1e-6) {
            return; // outside any scaled SubLevel — untouched
        }
        // Example: a quad size of 0.2 inside a SubLevel at scale 0.5 becomes 0.1.
        cir.setReturnValue(cir.getReturnValueF() * (float) s);
    }

    /** The scale of the SubLevel enclosing this particle, recomputed only when its age changes. */
    @Unique
    private double pocket$currentScale() {
        var self = (ParticleMotionAccessor) this;
        int age = self.pocket$getAge();
        // Age is the cache key, so the bounding-box scan runs at most once per age value rather
        // than on every frame; a particle that stays the same age keeps its first computed scale.
        if (pocket$scaleStamp == age) {
            return pocket$scale;
        }
        pocket$scaleStamp = age;
        pocket$scale = pocket$enclosingScale(self);
        return pocket$scale;
    }

    @Unique
    private double pocket$enclosingScale(ParticleMotionAccessor self) {
        // Terrain particles are never scaled.
        if ((Object) this instanceof TerrainParticle) {
            return 1.0;
        }
        ClientLevel level = self.pocket$getLevel();
        if (level == null) {
            return 1.0;
        }
        // With no scaled SubLevels there is nothing to match, so the container lookup is skipped.
        Map<UUID, Double> scales = ScaleState.clientScaledView();
        if (scales.isEmpty()) {
            return 1.0;
        }
        SubLevelContainer container = SubLevelContainer.getContainer(level);
        if (container == null) {
            return 1.0;
        }
        double px = self.pocket$getX();
        double py = self.pocket$getY();
        double pz = self.pocket$getZ();
        double best = 1.0;
        // Prefer the SMALLEST enclosing scaled SubLevel (innermost wins if two nest).
        double bestVolume = Double.MAX_VALUE;
        for (UUID id : scales.keySet()) {
            SubLevel raw = container.getSubLevel(id);
            if (!(raw instanceof ClientSubLevel sub) || sub.isRemoved()) {
                continue;
            }
            BoundingBox3dc bounds = sub.boundingBox();
            // The bounds are inclusive on both ends, so a particle exactly on a face still counts
            // as inside.
            if (bounds == null
                    || px < bounds.minX() || px > bounds.maxX()
                    || py < bounds.minY() || py > bounds.maxY()
                    || pz < bounds.minZ() || pz > bounds.maxZ()) {
                continue;
            }
            // Example: a box 2 by 3 by 4 has volume 24 and beats an enclosing box of volume 64.
            double volume = (bounds.maxX() - bounds.minX())
                    * (bounds.maxY() - bounds.minY())
                    * (bounds.maxZ() - bounds.minZ());
            // Equal volumes keep the earlier match, so ties go to whichever scaled SubLevel the
            // map yields first.
            if (volume >= bestVolume) {
                continue;
            }
            // The uniform check runs only for a strictly smaller box; a rejected SubLevel leaves
            // the previous best in place.
            double uniform = pocket$uniformScale(sub);
            if (uniform <= 0.0) {
                continue;
            }
            bestVolume = volume;
            best = uniform;
        }
        return best;
    }

    /**
     * Uniform scale factor of the SubLevel, or {@code 0} when it is not a clean uniform scale —
     * the flag for "do not shrink". A non-uniform {@link ClientSubLevel#renderPose()} scale
     * would distort the particle, so it is rejected.
     */
    @Unique
    private static double pocket$uniformScale(ClientSubLevel sub) {
        Vector3dc s = sub.renderPose().scale();
        // Any axis differing from x by more than 1e-6 counts as non-uniform.
        if (Math.abs(s.x() - s.y()) > 1.0E-6 || Math.abs(s.x() - s.z()) > 1.0E-6) {
            return 0.0;
        }
        double v = s.x();
        // NaN, infinite, zero and negative scales all map to 0 so the caller skips them.
        return Double.isFinite(v) && v > 0.0 ? v : 0.0;
    }
}
