/*
 * A message type for one span, holding its span, trace and parent IDs, a name, start and end
 * times, a status, a bit field, and repeated lists of events and event batches. SpanHandle.update
 * requires the name and the three ID fields to stay the same across updates. ensureEventsMutable
 * must run before anything adds to events.
 */
package unnamed;

public final class SpanProto extends ProtoMessage implements ProtoMessageOrBuilder {
    public static final SpanProto DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public ProtoBytes spanId;
    public long startTime;
    public long endTime;
    public ProtoBytes traceId;
    public SpanStatusMessage status;
    public int bitField;
    public String name;
    public ProtoList eventBatches;
    public ProtoList events;
    public ProtoBytes parentSpanId;

    static {
        DEFAULT_INSTANCE = new SpanProto();
        ProtoMessage.registerDefaultInstance(SpanProto.class, DEFAULT_INSTANCE);
    }

    /**
     * Gives the three IDs empty bytes, the name an empty string, and both repeated fields the
     * shared empty list, so on a fresh instance these fields are never null.
     */
    private SpanProto() {
        ProtoBytes empty = ProtoBytes.EMPTY;
        this.spanId = empty;
        this.traceId = empty;
        this.parentSpanId = empty;
        this.name = "";
        ProtoList emptyList = ProtoArrayList.EMPTY;
        this.events = emptyList;
        this.eventBatches = emptyList;
    }

    @Override
    public final Object dynamicMethod(int method, Object obj) {
        // Request code 1 returns byte 1, 3 returns schema info, 4 a new span, 5 a builder, 6 the
        // default instance and 7 the shared parser. Code 2 and codes outside that range throw a
        // NullPointerException.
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
                        // The parser is created lazily under the class lock after a second check
                        // of the volatile field, so concurrent first calls publish only one.
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                            synchronized (SpanProto.class) {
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
                return new SpanProto();
            }
            // The schema info names SpanEventProto and SpanEventBatch as the nested message types
            // of the two repeated fields.
            Object[] objects = {"", "", "", "", "", "", "", "", SpanEventProto.class, "", SpanEventBatch.class, ""};
            return new ProtoMessageInfo(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        throw null;
    }

    /**
     * Copy-on-write: an unmodifiable list, such as the shared empty list, is replaced by a mutable
     * copy, so later additions do not touch a list shared with other instances.
     */
    public final void ensureEventsMutable(){
        ProtoList list = this.events;
        if (!list.isModifiable()) {
            this.events = ProtoMessage.mutableCopy(list);
        }
    }
}
