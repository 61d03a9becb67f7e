package com.ci123.cidata.android.sdk.internal.collector;

import com.ci123.cidata.android.sdk.internal.CiDataImp;
import com.ci123.cidata.android.sdk.internal.utils.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own events (CiData.CustomEvent). A property key may not be empty nor start with
 * "__", which marks CiData's own fields.
 */
public class CustomEventCollector {

    private static final String TYPE = "custom";

    public void send(String eventId, Map<String, String> properties) {
        Map<String, String> params = new HashMap<>();
        if (properties != null) {
            for (Map.Entry<String, String> property : properties.entrySet()) {
                Util.CHECK_KEY_NAME(property.getKey());
                params.put(property.getKey(), property.getValue());
            }
        }
        CiDataImp.fireEvent(TYPE, eventId, System.currentTimeMillis(), params);
    }

    /**
     * properties are key, value, key, value, ...; a key left without a value is dropped.
     */
    public void send(String eventId, String... properties) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < properties.length; i += 2) {
            params.put(properties[i], properties[i + 1]);
        }
        send(eventId, params);
    }
}
