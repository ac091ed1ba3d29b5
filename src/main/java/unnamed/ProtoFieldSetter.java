/*
 * Function1 that writes the stored value into the builder held by a ProtoComponentHolder, and mode
 * chooses the target. Mode 0 sets secondValue of a ProtoPairMessage to ValueMapper.map(value) and
 * sets the 2 bit of bitField. Any other mode stores value in an InstallerInfoRequest and sets the
 * 1 bit. Both branches copy the builder's instance first if it is not mutable, and both return
 * Unit.
 */
package unnamed;

public final class ProtoFieldSetter implements Function1 {
    public final int value;
    private final int mode;

    public ProtoFieldSetter(int value, int mode) {
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0: {
                ProtoComponentHolder proto_capsule = (ProtoComponentHolder) input;
                // getClass() throws NullPointerException on a null input before the builder is
                // read.
                proto_capsule.getClass();
                ProtoBuilder builder = (ProtoBuilder) proto_capsule.value;
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ProtoPairMessage pair = (ProtoPairMessage) builder.instance;
                pair.secondValue = ValueMapper.map(this.value);
                pair.bitField |= 2;
                return Unit.INSTANCE;
            }
            default: {
                ProtoComponentHolder proto_capsule = (ProtoComponentHolder) input;
                proto_capsule.getClass();
                ProtoBuilder builder = (ProtoBuilder) proto_capsule.value;
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                InstallerInfoRequest request = (InstallerInfoRequest) builder.instance;
                request.bitField |= 1;
                request.value = this.value;
                return Unit.INSTANCE;
            }
        }
    }
}
