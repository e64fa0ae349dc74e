// Stand-in for Sable's ClientSubLevel.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.*;

public class ClientSubLevel extends SubLevel {
    private final BoundingBox3dc boundingBox;

    public ClientSubLevel(Pose3d pose, BoundingBox3dc boundingBox) {
        super(pose);
        this.boundingBox = boundingBox;
    }

    public BoundingBox3dc boundingBox() { return boundingBox; }
    public Pose3d renderPose() { return logicalPose(); }
}
