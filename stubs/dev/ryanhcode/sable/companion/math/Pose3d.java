// Stand-in for Sable's pose: its scale.
package dev.ryanhcode.sable.companion.math;

import org.joml.Vector3dc;

public record Pose3d(Vector3dc scale) {
}
