package unnamed;

public final class BuildUtilImplFactory implements ccp {
    private final cct provider;

    public BuildUtilImplFactory(cct provider) {
        this.provider = provider;
    }

    @Override
    public final BuildUtilImpl b() {
        // Each call builds a new BuildUtilImpl, so no instance is shared between callers.
        return new BuildUtilImpl((dbl) provider.b());
    }
}
