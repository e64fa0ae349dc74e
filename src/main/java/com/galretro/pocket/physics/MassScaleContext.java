package com.galretro.pocket.physics;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

/**
 * Marks which SubLevel is currently active on this thread, so the mass-scaling mixin
 * ({@link com.galretro.pocket.mixin.physics.ServerSubLevelMassMixin}) scales ONLY that
 * SubLevel's mass. Kept per thread in a {@link ThreadLocal}.
 */
public final class MassScaleContext {
    private static final ThreadLocal<ServerSubLevel> ACTIVE = new ThreadLocal<>();

    public static void enter(ServerSubLevel subLevel) {
        // Entering replaces whatever SubLevel this thread held before; nested calls do not restore
        // the outer one.
        ACTIVE.set(subLevel);
    }

    public static void exit(ServerSubLevel subLevel) {
        // Only clear if this thread is still showing THIS SubLevel.
        if (ACTIVE.get() == subLevel) {
            ACTIVE.remove();
        }
    }

    /** True if {@code subLevel} is the one currently active on this thread. */
    public static boolean activeFor(ServerSubLevel subLevel) {
        // A thread that never called enter holds null, so this is false for any non-null SubLevel.
        return ACTIVE.get() == subLevel;
    }

    private MassScaleContext() {
    }
}
