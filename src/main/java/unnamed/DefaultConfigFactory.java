/*
 * Builds one AppConfig at construction time from the provider's current values. The config gets
 * empty custom-value and callback lists and a source over a fresh mutable config.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class DefaultConfigFactory {

	public final AppConfig config;

	public DefaultConfigFactory() {
		super();

		HashSet customConfigValue = new HashSet();
		// 创建一个可变的配置对象
		MutableConfig mutableConfig = MutableConfig.create();
		ArrayList configChangedCallback = new ArrayList();

		ConfigValues providerValues = ConfigProvider.create();
		Object defaultValue = AppConfig.defaultValue;
		ArrayList customValues = new ArrayList<>(customConfigValue);
		ConfigSource source = ConfigSource.from(mutableConfig);
		ArrayList callbacks = new ArrayList<>(configChangedCallback);
		ConfigValues emptyValues = ConfigValues.empty;

		// 复制提供者的配置值到新的映射中
		ArrayMap copiedValues = new ArrayMap();
		ArrayMap values = providerValues.values;
		// Copies each provider key into a new map, so adding or removing keys later in one map
		// does not change the other. The values themselves are shared, not copied.
		for (String key : (Set<String>) values.keySet()) {
			copiedValues.put(key, values.get(key));
		}

		this.config = new AppConfig(
			customValues,
			source,
			-1,
			false,
			callbacks,
			false,
			new ConfigValues(copiedValues),
			null
		);
	}

}
