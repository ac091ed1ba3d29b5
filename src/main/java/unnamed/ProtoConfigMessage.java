package unnamed;

public final class ProtoConfigMessage extends byk implements bzp {

    private static volatile bzu parser;
    public static final ProtoConfigMessage defaultInstance;
    public String name = "";
    public String title = "";
    public int versionMajor;
    public int versionMinor;
    public boolean enabled;
    public boolean debug;
    public boolean verbose;
    public boolean cached;
    public byv tags = bzx.a;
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
    public final Object a(int selector, Object arg) {
        switch (selector - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {
                    "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", ""
                };
                ProtoConfigMessage defaultInstanceRef = defaultInstance;
                return new bzy(defaultInstanceRef, "", objects);
            }
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new byf(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                bzu parserRef = parser;
                if (parserRef == null) {
                    synchronized (ProtoConfigMessage.class) {
                        parserRef = parser;
                        if (parserRef == null) {
                            parserRef = new byg(defaultInstance);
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
        defaultInstance = new ProtoConfigMessage();
        byk.y(ProtoConfigMessage.class, defaultInstance);
    }
}
