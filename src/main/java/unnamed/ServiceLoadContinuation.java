package unnamed;

final class ServiceLoadContinuation extends cxu {
    Object value;
    int state;
    final BackportVerificationClient owner;

    public ServiceLoadContinuation(BackportVerificationClient owner, cxg completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object aD(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        Object info = this.owner.getInstallerInfo(null, null, this);
        return info;
    }
}
