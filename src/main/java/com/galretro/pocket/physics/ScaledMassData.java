package com.galretro.pocket.physics;

import dev.ryanhcode.sable.api.physics.mass.MassData;

/** A SubLevel's {@link MassData} at a scale: a positive mass goes with volume, but weighs at least 0.25. */
public record ScaledMassData(MassData raw, double scale) implements MassData {
    @Override
    public double getMass() {
        double mass = raw.getMass();
        // Mass goes with the cube of scale: 8 at 0.5 gives 1. A non-positive mass passes
        // unchanged.
        return mass <= 0.0 ? mass : Math.max(0.25, mass * scale * scale * scale);
    }
}
