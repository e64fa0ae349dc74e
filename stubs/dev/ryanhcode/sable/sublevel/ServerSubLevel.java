// Stand-in for Sable's ServerSubLevel.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;

public class ServerSubLevel extends SubLevel {
    private final MassData massTracker;

    public ServerSubLevel(Pose3d logicalPose, MassData massTracker) {
        super(logicalPose);
        this.massTracker = massTracker;
    }

    public MassData getMassTracker() { return massTracker; }
}
