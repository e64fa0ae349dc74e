// The start: boots the loader stand-in, then plays the game. Arguments: SCALE MASS.
package standin;

import com.galretro.pocket.physics.MassScaleContext;
import com.galretro.pocket.scale.ScaleState;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.*;
import dev.ryanhcode.sable.sublevel.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import org.joml.Vector3d;

public class Example {
    public static void main(String[] args) {
        Loader.boot();
        Game.play(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
    }

    /** Loads no game class before the loader is booted. */
    public static class Game {
        /** Returns the pose scale of a new sub-level over min..max on each axis. */
        public static Vector3d scaledSubLevel(ClientLevel level, double min, double max, double scale) {
            var poseScale = new Vector3d(scale);
            var subLevel = new ClientSubLevel(new Pose3d(poseScale), new BoundingBox3dc(min, min, min, max, max, max));
            SubLevelContainer.getContainer(level).put(subLevel.getUniqueId(), subLevel);
            ScaleState.setClientScale(subLevel.getUniqueId(), scale);
            return poseScale;
        }

        public static ServerSubLevel serverSubLevel(double scale, double mass) {
            return new ServerSubLevel(new Pose3d(new Vector3d(scale)), () -> mass);
        }

        static void play(double scale, double mass) {
            var level = new ClientLevel();
            scaledSubLevel(level, 0, 4, scale);
            System.out.println("quad size inside: " + new SingleQuadParticle(level, 2, 2, 2).getQuadSize(0));
            System.out.println("outside: " + new SingleQuadParticle(level, 6, 2, 2).getQuadSize(0));
            System.out.println("terrain inside: " + new TerrainParticle(level, 2, 2, 2).getQuadSize(0));
            var server = serverSubLevel(scale, mass);
            System.out.println("mass: " + server.getMassTracker().getMass());
            MassScaleContext.enter(server);
            System.out.println("in MassScaleContext: " + server.getMassTracker().getMass());
        }
    }
}
