// Stand-in for the RongCloud IM kit extension manager: the registered extension modules, whose
// plugins the input panel shows.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager instance = new RongExtensionManager();

    private final List<IExtensionModule> extensionModules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return instance;
    }

    /** A copy, so callers may unregister modules while they walk it. */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(extensionModules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        extensionModules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        extensionModules.remove(module);
    }
}
