package com.galretro.pocket.physics;

import dev.ryanhcode.sable.api.physics.mass.MassData;

/** A SubLevel's {@link MassData} at a scale, the mass going with volume. */
public record ScaledMassData(MassData raw, double scale) implements MassData {
    @Override
    public double getMass() {
        double mass = raw.getMass();
        // A raw mass of zero or less is returned as it is; a positive one weighs at least 0.25.
        return mass <= 0.0 ? mass : Math.max(0.25, mass * scale * scale * scale);
    }
}
