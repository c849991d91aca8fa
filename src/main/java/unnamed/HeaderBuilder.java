package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The device header table of a gather report. Fields: 0 version, 1 manufacturer, 2 device model,
 * 3 system version (int), 4 div, 5 product version, 6 extra (strings but 3).
 */
public class HeaderBuilder {
    public static int build(FlatBufferBuilder b, int version, int manufacturer, int deviceModel, int systemVersion,
                            int div, int productVersion, int extra) {
        b.startTable(7);
        b.addOffset(0, version, 0);
        b.addOffset(1, manufacturer, 0);
        b.addOffset(2, deviceModel, 0);
        b.addInt(3, systemVersion, 0);
        b.addOffset(4, div, 0);
        b.addOffset(5, productVersion, 0);
        b.addOffset(6, extra, 0);
        return b.endTable();
    }
}
