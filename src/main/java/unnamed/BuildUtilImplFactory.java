/*
 * Builds a new BuildUtilImpl on every get, casting the provider's value to dbl.
 */
package unnamed;

public final class BuildUtilImplFactory implements Factory {
    private final Provider provider;

    public BuildUtilImplFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final BuildUtilImpl get() {
        return new BuildUtilImpl((dbl) provider.get());
    }
}
