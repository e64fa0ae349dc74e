package com.galretro.pocket.mixin.physics;

import com.galretro.pocket.physics.MassScaleContext;
import com.galretro.pocket.physics.ScaledMassData;
import com.galretro.pocket.scale.ScaleState;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wraps the {@link MassData} returned by {@link ServerSubLevel#getMassTracker()} in a
 * {@link ScaledMassData} carrying the SubLevel's server scale, but only while
 * {@link MassScaleContext} marks this SubLevel as active on the current thread.
 */
@Mixin(value = ServerSubLevel.class, remap = false)
public abstract class ServerSubLevelMassMixin {
    @Inject(method = "getMassTracker", at = @At("RETURN"), cancellable = true, remap = false)
    private void pocket$scaledMassView(CallbackInfoReturnable<MassData> cir) {
        MassData raw = cir.getReturnValue();
        // Skipping an existing ScaledMassData keeps repeat calls from wrapping it a second time.
        if (raw == null || raw instanceof ScaledMassData) {
            return; // nothing to scale, or already wrapped
        }
        ServerSubLevel self = (ServerSubLevel) (Object) this;
        // Scale only while this SubLevel is the active one on this thread; any other
        // caller gets the raw unscaled mass.
        if (!MassScaleContext.activeFor(self)) {
            return;
        }
        double scale = ScaleState.getServerScale(self);
        // A NaN, infinite, zero or negative server scale leaves the raw mass unwrapped.
        if (!Double.isFinite(scale) || scale <= 0.0) {
            return;
        }
        if (Math.abs(scale - 1.0) <= 1.0E-6) {
            // At scale 1.0 only bodies lighter than 0.25 are wrapped.
            double mass = raw.getMass();
            // Zero or negative masses are never wrapped at scale 1.0.
            if (mass > 0.0 && mass < 0.25) {
                cir.setReturnValue(new ScaledMassData(raw, 1.0));
            }
            return;
        }
        // The wrapper keeps the raw MassData together with the scale; this path runs only while
        // this SubLevel is active on the calling thread.
        cir.setReturnValue(new ScaledMassData(raw, scale));
    }
}
