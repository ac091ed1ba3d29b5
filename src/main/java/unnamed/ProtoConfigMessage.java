/*
 * Message-lite configuration type with seventeen fields and a single default instance registered
 * for the class. Its dispatch method answers the runtime's requests for initialization status,
 * schema info, new instances, builders, the default instance and a parser that is created once on
 * demand.
 */
package unnamed;

public final class ProtoConfigMessage extends ProtoMessage implements ProtoMessageOrBuilder {

    private static volatile ProtoParser parser;
    public static final ProtoConfigMessage defaultInstance;
    /**
     * String fields start as empty strings rather than null; tags starts as the shared empty list
     * and data starts as bxm.d.
     */
    public String name = "";
    public String title = "";
    public int versionMajor;
    public int versionMinor;
    public boolean enabled;
    public boolean debug;
    public boolean verbose;
    public boolean cached;
    public ProtoList tags = ProtoArrayList.EMPTY;
    public int limit;
    public int offset;
    public boolean strict;
    public String label = "";
    public String description = "";
    public bxm data = bxm.d;
    public boolean trusted;
    public boolean secure;

    private ProtoConfigMessage() {
    }

    // Message-lite operation dispatch; the operation is selected by (selector - 1).
    @Override
    public final Object dynamicMethod(int selector, Object arg) {
        switch (selector - 1) {
            case 0:
                // Selector 1 reports the message as initialized.
                return (byte) 1;
            case 2: {
                // Selector 3 returns message info built from the default instance and a
                // seventeen-entry table.
                Object[] objects = {
                    "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", ""
                };
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            case 3:
                // Selector 4 returns a fresh message, selector 5 a builder seeded with the
                // default, and selector 6 the shared default itself.
                return new ProtoConfigMessage();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Selector 7 uses double-checked locking on the volatile field, so at most one
                // parser is made even when threads race; the local copy saves a second volatile
                // read on the fast path.
                ProtoParser parserRef = parser;
                if (parserRef == null) {
                    synchronized (ProtoConfigMessage.class) {
                        parserRef = parser;
                        if (parserRef == null) {
                            parserRef = new DefaultInstanceParser(defaultInstance);
                            parser = parserRef;
                        }
                    }
                }
                return parserRef;
            default:
                throw null;
        }
    }

    static {
        // Runs once when the class loads, so defaultInstance is set before any dispatch call can
        // return it.
        defaultInstance = new ProtoConfigMessage();
        ProtoMessage.registerDefaultInstance(ProtoConfigMessage.class, defaultInstance);
    }
}
