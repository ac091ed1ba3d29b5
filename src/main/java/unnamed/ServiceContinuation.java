package unnamed;

final class ServiceContinuation extends cxu {
    Object result;
    int state;
    final PlatformVerificationMapping owner;

    public ServiceContinuation(PlatformVerificationMapping mapping, cxg continuation) {
        super(continuation);
        owner = mapping;
    }

    @Override
    public final Object aD(Object result) {
        this.result = result;
        // The sign bit of state flags this re-entry into isCurrentlyInstalled, with a null
        // argument, as a resume.
        state |= Integer.MIN_VALUE;
        return owner.isCurrentlyInstalled(null, this);
    }
}
