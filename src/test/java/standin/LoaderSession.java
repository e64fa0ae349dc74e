package standin;

import org.junit.platform.launcher.*;

/** Boots the loader before JUnit loads the tests' game classes. */
public class LoaderSession implements LauncherSessionListener {
    /**
     * Boots here, before test classes load, so Mixin can still transform game classes.
     */
    public void launcherSessionOpened(LauncherSession session) {
        Loader.boot();
    }
}
