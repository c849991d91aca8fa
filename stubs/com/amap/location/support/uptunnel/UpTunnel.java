// Stands in for the AMap location SDK's up-tunnel (its upload channel): it keeps the blocks and events it is given, by key.
package com.amap.location.support.uptunnel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpTunnel {
    public static final Map<Integer, List<byte[]>> blocks = new HashMap<>();
    public static final Map<Integer, List<byte[]>> events = new HashMap<>();

    public static synchronized void reportBlockData(int key, byte[] data) {
        blocks.computeIfAbsent(key, k -> new ArrayList<>()).add(data);
    }

    public static synchronized void reportEvent(int id, byte[] data) {
        events.computeIfAbsent(id, k -> new ArrayList<>()).add(data);
    }
}
