package com.galretro.pocket.scale;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The scale of each SubLevel, on the client and on the server. */
public final class ScaleState {
    private static final Map<UUID, Double> CLIENT_SCALES = new HashMap<>();
    /**
     * Read-only, so callers cannot skip setClientScale, which keeps scale-1.0 entries out.
     */
    private static final Map<UUID, Double> CLIENT_VIEW = Collections.unmodifiableMap(CLIENT_SCALES);

    /** The client's SubLevels not at scale 1.0, by unique id. */
    public static Map<UUID, Double> clientScaledView() {
        return CLIENT_VIEW;
    }

    /** Called when the client learns a SubLevel's scale. */
    public static void setClientScale(UUID subLevel, double scale) {
        // A scale within 1e-6 of 1.0 counts as unscaled and is removed.
        if (Math.abs(scale - 1.0) <= 1.0E-6) {
            CLIENT_SCALES.remove(subLevel);
        } else {
            CLIENT_SCALES.put(subLevel, scale);
        }
    }

    public static double getServerScale(ServerSubLevel subLevel) {
        // Reads only the x component of the pose scale.
        return subLevel.logicalPose().scale().x();
    }

    private ScaleState() {
    }
}
