package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The gather report table. Fields: 0 elapsed realtime, 1 timestamp (longs), 2 session id, 3 user
 * id (strings), 4 platform type (int), 5 header (table), and collector N's table at field 5 + N.
 */
public class GatherDataBuilder {
    public static void start(FlatBufferBuilder b) {
        b.startTable(23);
    }

    public static void addElapsedRealtime(FlatBufferBuilder b, long value) {
        b.addLong(0, value, 0L);
    }

    public static void addTimestamp(FlatBufferBuilder b, long value) {
        b.addLong(1, value, 0L);
    }

    public static void addSessionId(FlatBufferBuilder b, int offset) {
        b.addOffset(2, offset, 0);
    }

    public static void addUserId(FlatBufferBuilder b, int offset) {
        b.addOffset(3, offset, 0);
    }

    public static void addPlatformType(FlatBufferBuilder b, int value) {
        b.addInt(4, value, 0);
    }

    public static void addHeader(FlatBufferBuilder b, int offset) {
        b.addOffset(5, offset, 0);
    }

    public static void addCollector1(FlatBufferBuilder b, int offset) {
        b.addOffset(6, offset, 0);
    }

    public static void addCollector3(FlatBufferBuilder b, int offset) {
        b.addOffset(8, offset, 0);
    }

    public static void addCollector4(FlatBufferBuilder b, int offset) {
        b.addOffset(9, offset, 0);
    }

    public static void addCollector5(FlatBufferBuilder b, int offset) {
        b.addOffset(10, offset, 0);
    }

    public static void addCollector6(FlatBufferBuilder b, int offset) {
        b.addOffset(11, offset, 0);
    }

    public static void addCollector7(FlatBufferBuilder b, int offset) {
        b.addOffset(12, offset, 0);
    }

    public static void addCollector8(FlatBufferBuilder b, int offset) {
        b.addOffset(13, offset, 0);
    }

    public static void addCollector9(FlatBufferBuilder b, int offset) {
        b.addOffset(14, offset, 0);
    }

    public static void addCollector10(FlatBufferBuilder b, int offset) {
        b.addOffset(15, offset, 0);
    }

    public static void addCollector11(FlatBufferBuilder b, int offset) {
        b.addOffset(16, offset, 0);
    }

    public static void addCollector12(FlatBufferBuilder b, int offset) {
        b.addOffset(17, offset, 0);
    }

    public static void addCollector13(FlatBufferBuilder b, int offset) {
        b.addOffset(18, offset, 0);
    }

    public static void addCollector14(FlatBufferBuilder b, int offset) {
        b.addOffset(19, offset, 0);
    }

    public static void addCollector17(FlatBufferBuilder b, int offset) {
        b.addOffset(22, offset, 0);
    }

    public static int end(FlatBufferBuilder b) {
        return b.endTable();
    }
}
