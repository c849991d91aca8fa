package unnamed;

import android.content.Context;

/**
 * 插件管理类
 */
public class PluginManager {

    /**
     * 获取默认的插件名字
     */
    public static String getDefaultPluginName() {
        return null;
    }

    /**
     * 获取 Plugin 对象
     * @param context 使用 Plugin 的 Context 对象
     * @param pluginName Plugin 的名字
     * @return pluginName 对应的 Plugin 对象
     */
    public static Plugin getPlugin(Context context, String pluginName) {
        if (context == null) {
            return null;
        }
        return PluginFactory.create(context, pluginName);
    }

    public static PluginBase getPluginBase(Context context, String pluginName) {
        if (context == null) {
            return null;
        }
        return PluginProvider.create(context, pluginName);
    }
}
