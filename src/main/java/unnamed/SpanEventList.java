/*
 * A message type wrapping a single repeated list of SpanEventProto values. Its default instance is
 * registered at class load, and dynamicMethod serves that instance, new messages, builders, schema
 * info and one lazily created parser.
 */
package unnamed;

public final class SpanEventList extends ProtoMessage implements ProtoMessageOrBuilder {
    public static final SpanEventList DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public ProtoList events = ProtoArrayList.EMPTY;

    static {
        DEFAULT_INSTANCE = new SpanEventList();
        ProtoMessage.registerDefaultInstance(SpanEventList.class, DEFAULT_INSTANCE);
    }

    private SpanEventList() {
    }

    @Override
    public final Object dynamicMethod(int method, Object obj) {
        // The index is one less than the request code. For example, code 6 gives index 5 and
        // returns DEFAULT_INSTANCE, and code 7 gives index 6 and returns the parser. Code 2 and
        // codes outside 1 to 7 throw a NullPointerException.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (index != 6) {
                            throw null;
                        }
                        // The parser is created lazily; the second read under the lock stops two
                        // threads from each building and publishing their own.
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                            synchronized (SpanEventList.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new SpanEventList();
            }
            // SpanEventProto is the element type named for the repeated events field.
            Object[] objects = {"", SpanEventProto.class};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        throw null;
    }
}
