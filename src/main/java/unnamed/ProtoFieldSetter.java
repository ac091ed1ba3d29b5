package unnamed;

/**
 * Builder callback with two modes. Mode 0 writes the mapped value into the pair message's second
 * field. Any other mode writes the raw value into the request message.
 */
public final class ProtoFieldSetter implements cyr {
    public final int value;
    private final int mode;

    public ProtoFieldSetter(int value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final Object a(Object input) {
        switch (mode) {
            case 0: {
                ProtoComponentHolder proto_capsule = (ProtoComponentHolder) input;
                proto_capsule.getClass();
                byf builder = (byf) proto_capsule.value;
                if (!builder.b.B()) {
                    builder.l();
                }
                int l_value = this.value;
                ProtoPairMessage pair = (ProtoPairMessage) builder.b;
                ProtoPairMessage defaultInstance = ProtoPairMessage.defaultInstance;
                // Bit 2 marks secondValue as present. The other mode sets bit 1 and stores the
                // value unchanged instead of passing it through ValueMapper.
                pair.secondValue = ValueMapper.map(l_value);
                pair.bitField |= 2;
                return cvz.a;
            }
            default: {
                ProtoComponentHolder proto_capsule = (ProtoComponentHolder) input;
                proto_capsule.getClass();
                byf builder = (byf) proto_capsule.value;
                if (!builder.b.B()) {
                    builder.l();
                }
                int l_value = this.value;
                InstallerInfoRequest request = (InstallerInfoRequest) builder.b;
                InstallerInfoRequest defaultInstance = InstallerInfoRequest.defaultInstance;
                request.bitField |= 1;
                request.value = l_value;
                return cvz.a;
            }
        }
    }
}
