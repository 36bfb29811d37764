/*
 * Supplies the chat input panel's plugin list, chosen by a module type fixed at construction.
 * getPluginModules builds a fresh list on each call and passes it to one of five helpers. Each
 * helper appends new plugin instances in display order and returns the same list, and any other
 * type leaves the list empty. The conversation type passed in does not affect the choice.
 */
package com.seltemex.baiyaohealth.rongcloud.plugin;

import com.seltemex.baiyaohealth.rongcloud.AddFriendPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CustomExtensionModule extends DefaultExtensionModule {

    /**
     * Set only by the constructor; values 1 to 5 select a plugin set.
     */
    private int moduleType;

    public CustomExtensionModule(int moduleType) {
        super();
        this.moduleType = moduleType;
    }

    /**
     * 按模块类型返回输入面板上的插件列表，未知类型返回空列表。
     *
     * @param conversationType 会话类型。
     * @return 插件列表。
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list and new plugins on each call mean plugin state, such as the conversation
        // CameraPlugin stores, is not shared between calls.
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Example: type 3 yields album, camera and record viewer, and type 7 yields an empty list.
        switch (moduleType) {
            case 1:
                pluginModules = addType1Modules(pluginModules);
                break;
            case 2:
                pluginModules = addType2Modules(pluginModules);
                break;
            case 3:
                pluginModules = addType3Modules(pluginModules);
                break;
            case 4:
                pluginModules = addType4Modules(pluginModules);
                break;
            case 5:
                pluginModules = addType5Modules(pluginModules);
                break;
        }

        return pluginModules;
    }

    private List<IPluginModule> addType1Modules(List<IPluginModule> pluginModules) {
        IPluginModule albumPlugin = new AlbumPlugin();
        IPluginModule cameraPlugin = new CameraPlugin();
        IPluginModule prescriptionPlugin = new PrescriptionPlugin();
        IPluginModule viewUserRecordPlugin = new ViewUserRecordPlugin();
        IPluginModule endConsultationPlugin = new EndConsultationPlugin();

        // List order follows the add calls, not creation order, so the record viewer comes before
        // the prescription plugin.
        pluginModules.add(albumPlugin);
        pluginModules.add(cameraPlugin);
        pluginModules.add(viewUserRecordPlugin);
        pluginModules.add(prescriptionPlugin);
        pluginModules.add(endConsultationPlugin);

        return pluginModules;
    }

    /**
     * Types 2 and 4 build the same two-plugin list.
     */
    private List<IPluginModule> addType2Modules(List<IPluginModule> pluginModules) {
        IPluginModule albumPlugin = new AlbumPlugin();
        IPluginModule cameraPlugin = new CameraPlugin();

        pluginModules.add(albumPlugin);
        pluginModules.add(cameraPlugin);

        return pluginModules;
    }

    /**
     * Type 3 is the type 2 list plus the record viewer.
     */
    private List<IPluginModule> addType3Modules(List<IPluginModule> pluginModules) {
        IPluginModule albumPlugin = new AlbumPlugin();
        IPluginModule viewUserRecordPlugin = new ViewUserRecordPlugin();
        IPluginModule cameraPlugin = new CameraPlugin();

        pluginModules.add(albumPlugin);
        pluginModules.add(cameraPlugin);
        pluginModules.add(viewUserRecordPlugin);

        return pluginModules;
    }

    private List<IPluginModule> addType4Modules(List<IPluginModule> pluginModules) {
        IPluginModule albumPlugin = new AlbumPlugin();
        IPluginModule cameraPlugin = new CameraPlugin();

        pluginModules.add(albumPlugin);
        pluginModules.add(cameraPlugin);

        return pluginModules;
    }

    /**
     * Type 5 is the type 1 set in the same order, with the add-contact plugin appended last.
     */
    private List<IPluginModule> addType5Modules(List<IPluginModule> pluginModules) {
        IPluginModule albumPlugin = new AlbumPlugin();
        IPluginModule cameraPlugin = new CameraPlugin();
        IPluginModule viewUserRecordPlugin = new ViewUserRecordPlugin();
        IPluginModule prescriptionPlugin = new PrescriptionPlugin();
        IPluginModule endConsultationPlugin = new EndConsultationPlugin();
        IPluginModule addFriendPlugin = new AddFriendPlugin();

        pluginModules.add(albumPlugin);
        pluginModules.add(cameraPlugin);
        pluginModules.add(viewUserRecordPlugin);
        pluginModules.add(prescriptionPlugin);
        pluginModules.add(endConsultationPlugin);
        pluginModules.add(addFriendPlugin);

        return pluginModules;
    }
}
