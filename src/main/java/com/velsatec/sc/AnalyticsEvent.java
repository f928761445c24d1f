package com.velsatec.sc;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the report names the game script sends to the Umeng event ids they are counted under.
 */
public final class AnalyticsEvent {

    private static final Map<String, String> EVENTS = new HashMap<>();

    static {
        EVENTS.put("game_start", "um_game_start");
        EVENTS.put("level_start", "um_level_start");
        EVENTS.put("level_complete", "um_level_complete");
        EVENTS.put("level_fail", "um_level_fail");
        EVENTS.put("ad_show", "um_ad_show");
        EVENTS.put("ad_click", "um_ad_click");
        EVENTS.put("reward_get", "um_reward_get");
    }

    private AnalyticsEvent() {
    }

    /**
     * Returns the Umeng event id for a report name, or null when the name is not mapped.
     */
    public static String eventNameOf(String name) {
        return EVENTS.get(name);
    }
}
