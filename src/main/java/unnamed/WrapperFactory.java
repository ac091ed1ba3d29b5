/*
 * Singleton function that turns a channel argument into a BackportVerificationClient paired with
 * the shared value cfs.a. A null channel throws from getClass(), and a null cfs.a throws from
 * requireNonNull.
 */
package unnamed;

import java.util.Objects;

public final class WrapperFactory extends czd implements Function1 {

    public static final WrapperFactory INSTANCE = new WrapperFactory();

    public WrapperFactory() {
        super(BackportVerificationClient.class);
    }

    @Override
    public final Object invoke(Object channel) {
        cft ch = (cft) channel;
        ch.getClass();
        return new BackportVerificationClient(ch, Objects.requireNonNull(cfs.a));
    }
}
