// Stand-in for Sable's MassData.
package dev.ryanhcode.sable.api.physics.mass;

public interface MassData {
    double getMass();
}
