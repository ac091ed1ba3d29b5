/*
 * A message type holding an optional nested SpanEventList, a bit field and a repeated list of
 * SpanList values. Its registered default instance backs every schema, builder and parser request
 * that dynamicMethod serves.
 */
package unnamed;

public final class SpanEventKind extends ProtoMessage implements ProtoMessageOrBuilder {
    public static final SpanEventKind DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public SpanEventList eventList;


    public int bitField;
    public ProtoList spanLists = ProtoArrayList.EMPTY;

    static {
        DEFAULT_INSTANCE = new SpanEventKind();
        ProtoMessage.registerDefaultInstance(SpanEventKind.class, DEFAULT_INSTANCE);
    }

    private SpanEventKind() {
    }

    @Override
    public final Object dynamicMethod(int method, Object obj) {
        // Request code 1 returns byte 1, 3 returns schema info, 4 a fresh message, 5 a builder on
        // the default instance, 6 the default instance and 7 the shared parser. Code 2 and unknown
        // codes throw a NullPointerException.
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
                        // Uses double-checked locking on the class monitor: a thread that loses
                        // the race reuses the parser the winner stored in the volatile field.
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                            synchronized (SpanEventKind.class) {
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
                return new SpanEventKind();
            }
            // The schema info lists SpanList as the element type of the repeated spanLists field.
            Object[] objects = {"", "", "", SpanList.class};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        throw null;
    }
}
